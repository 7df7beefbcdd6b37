/*
 * Holds one presence record (show state, status text, priority, game info and instant ID). Copy
 * fills it field by field from another instance, and LoadJSON fills it from JSON text. Both report
 * the outcome as a boolean rather than throwing.
 */
package Magpie.SS.Presence;

import Magpie.SS.IDarMsg;

import org.json.JSONException;
import org.json.JSONObject;

public class PresenceInfo extends IDarMsg 
{
	public String GetMessageName() 
	{		
		return "Magpie.SS.Presence.PresenceInfo";
	}
	
    /**
     * Starts at Show.SHOW_XA, which is 4. Nothing here checks that a loaded value stays below
     * Show.SHOW_MAX.
     */
    public int show						= Show.SHOW_XA;
    public String status				= "";
    public int priority					= 0;
    public String gameinfo				= "";
    public String instantID      		= "";
	
	public PresenceInfo()
	{
		
	}
	
    /**
     * Returns false and changes nothing when passed itself. A null rhs throws NullPointerException
     * as soon as rhs.show is read.
     */
    public boolean Copy( PresenceInfo rhs )
    {
        if( this == rhs )
            return false;
        
        this.show				= rhs.show;
        this.status				= new String( rhs.status );
        this.priority			= rhs.priority;
        this.gameinfo			= new String( rhs.gameinfo );
        this.instantID			= new String( rhs.instantID );
        
        return true;
    }
    
    public boolean LoadJSON(String strJsonFormat) 
	{
		try
		{
			JSONObject jsonObject = new JSONObject( strJsonFormat );
			
	        // Every key is required. A missing key or a non-numeric show or priority raises
	        // JSONException, which is caught below, and fields assigned before the failing one
	        // keep their new values.
	        this.show				= jsonObject.getInt( "show" );
			this.status				= new String( jsonObject.getString("status") );
	        this.priority			= jsonObject.getInt( "priority" );
			this.gameinfo			= new String( jsonObject.getString("gameinfo") );
			this.instantID			= new String( jsonObject.getString("instantID") );
			
			return true;
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
			
			return false;
		}
	}
	
}
