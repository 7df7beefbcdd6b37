/*
 * Base message type; each message class here overrides GetMessageName to return its own
 * package-qualified class name.
 */
package Magpie.SS;

public class IDarMsg 
{
	public String GetMessageName()
	{
		return "Magpie.SS.IDarMsg";
	}
}
