/*
 * Holds the shared static purchase state that links the host game and the store activities. The
 * host registers a Handler and then calls Request_Purchase, which stores the PID, name,
 * transaction id and info and marks a purchase as processing. The store activities read the PID
 * back through the getters. When a store activity calls SetResult, the processing flag clears, the
 * code and text are stored, and the code is posted to the Handler as an empty message.
 */
package com.syranor.rhythmsquare;

import android.os.Handler;

public class rsqStoreManager {

	// For Debug-Log
	private static final boolean 	IS_DEBUG 		= false;
	
 
    /**
     * Count of purchase fields, from 1 to 4, in the same order as the parameters of the
     * Request_Purchase overloads.
     */
    public static final int ACT__PURCHASE_WITH__PID		 				= 1 ; // $PNAME, $TID, $TINFO no available !!
    public static final int ACT__PURCHASE_WITH__PID_PNAME				= 2 ; // $TID no available !!
    public static final int ACT__PURCHASE_WITH__PID_PNAME_TID			= 3 ; // $TINFO no available !!
    public static final int ACT__PURCHASE_WITH__PID_PNAME_TID_TINFO		= 4 ;
    
    /**
     * Result codes; SetResult sends one as the Handler message's what value, for example 101 when
     * a purchase completes.
     */
    public static final int RETURN_STORE__READY							= 100 ;
    public static final int RETURN_STORE__PURCHASE_COMPLETE				= 101 ;
    public static final int RETURN_STORE__PURCHASE_CANCEL				= 102 ;
    public static final int RETURN_STORE__PURCHASE_ERROR				= 103 ;
    public static final int RETURN_STORE__QUERY_ITEM_COMPLETE			= 104 ;
    
    public static final int STORE_CODE                                  				                            = 500 ;

    /**
     * Static, so every instance and both store activities share one purchase state.
     */
    protected static String m_result;	
	protected static boolean m_bProcessing; 
	protected static int m_iPurchaseReturnCode; 
	
	protected static Handler m_handler_storekit	= null;
	
	protected static String m_PID = ""; 
	protected static String m_PName = ""; 
	protected static String m_TID = "";
	protected static String m_TInfo = "";

    
	// ******************************************************************
	// Public : Purchase action
	// ******************************************************************		
	public rsqStoreManager()
	{
		// Constructing an instance resets the shared static state to ready, which also discards a
		// purchase in progress.
		m_result = "";	
		m_bProcessing = false;
		m_iPurchaseReturnCode = RETURN_STORE__READY;
    }    


	private static void CreateStoreActivity()
	{
		// Marks a purchase as pending with code 100 until SetResult replaces it.
		m_result = "PROCESSING";	
		m_bProcessing = true;
		m_iPurchaseReturnCode = RETURN_STORE__READY;
	}
	
	
	// ******************************************************************
	// Public : User Define Action
	//		   For Host Application
	// ******************************************************************		
	public static void SetStoreKitHandler(Handler handler){
		m_handler_storekit = handler;		
    }
	
	public static void Request_Purchase( String PID ){
		// The shorter overloads fill omitted fields with empty strings.
		Request_Purchase( PID , "" , "" , "" ) ;
	}
	public static void Request_Purchase( String PID , String PName ){
		Request_Purchase( PID , PName , "" , "" ) ;
	}
	public static void Request_Purchase( String PID , String PName , String TID ){
		Request_Purchase( PID , PName , TID , "") ;
	}
	public static void Request_Purchase( String PID , String PName , String TID , String TInfo ){
		// Overwrites the previous request's fields, so a second request before SetResult replaces
		// the PID the store activity will read.
		m_PID = PID ;
		m_PName = PName ;
		m_TID = TID ;
		m_TInfo = TInfo ;
		
		CreateStoreActivity();
	}
	
	public static String GetPID(){
		return m_PID ;
	}
	public static String GetPName(){
		return m_PName ;
	}
	public static String GetTID(){
		return m_TID ;
	}
	public static String GetTInfo(){
		return m_TInfo ;
	}	
	
	// ******************************************************************
	// Public : Inner Call action 
	//		For Package CallBack
	// ******************************************************************
    public static void SetResult(int returnCode, String strResult)
    {
		m_bProcessing = false;
		m_iPurchaseReturnCode = returnCode;	
		m_result = strResult;		// for Debug 

		// m_handler_storekit must already have been set through SetStoreKitHandler; the message is
		// handled on the Handler's own looper thread, not the caller's.
		m_handler_storekit.sendEmptyMessage(m_iPurchaseReturnCode); 
	}

}
