/*
 * Integer codes for a buddy's pending-request state, as stored in BuddyInfo.askState. ASK_MAX is
 * one above the highest state, 3.
 */
package Magpie.SS.Buddy;

public class AskState 
{
	public static final int ASK_PENDING_NONE	= 0;
	public static final int ASK_PENDING_IN		= 1;
	public static final int ASK_PENDING_OUT		= 2;
	public static final int ASK_PENDING_INOUT	= 3;
	public static final int ASK_MAX				= 4;
}
