/*
 * Three consecutive integer search-type codes, 0 to 2.
 */
package Magpie.SS.SimpleAccount;

public class SearchType 
{
	public final static int TYPE_USERID			= 0;
	public final static int TYPE_NICKNAME 		= 1;
	public final static int TYPE_MOBILENUMBER	= 2;
}
