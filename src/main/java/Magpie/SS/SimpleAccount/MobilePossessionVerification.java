/*
 * Carries the fields of a mobile phone possession check: phone number, service code, SMS details,
 * carrier, user IP and ID, and a result code and message. Copy fills them from another instance,
 * and LoadJSON fills them from JSON text. Unlike PresenceInfo.LoadJSON, this LoadJSON treats every
 * key as optional and leaves a field unchanged when its key is absent or null, so it can apply a
 * partial update over existing values.
 */
package Magpie.SS.SimpleAccount;

import Magpie.SS.IDarMsg;

import org.json.JSONException;
import org.json.JSONObject;

public class MobilePossessionVerification extends IDarMsg
{
	public String GetMessageName() 
	{		
		return "Magpie.SS.SimpleAccount.MobilePossessionVerification";
	}

	public String phoneNumber = "";
	/**
	 * Free text. Nothing here restricts it to the VerificationServiceCode constants.
	 */
	public String verificationServiceCode = "";
	public String smsNumber = "";
	/**
	 * Stays 0 when LoadJSON finds no smsSendSeq key.
	 */
	public int smsSendSeq = 0;
	public String mobileCorp = "";
	public String userIp = "";
	public String userId = "";
	public String resultCode = "";
	public String resultMessage = "";
	
	
	public MobilePossessionVerification()
	{
		
	}
	
    /**
     * Returns false and changes nothing when passed itself. Otherwise it copies all nine fields,
     * and a null string field in rhs makes new String throw NullPointerException.
     */
    public boolean Copy( MobilePossessionVerification rhs )
    {
        if( this == rhs )
            return false;
        
        this.phoneNumber = new String( rhs.phoneNumber );
        this.verificationServiceCode = new String( rhs.verificationServiceCode );
        this.smsNumber = new String( rhs.smsNumber );
        this.smsSendSeq = rhs.smsSendSeq;
        this.mobileCorp = new String( rhs.mobileCorp );
        this.userIp = new String( rhs.userIp );
        this.userId = new String( rhs.userId );
        this.resultCode = new String( rhs.resultCode );
        this.resultMessage = new String( rhs.resultMessage );
        
        return true;
    }
	
    public boolean LoadJSON(String strJsonFormat) 
	{
		try
		{
			// Text that is not a JSON object throws here, the exception is caught below, and every
			// field stays unchanged.
			JSONObject jsonObject = new JSONObject( strJsonFormat );
			
	        // Each key is applied only when present and non-null. For example, loading
	        // {"userId":"a"} into a fresh object sets userId to "a" and leaves the other eight
	        // fields at their defaults ("" and 0).
	        if(jsonObject.has("phoneNumber") && !jsonObject.isNull("phoneNumber"))
	        	this.phoneNumber = new String( jsonObject.getString("phoneNumber") );
	        
	        if(jsonObject.has("verificationServiceCode") && !jsonObject.isNull("verificationServiceCode"))
	        	this.verificationServiceCode = new String( jsonObject.getString("verificationServiceCode") );
	        
	        if(jsonObject.has("smsNumber") && !jsonObject.isNull("smsNumber"))
	        	this.smsNumber = new String( jsonObject.getString("smsNumber") );
	        
	        // A present but non-numeric smsSendSeq makes getInt throw JSONException, caught below,
	        // after the first three fields may already have been updated.
	        if(jsonObject.has("smsSendSeq") && !jsonObject.isNull("smsSendSeq"))
	        	this.smsSendSeq = jsonObject.getInt( "smsSendSeq" );
	        
	        if(jsonObject.has("mobileCorp") && !jsonObject.isNull("mobileCorp"))
	        	this.mobileCorp = new String( jsonObject.getString("mobileCorp") );
	        
	        if(jsonObject.has("userIp") && !jsonObject.isNull("userIp"))
	        	this.userIp = new String( jsonObject.getString("userIp") );
	        
	        if(jsonObject.has("userId") && !jsonObject.isNull("userId"))
	        	this.userId = new String( jsonObject.getString("userId") );
	        
	        // Text that holds only resultCode and resultMessage updates those two fields and keeps
	        // the request fields already set.
	        if(jsonObject.has("resultCode") && !jsonObject.isNull("resultCode"))
	        	this.resultCode = new String( jsonObject.getString("resultCode") );
	        
	        if(jsonObject.has("resultMessage") && !jsonObject.isNull("resultMessage"))
	        	this.resultMessage = new String( jsonObject.getString("resultMessage") );
			
			return true;
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
			
			return false;
		}
	}
	
}
