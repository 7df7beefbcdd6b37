/*
 * Integer codes for a buddy's subscription state, spaced by 10. SBSC_MAX is one above SBSC_BOTH.
 */
package Magpie.SS.Buddy;

public class SubscriptionState 
{
	public static final int SBSC_NONE	= 0;
	public static final int SBSC_FROM	= 10;
	public static final int SBSC_TO		= 20;
	public static final int SBSC_BOTH	= 30;
	public static final int SBSC_MAX	= 31;
}
