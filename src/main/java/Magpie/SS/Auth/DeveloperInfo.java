/*
 * Carries a game code and a secret key as a message. Both start empty, LoadJSON sets them from
 * JSON object text, and Copy duplicates them from another instance.
 */
package Magpie.SS.Auth;

import Magpie.SS.IDarMsg;

import org.json.JSONException;
import org.json.JSONObject;

public class DeveloperInfo extends IDarMsg
{
	public String gameCode;
	public String secretKey;
	
	public DeveloperInfo()
	{
		gameCode = "";
		secretKey= "";
	}
	
	@Override
	public String GetMessageName()
	{
		return "Magpie.SS.Auth.DeveloperInfo";
	}
	
	/**
	 * Returns false only when rhs is this object; rhs must not be null.
	 */
	public boolean Copy(DeveloperInfo rhs)
	{
		if(this != rhs)
		{
			gameCode = new String(rhs.gameCode);
			secretKey= new String(rhs.secretKey);
			return true;
		}
		return false;		
	}
	
	/**
	 * Needs both keys. If "secretKey" is missing, gameCode has already been replaced and the
	 * method returns false.
	 */
	public boolean LoadJSON(String strJsonFormat)
	{
		try 
		{
			JSONObject jsonObj = new JSONObject(strJsonFormat);
			this.gameCode = new String(jsonObj.getString("gameCode"));
			this.secretKey= new String(jsonObj.getString("secretKey"));
			return true;
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		return false;
	}
}
