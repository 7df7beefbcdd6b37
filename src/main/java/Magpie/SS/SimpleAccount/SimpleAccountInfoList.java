/*
 * Holds an ordered list of SimpleAccountInfo entries. Each element is copied or parsed through
 * SimpleAccountInfo's own Copy and LoadJSON, so entries are new instances rather than shared ones.
 */
package Magpie.SS.SimpleAccount;

import Magpie.SS.IDarMsg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SimpleAccountInfoList extends IDarMsg 
{
	public String GetMessageName() 
	{		
		return "Magpie.SS.SimpleAccount.SimpleAccountInfoList";
	}
	
    public List<SimpleAccountInfo> infos  = new ArrayList<SimpleAccountInfo>();
	
	public SimpleAccountInfoList()
	{
		
	}
	
    public boolean Copy( SimpleAccountInfoList rhs )
    {
        if( this == rhs )
            return false;
        
        // Clearing first makes Copy replace the contents, so the result always has exactly rhs's
        // size.
        this.infos.clear();
        for( int i = 0; i < rhs.infos.size(); i++ )
        {
        	SimpleAccountInfo info = new SimpleAccountInfo();
        	info.Copy( rhs.infos.get(i) );
        	this.infos.add( info );
        }
                
        return true;
    }
	
    public boolean LoadJSON(String strJsonFormat) 
	{
		try
		{
            // Cleared before parsing, so malformed text leaves the list empty or holding only the
            // entries read before the failure.
            this.infos.clear();
            
			JSONObject jsonObject = new JSONObject( strJsonFormat );
			
			// An absent key or a null value both skip the loop, giving an empty list and a true
			// result.
			if( jsonObject.has("infos") && !jsonObject.isNull("infos") )
			{
				JSONArray jsonArray = jsonObject.getJSONArray("infos"); 
	            
				for (int i = 0; i < jsonArray.length(); i++) 
		        {
					SimpleAccountInfo info = new SimpleAccountInfo();
	            	// Each element is read as text and parsed again by the lenient
	            	// SimpleAccountInfo.LoadJSON. An element that fails is still appended with its
	            	// defaults.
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
