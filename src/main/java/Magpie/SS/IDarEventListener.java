/*
 * Callback that receives an instance ID, an event ID, an IDarMsg payload and any number of extra
 * string arguments.
 */
package Magpie.SS;

public interface IDarEventListener
{
	public void IDarEventOccur(int instanceID, int eventID, IDarMsg msg, String... args);
}
