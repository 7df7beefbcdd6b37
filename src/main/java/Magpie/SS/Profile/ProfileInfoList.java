/*
 * Holds an ordered list of ProfileInfo entries. Each element is copied or parsed through
 * ProfileInfo's own Copy and LoadJSON, so entries are never shared with the source.
 */
package Magpie.SS.Profile;

import Magpie.SS.IDarMsg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileInfoList extends IDarMsg 
{
	public String GetMessageName() 
	{		
		return "Magpie.SS.Profile.ProfileInfoList";
	}
	
    public List<ProfileInfo> infos  = new ArrayList<ProfileInfo>();
	
	public ProfileInfoList()
	{
		
	}
	
    public boolean Copy( ProfileInfoList rhs )
    {
        if( this == rhs )
            return false;
        
        // Clearing first makes Copy a replacement, so copying an empty rhs leaves this list empty.
        this.infos.clear();
        for( int i = 0; i < rhs.infos.size(); i++ )
        {
        	ProfileInfo info = new ProfileInfo();
        	info.Copy( rhs.infos.get(i) );
        	this.infos.add( info );
        }
                
        return true;
    }
	
    public boolean LoadJSON(String strJsonFormat) 
	{
		try
		{
            // Cleared up front, so a parse failure leaves the list empty or only partly filled.
            this.infos.clear();
            
			JSONObject jsonObject = new JSONObject( strJsonFormat );
			
			// A missing or null "infos" key gives an empty list and a true result.
			if( !jsonObject.isNull ("infos") )
			{
				JSONArray jsonArray = jsonObject.getJSONArray("infos"); 
	            
				for (int i = 0; i < jsonArray.length(); i++) 
		        {
					ProfileInfo info = new ProfileInfo();
	            	// Each element is read as text and parsed again. An element whose parse fails
	            	// is still appended.
	            	info.LoadJSON( jsonArray.getString(i) ); 
	            	this.infos.add( info );
		        }
				
			}

			return true;
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
			
			return false;
		}
	}
	
}
