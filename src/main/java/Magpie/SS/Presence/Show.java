/*
 * Integer codes for the presence show state stored in PresenceInfo.show, numbered consecutively
 * from SHOW_AVAILABLE = 0 to SHOW_XA = 4.
 */
package Magpie.SS.Presence;

public class Show 
{
	public final static int SHOW_AVAILABLE	= 0;

	public final static int SHOW_AWAY		= SHOW_AVAILABLE + 1;

	public final static int SHOW_CHAT		= SHOW_AVAILABLE + 2;

	public final static int SHOW_DND		= SHOW_AVAILABLE + 3;

	public final static int SHOW_XA			= SHOW_AVAILABLE + 4;
	
	/**
	 * Equals 5, one past the last state.
	 */
	public final static int SHOW_MAX		= SHOW_AVAILABLE + 5;
}
