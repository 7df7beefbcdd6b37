/*
 * Holds account credentials and details: user ID, current and new password, mobile number and
 * birthday. Copy fills them from another instance, and LoadJSON fills them from JSON text.
 * LoadJSON sets only keys that are present and non-null, so fields missing from the text keep
 * their previous values, which on a fresh object is the empty string.
 */
package Magpie.SS.SimpleAccount;

import Magpie.SS.IDarMsg;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleAccountInfo extends IDarMsg
{
	public String GetMessageName() 
	{		
		return "Magpie.SS.SimpleAccount.SimpleAccountInfo";
	}

	public String userID = "";
	public String password = "";
	public String newPassword = "";
	public String mobileNumber = "";
	/**
	 * Kept as plain text. Nothing here checks its format.
	 */
	public String birthday = "";

	public SimpleAccountInfo()
	{
		
	}
	
    /**
     * Returns false without changes when given itself. A null rhs, or a null string field in rhs,
     * throws NullPointerException.
     */
    public boolean Copy( SimpleAccountInfo rhs )
    {
        if( this == rhs )
            return false;
        
        this.userID = new String( rhs.userID );
        this.password = new String( rhs.password );
        this.newPassword = new String( rhs.newPassword );
        this.mobileNumber = new String( rhs.mobileNumber );
        this.birthday = new String( rhs.birthday );
        
        return true;
    }
	
    public boolean LoadJSON(String strJsonFormat) 
	{
		try
		{
			// Text that is not a JSON object throws here, the exception is caught below, and every
			// field stays unchanged.
			JSONObject jsonObject = new JSONObject( strJsonFormat );
			
	        // For example, parsing {"userID":"u1","password":null} into a fresh object sets userID
	        // to "u1" and leaves password as "", because null values are skipped.
	        if(jsonObject.has("userID") && !jsonObject.isNull("userID"))
	        	this.userID = new String( jsonObject.getString("userID") );
	        
	        if(jsonObject.has("password") && !jsonObject.isNull("password"))
	        	this.password = new String( jsonObject.getString("password") );
	        
	        if(jsonObject.has("newPassword") && !jsonObject.isNull("newPassword"))
	        	this.newPassword = new String( jsonObject.getString("newPassword") );
	        
	        if(jsonObject.has("mobileNumber") && !jsonObject.isNull("mobileNumber"))
	        	this.mobileNumber = new String( jsonObject.getString("mobileNumber") );
	        
	        if(jsonObject.has("birthday") && !jsonObject.isNull("birthday"))
	        	this.birthday = new String( jsonObject.getString("birthday") );
			
			return true;
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
			
			return false;
		}
	}
	
}
