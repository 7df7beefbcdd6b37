/*
 * Three fixed carrier code strings, each holding the text shown; for example, CORP_LGUPLUS holds
 * "LGT".
 */
package Magpie.SS.SimpleAccount;

public class MobileCorp 
{
	public final static String CORP_SKT			= "SKT";
	public final static String CORP_KT 			= "KT";
	public final static String CORP_LGUPLUS		= "LGT";
}
