/*
 * Holds an ordered list of SearchInfo entries. Each element is copied or parsed through
 * SearchInfo's own Copy and LoadJSON, so the list owns its entries rather than sharing the
 * source's.
 */
package Magpie.SS.SimpleAccount;

import Magpie.SS.IDarMsg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchInfoList extends IDarMsg 
{
	public String GetMessageName() 
	{		
		return "Magpie.SS.SimpleAccount.SearchInfoList";
	}
	
    public List<SearchInfo> infos  = new ArrayList<SearchInfo>();
	
	public SearchInfoList()
	{
		
	}
	
    public boolean Copy( SearchInfoList rhs )
    {
        if( this == rhs )
            return false;
        
        // Clearing first makes Copy a replacement. For example, copying a 1-entry rhs over 4
        // entries leaves exactly 1.
        this.infos.clear();
        for( int i = 0; i < rhs.infos.size(); i++ )
        {
        	SearchInfo info = new SearchInfo();
        	info.Copy( rhs.infos.get(i) );
        	this.infos.add( info );
        }
                
        return true;
    }
	
    public boolean LoadJSON(String strJsonFormat) 
	{
		try
		{
            // Cleared before parsing, so a failure leaves the list empty or only partly filled.
            this.infos.clear();
            
			JSONObject jsonObject = new JSONObject( strJsonFormat );
			
			// A missing key or an explicit null both count as null here, giving an empty list and
			// a true result.
			if( !jsonObject.isNull ("infos") )
			{
				JSONArray jsonArray = jsonObject.getJSONArray("infos"); 
	            
				for (int i = 0; i < jsonArray.length(); i++) 
		        {
					SearchInfo info = new SearchInfo();
	            	// Each element is read as text and parsed again. An element that fails to
	            	// parse is still appended.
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
