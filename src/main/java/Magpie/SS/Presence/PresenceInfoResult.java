/*
 * Pairs a numeric result and a target instant ID with a nested PresenceInfo. The nested record is
 * deep-copied or parsed through PresenceInfo's own Copy and LoadJSON.
 */
package Magpie.SS.Presence;

import Magpie.SS.IDarMsg;

import org.json.JSONException;
import org.json.JSONObject;

public class PresenceInfoResult extends IDarMsg
{
	public String GetMessageName() 
	{		
		return "Magpie.SS.Presence.PresenceInfoResult";
	}
	
    public int     			result  		= 0;			
    public String  			targetInstantID	= "";
    /**
     * Null until Copy or LoadJSON assigns a fresh instance.
     */
    public PresenceInfo  	presenceInfo;
	
	public PresenceInfoResult()
	{
		
	}
	
    public boolean Copy( PresenceInfoResult rhs )
    {
        if( this == rhs )
            return false;
        
        this.result					= rhs.result;
        this.targetInstantID		= new String( rhs.targetInstantID );
        this.presenceInfo			= new PresenceInfo();
        // A null rhs.presenceInfo makes this inner Copy throw NullPointerException.
        this.presenceInfo.Copy( rhs.presenceInfo );
        
        return true;
    }
	
    public boolean LoadJSON(String strJsonFormat) 
	{
		try
		{
			JSONObject jsonObject = new JSONObject( strJsonFormat );
			
	        this.result					= jsonObject.getInt( "result" );
			this.targetInstantID		= new String( jsonObject.getString("targetInstantID") );
			this.presenceInfo			= new PresenceInfo();
			// The nested value is read as text and parsed again. Its boolean result is not
			// checked, so this method still returns true when that inner parse fails.
			this.presenceInfo.LoadJSON( jsonObject.getString("presenceInfo") );
			
			return true;
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
			
			return false;
		}
	}
	
}
