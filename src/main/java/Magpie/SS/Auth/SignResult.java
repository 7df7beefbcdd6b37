/*
 * Result message pairing an integer error code, 0 by default, with an error message text. LoadJSON
 * fills both fields from JSON object text, and Copy duplicates them.
 */
package Magpie.SS.Auth;

import Magpie.SS.IDarMsg;

import org.json.JSONException;
import org.json.JSONObject;

public class SignResult extends IDarMsg
{
	public int 		errorCode;
	public String 	errorMsg;
	
	public SignResult()
	{
		errorCode 	= 0;
		errorMsg 	= "";
	}
	
	@Override
	public String GetMessageName()
	{
		return "Magpie.SS.Auth.SignResult";
	}
	
	public boolean Copy(SignResult rhs)
	{
		if(this != rhs)
		{
			errorCode 	= rhs.errorCode;
			errorMsg 	= new String(rhs.errorMsg);
			return true;
		}
		return false;		
	}
	
	/**
	 * If "errorMsg" is missing, errorCode is already overwritten when false is returned.
	 */
	public boolean LoadJSON(String strJsonFormat)
	{
		try 
		{
			JSONObject jsonObj 	= new JSONObject(strJsonFormat);
			errorCode 			= jsonObj.getInt("errorCode");
			errorMsg 			= new String(jsonObj.getString("errorMsg"));
			return true;
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		return false;
	}
}
