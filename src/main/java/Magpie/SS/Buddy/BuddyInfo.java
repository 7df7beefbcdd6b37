/*
 * Buddy entry message combining an instant ID, a memo, an ask state from AskState, a subscription
 * state from SubscriptionState, and nested profile and presence objects. The nested objects are
 * null until Copy or LoadJSON creates them. BuddyInfoList creates and fills these entries.
 */
package Magpie.SS.Buddy;

import Magpie.SS.IDarMsg;
import Magpie.SS.Presence.PresenceInfo;
import Magpie.SS.Profile.ProfileInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class BuddyInfo extends IDarMsg
{
	public String 			instantID;
	public String 			buddyMemo;
	public int 				askState;
	public int 				subscriptionState;
	public ProfileInfo 		profileInfo;
	public PresenceInfo 	presenceInfo;
	
	public BuddyInfo()
	{
		instantID 			= "";
		buddyMemo 			= "";
		askState 			= AskState.ASK_PENDING_NONE;
		subscriptionState 	= SubscriptionState.SBSC_NONE;
		
		// These stay null after construction, so code reading them must first run Copy or
		// LoadJSON.
		profileInfo = null;
		presenceInfo= null;
	}
	
	@Override
	public String GetMessageName()
	{
		return "Magpie.SS.Buddy.BuddyInfo";
	}
	
	public boolean Copy(BuddyInfo rhs)
	{
		if(this != rhs)
		{
			instantID 			= new String(rhs.instantID);
			buddyMemo 			= new String(rhs.buddyMemo);
			askState 			= rhs.askState;
			subscriptionState 	= rhs.subscriptionState;
			
			// Copy always allocates new nested objects and replaces any existing ones, so it never
			// shares profileInfo or presenceInfo with rhs.
			profileInfo = new ProfileInfo();
			profileInfo.Copy(rhs.profileInfo);
			
			presenceInfo= new PresenceInfo();
			presenceInfo.Copy(rhs.presenceInfo);
			return true;
		}
		return false;		
	}

	/**
	 * The scalar keys are read first. The nested objects are then created and each one is loaded
	 * from the string value of its key.
	 */
	public boolean LoadJSON(String strJsonFormat)
	{
		try 
		{
			JSONObject jsonObj 	= new JSONObject(strJsonFormat);
			instantID 			= new String(jsonObj.getString("instantID"));
			buddyMemo 			= new String(jsonObj.getString("buddyMemo"));
			askState 			= jsonObj.getInt("askState");
			subscriptionState 	= jsonObj.getInt("subscriptionState");
			
			// Both objects exist before their keys are read, so if "profileInfo" is missing, this
			// instance holds fresh default nested objects and the method returns false.
			profileInfo 		= new ProfileInfo();
			presenceInfo 		= new PresenceInfo(); 
			
			// The boolean results of the nested LoadJSON calls are not checked; only a missing key
			// makes this method fail.
			profileInfo.LoadJSON(jsonObj.getString("profileInfo"));
			presenceInfo.LoadJSON(jsonObj.getString("presenceInfo"));
			return true;
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		return false;
	}
}
