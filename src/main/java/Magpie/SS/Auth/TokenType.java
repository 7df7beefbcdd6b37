/*
 * Integer codes for the kind of token in LoginInfo.tokenType, where 0 is the default.
 */
package Magpie.SS.Auth;

public class TokenType {
	public static final int Magpie = 0;
	public static final int Sign = 1;
	
}
