/*
 * Integer codes for the device type, where 0 is Unknown and is the default in DeviceInfo.
 */
package Magpie.SS.Auth;

public class DeviceType  
{
	public static final int Unknown		= 0;
	public static final int Android		= 1;
	public static final int iPhone		= 2;
}
