/*
 * Holds one user profile (instant ID, nickname, image reference and introduction text) plus a
 * nested GamePlayHistoryInfoList. Copy deep-copies it from another instance, and LoadJSON fills it
 * from JSON text. Both methods create a new nested list instance and fill it through that list's
 * own Copy or LoadJSON, so two profiles never share a history list.
 */
package Magpie.SS.Profile;

import Magpie.SS.GameMaster.GamePlayHistoryInfoList;
import Magpie.SS.IDarMsg;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileInfo extends IDarMsg
{
	public String GetMessageName() 
	{		
		return "Magpie.SS.Profile.ProfileInfo";
	}
	
    public String 					instantID		= "";
    public String					nickName 		= "";
    public String					profileImage	= "";
    public String					introduceText	= "";
    /**
     * Null until Copy or LoadJSON assigns it.
     */
    public GamePlayHistoryInfoList  gamePlayHistoryInfoList;
	
	public ProfileInfo()
	{
		
	}
	
    public boolean Copy( ProfileInfo rhs )
    {
        // Returns false without changes when given itself. A null rhs throws NullPointerException
        // on the first field read.
        if( this == rhs )
            return false;
        
        this.instantID				= new String( rhs.instantID );
        this.nickName				= new String( rhs.nickName );
        this.profileImage			= new String( rhs.profileImage );
        this.introduceText			= new String( rhs.introduceText );
        this.gamePlayHistoryInfoList		= new GamePlayHistoryInfoList();
        this.gamePlayHistoryInfoList.Copy( rhs.gamePlayHistoryInfoList );
        
        return true;
    }
	
    public boolean LoadJSON(String strJsonFormat) 
	{
		try
		{
			JSONObject jsonObject = new JSONObject( strJsonFormat );
			
	        // All five keys are required. A missing key throws JSONException, which is caught
	        // below, and fields set before it keep their new values.
	        this.instantID					= new String( jsonObject.getString("instantID") );
	        this.nickName					= new String( jsonObject.getString("nickName") );
	        this.profileImage				= new String( jsonObject.getString("profileImage") );
	        this.introduceText				= new String( jsonObject.getString("introduceText") );
	        this.gamePlayHistoryInfoList	= new GamePlayHistoryInfoList();
	        // The history is read as text and handed to the nested LoadJSON. Any outcome that call
	        // reports is not checked here.
	        this.gamePlayHistoryInfoList.LoadJSON( jsonObject.getString("gamePlayHistoryInfoList") );
			
			return true;
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
			
			return false;
		}
	}
	
}
