/*
 * Holds an ordered list of PresenceInfoResult entries. Each element is built as a new instance
 * through the element's own Copy or LoadJSON, so the list never shares entries with its source.
 */
package Magpie.SS.Presence;

import Magpie.SS.IDarMsg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PresenceInfoResultList extends IDarMsg
{
	public String GetMessageName() 
	{		
		return "Magpie.SS.Presence.PresenceInfoResultList";
	}
	
    public List< PresenceInfoResult >  	results = new ArrayList< PresenceInfoResult >();			
	
	public PresenceInfoResultList()
	{
		
	}
	
    public boolean Copy( PresenceInfoResultList rhs )
    {
        if( this == rhs )
            return false;
        
        // Clearing first makes Copy replace rather than append. For example, copying a 2-entry rhs
        // into a 3-entry list leaves 2 entries.
        this.results.clear();
        for( int i = 0; i < rhs.results.size(); i++ )
        {
        	PresenceInfoResult info = new PresenceInfoResult();
        	info.Copy( rhs.results.get(i) );
        	this.results.add( info );
        }
                
        return true;
    }
	
    public boolean LoadJSON(String strJsonFormat) 
	{
		try
		{
            // Cleared before parsing, so on malformed input the list ends up empty or holding only
            // the entries read before the failure.
            this.results.clear();
            
			JSONObject jsonObject = new JSONObject( strJsonFormat );
			
			// isNull is true both for a missing key and for an explicit null, so either case
			// yields an empty list and a true result.
			if( !jsonObject.isNull ("results") )
			{
				JSONArray jsonArray = jsonObject.getJSONArray("results"); 
	            
				for (int i = 0; i < jsonArray.length(); i++) 
		        {
					PresenceInfoResult info = new PresenceInfoResult();
	            	// Each array element is taken as text and parsed again. An element whose parse
	            	// fails is still appended, holding whatever fields it managed to read.
	            	info.LoadJSON( jsonArray.getString(i) ); 
	            	this.results.add( info );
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
