/*
 * A single search criterion made of an integer type code and the value to match. Copy fills it
 * from another instance, and LoadJSON fills it from JSON text.
 */
package Magpie.SS.SimpleAccount;

import Magpie.SS.IDarMsg;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchInfo extends IDarMsg
{
	public String GetMessageName() 
	{		
		return "Magpie.SS.SimpleAccount.SearchInfo";
	}
	
    /**
     * Nothing here checks that a loaded type is one of SearchType's codes 0 to 2.
     */
    public int      type  	= 0;			
    public String   value  	= "";

	
	public SearchInfo()
	{
		
	}
	
    public boolean Copy( SearchInfo rhs )
    {
        // Returns false without changes when given itself.
        if( this == rhs )
            return false;
        
        this.type				= rhs.type;
        this.value				= new String( rhs.value );
        
        return true;
    }
	
    public boolean LoadJSON(String strJsonFormat) 
	{
		try
		{
			JSONObject jsonObject = new JSONObject( strJsonFormat );
			
	        // Both keys are required. A missing key or a non-numeric type throws JSONException,
	        // which is caught below and reported as false.
	        this.type					= jsonObject.getInt( "type" );
			this.value					= new String( jsonObject.getString("value") );
			
			return true;
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
			
			return false;
		}
	}
	
}
