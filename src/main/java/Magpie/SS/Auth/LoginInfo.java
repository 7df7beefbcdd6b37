/*
 * Login message holding a token type code from TokenType, a token, a persistent token, a
 * force-disconnect flag and a disconnect reason. The constructor defaults the token type to
 * TokenType.Magpie and the flag to true. LoadJSON fills every field from JSON object text, and
 * Copy duplicates them from another instance.
 */
package Magpie.SS.Auth;

import Magpie.SS.IDarMsg;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginInfo extends IDarMsg
{
	public int tokenType;
	public String token;
	public String persistentToken;
	public boolean forceDisconnect;
	public String disconnectReason;
	
	public LoginInfo()
	{
		tokenType 			= TokenType.Magpie;
		token 				= "";
		persistentToken 	= "";
		// Defaults to true, so a LoginInfo that is never loaded or copied reports a forced
		// disconnect.
		forceDisconnect 	= true;
		disconnectReason 	= "";
	}
	
	@Override
	public String GetMessageName()
	{
		return "Magpie.SS.Auth.LoginInfo";
	}
	
	public boolean Copy(LoginInfo rhs)
	{
		if(this != rhs)
		{
			tokenType 			= rhs.tokenType;
			token 				= new String(rhs.token);
			persistentToken 	= new String(rhs.persistentToken);
			forceDisconnect 	= rhs.forceDisconnect;
			disconnectReason 	= new String(rhs.disconnectReason);
			return true;
		}
		return false;		
	}
	
	/**
	 * All five keys are required, and forceDisconnect must be readable by getBoolean. On the first
	 * failure it returns false, and fields read before that point stay updated.
	 */
	public boolean LoadJSON(String strJsonFormat)
	{
		try 
		{
			JSONObject jsonObj 	= new JSONObject(strJsonFormat);
			tokenType 			= jsonObj.getInt("tokenType");
			token 				= new String(jsonObj.getString("token"));
			persistentToken 	= new String(jsonObj.getString("persistentToken"));
			forceDisconnect 	= jsonObj.getBoolean("forceDisconnect");
			disconnectReason 	= new String(jsonObj.getString("disconnectReason"));
			return true;
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		return false;
	}
}
