/*
 * Holds two date strings, the account creation date and the current server date, as a message.
 * Both fields start empty. LoadJSON fills them from JSON object text, and Copy duplicates them
 * from another instance.
 */
package Magpie.SS.Auth;

import Magpie.SS.IDarMsg;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountExpiryDateInfo extends IDarMsg
{
	public String accountCreationDate;
	public String currentServerDate;
	
	public AccountExpiryDateInfo()	
	{
		accountCreationDate = "";
		currentServerDate = "";
	}
	
	@Override
	public String GetMessageName()
	{
		return "Magpie.SS.Auth.AccountExpiryDateInfo";
	}
	
	/**
	 * Returns false and changes nothing when rhs is this same object; otherwise it copies both
	 * strings into new String objects. rhs must not be null.
	 */
	public boolean Copy(AccountExpiryDateInfo rhs)
	{
		if(this != rhs)
		{
			accountCreationDate = new String(rhs.accountCreationDate);
			currentServerDate 	= new String(rhs.currentServerDate);
			return true;
		}
		return false;		
	}

	/**
	 * Returns false if the text is not a JSON object or a key is missing. If "currentServerDate"
	 * is the missing key, accountCreationDate has already been overwritten.
	 */
	public boolean LoadJSON(String strJsonFormat)
	{
		try 
		{
			JSONObject jsonObj = new JSONObject(strJsonFormat);
			this.accountCreationDate= new String(jsonObj.getString("accountCreationDate"));
			this.currentServerDate	= new String(jsonObj.getString("currentServerDate"));
			return true;
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		return false;
	}
}
