/*
 * Describes a device as a message: a numeric type code from DeviceType, a device key, and five
 * descriptive strings. The constructor sets the type to DeviceType.Unknown and every string to
 * empty. LoadJSON reads all seven values from JSON object text, and Copy duplicates them from
 * another instance.
 */
package Magpie.SS.Auth;

import Magpie.SS.IDarMsg;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo extends IDarMsg
{
	public int deviceType;
	public String deviceKey;
	
	public String macAddress;
	public String modelName;
	public String firmwareVersion;
	public String osVersion;
	public String simOperatorName;
	
	public DeviceInfo()
	{
		deviceType 		= DeviceType.Unknown;
		deviceKey 		= "";
		macAddress 		= "";
		modelName 		= "";
		firmwareVersion = "";
		osVersion 		= "";
		simOperatorName = "";
	}
	
	@Override
	public String GetMessageName()
	{
		return "Magpie.SS.Auth.DeviceInfo";
	}
	
	/**
	 * The int type code is assigned directly, and each string is copied into a new String object.
	 * Returns false only when rhs is this object.
	 */
	public boolean Copy(DeviceInfo rhs)
	{
		if(this != rhs)
		{
			deviceType 		= rhs.deviceType;
			deviceKey 		= new String(rhs.deviceKey);
			macAddress 		= new String(rhs.macAddress);
			modelName 		= new String(rhs.modelName);
			firmwareVersion = new String(rhs.firmwareVersion);
			osVersion 		= new String(rhs.osVersion);
			simOperatorName = new String(rhs.simOperatorName);
			return true;
		}
		return false;		
	}
	
	/**
	 * Keys are read in field order, starting with deviceType through getInt. The first missing or
	 * unreadable key makes it return false, and the fields before that key keep their new values.
	 * For example, a missing "osVersion" leaves deviceType through firmwareVersion updated and
	 * osVersion and simOperatorName unchanged.
	 */
	public boolean LoadJSON(String strJsonFormat)
	{
		try 
		{
			JSONObject jsonObj = new JSONObject(strJsonFormat);
			deviceType 		= jsonObj.getInt	("deviceType");
			deviceKey 		= new String(jsonObj.getString("deviceKey"));
			macAddress 		= new String(jsonObj.getString("macAddress"));
			modelName 		= new String(jsonObj.getString("modelName"));
			firmwareVersion = new String(jsonObj.getString("firmwareVersion"));
			osVersion 		= new String(jsonObj.getString("osVersion"));
			simOperatorName = new String(jsonObj.getString("simOperatorName"));
			return true;
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		return false;
	}
}
