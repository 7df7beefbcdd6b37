/*
 * An error reply made of a numeric code and message text. Copy fills it from another instance, and
 * LoadJSON fills it from JSON text in which both keys are required.
 */
package Magpie.SS.SimpleAccount;

import Magpie.SS.IDarMsg;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAPIError extends IDarMsg
{
	public String GetMessageName() 
	{		
		return "Magpie.SS.SimpleAccount.UserAPIError";
	}
	
    public int      errorCode  		= 0;			
    public String   errorMessage	= "";

	
	public UserAPIError()
	{
		
	}
	
    public boolean Copy( UserAPIError rhs )
    {
        // Returns false without changes when given itself.
        if( this == rhs )
            return false;
        
        this.errorCode				= rhs.errorCode;
        this.errorMessage			= new String( rhs.errorMessage );
        
        return true;
    }
	
    public boolean LoadJSON(String strJsonFormat) 
	{
		try
		{
			JSONObject jsonObject = new JSONObject( strJsonFormat );
			
	        // A missing key or a non-numeric errorCode throws JSONException, which is caught
	        // below. If only errorMessage is missing, errorCode has already been updated.
	        this.errorCode				= jsonObject.getInt( "errorCode" );
			this.errorMessage			= new String( jsonObject.getString("errorMessage") );
			
			return true;
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
			
			return false;
		}
	}
	
}
