/*
 * Blocked-buddy entry message with an instant ID, a nickname and a profile image string, all empty
 * by default. BlackBuddyInfoList fills these entries one at a time through LoadJSON, and
 * duplicates them through Copy.
 */
package Magpie.SS.Buddy;

import Magpie.SS.IDarMsg;

import org.json.JSONException;
import org.json.JSONObject;

public class BlackBuddyInfo extends IDarMsg
{
	public String instantID;
	public String nickName;
	public String profileImage;
	
	public BlackBuddyInfo()
	{
		instantID 		= "";
		nickName 		= "";
		profileImage 	= "";
	}
	
	@Override
	public String GetMessageName()
	{
		return "Magpie.SS.Buddy.BlackBuddyInfo";
	}
	
	/**
	 * Each string is copied into a new String object. Returns false only if rhs is this instance.
	 */
	public boolean Copy(BlackBuddyInfo rhs)
	{
		if(this != rhs)
		{
			instantID 		= new String(rhs.instantID);
			nickName 		= new String(rhs.nickName);
			profileImage 	= new String(rhs.profileImage);
			return true;
		}
		return false;		
	}
	
	/**
	 * All three keys must be present. A missing later key returns false after the earlier fields
	 * have been overwritten.
	 */
	public boolean LoadJSON(String strJsonFormat)
	{
		try 
		{
			JSONObject jsonObj 	= new JSONObject(strJsonFormat);
			instantID 			= new String(jsonObj.getString("instantID"));
			nickName 			= new String(jsonObj.getString("nickName"));
			profileImage 		= new String(jsonObj.getString("profileImage"));
			return true;
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		return false;
	}
}
