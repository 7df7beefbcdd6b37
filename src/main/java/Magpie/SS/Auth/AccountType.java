/*
 * Integer codes for account kinds: -1 marks an unknown type and 0 to 2 are the named kinds.
 */
package Magpie.SS.Auth;

public class AccountType  
{
	public static final int UnknownType		= -1;
	public static final int NonMappingID	= 0;
	public static final int SimpleID		= 1;
	public static final int NetmarbleID		= 2;
}
