/*
 * Four fixed service-code strings, each constant holding the exact text shown; for example,
 * CODE_FIND_PW is "FindPwSimpleUser".
 */
package Magpie.SS.SimpleAccount;

public class VerificationServiceCode 
{
	public final static String CODE_JOIN 				= "JoinSimpleUser";
	public final static String CODE_FIND_ID 			= "FindIdSimpleUser";
	public final static String CODE_FIND_PW 			= "FindPwSimpleUser";
	public final static String CODE_MODIFY_PHONE 		= "ModifyHpSimpleUser";
}
