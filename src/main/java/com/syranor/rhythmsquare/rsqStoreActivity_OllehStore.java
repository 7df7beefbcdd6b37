/*
 * Runs one purchase through the olleh in-app SDK and reports the outcome to rsqStoreManager, using
 * a blurred activity with an empty layout. onCreate registers the listener and then asks for the
 * purchasable item list. The list callback picks an item code from the PID stored in
 * rsqStoreManager and starts the purchase. OnResultPurchase, OnError, OnResultOLDAPI and
 * OnResultFileURL each call rsqStoreManager.SetResult and finish the activity, so the host learns
 * the result through its handler message. The getDiDetail and unknown-API branches finish without
 * reporting anything.
 */
package com.syranor.rhythmsquare;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.kt.olleh.inapp.KTInAppActivity;
import com.kt.olleh.inapp.OnInAppListener;
import com.kt.olleh.inapp.net.ResDIDetail;
import com.kt.olleh.inapp.net.ResDIList;
import com.kt.olleh.inapp.net.ResDIListRecord;
import com.kt.olleh.inapp.net.Response;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Vector;

public class rsqStoreActivity_OllehStore extends KTInAppActivity{

    
	// For Debug-Log
	private static final boolean 	IS_DEBUG 		= false;
	private static final String 	TAG_BILLING 	= "RSQ BILLING";
	private static final String 	TAG_ARM 		= "RSQ ARM";
	
    /**
     * These four are set from the item detail response in the getDiDetail branch, just before the
     * activity finishes.
     */
    private String mSelectAppID         = null;
    private String mSelectTitle         = null;
    private String mSelectDiID          = null;
    private String mPrice                       = null;
    
    public ArrayAdapter<String> adapter;
    /**
     * Rebuilt on each getBuyDiList callback with one id and one title per returned record,
     * index-aligned, so DiID.get(i) and DiTitle.get(i) describe the same item.
     */
    public ArrayList<String> DiID;
    public ArrayList<String> DiTitle;
    
    
 	@Override 
	public void onCreate(Bundle savedInstanceState) { 
    	Toast.makeText(this, "www.ptbus.com", Toast.LENGTH_LONG).show();
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.activity_empty); 
		
		// Blurs the content behind this otherwise empty activity window.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,      
							  WindowManager.LayoutParams.FLAG_BLUR_BEHIND); 
        
		// The listener must be registered before any SDK request, because responses to requests
		// such as the list query below are delivered to it.
		init( mInAPInformationListener ) ;
		
		// Query the purchasable item list; the purchase itself starts from OnResultAPI
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Runs on the main thread through the Unity player's current activity; the list
				// response is handled in the getBuyDiList branch of OnResultAPI.
				getDIPurchaseList("YOUR_OLLEH_APP_ID");			
			}
		});
	} 
 	
 	
 	
 	OnInAppListener mInAPInformationListener = new OnInAppListener()
 	{
 		@Override
		public void OnResultAPI(String api, Response data)
		{	
			// Dispatches on the name of the API that produced data; the cast in each branch relies
			// on that name matching the response type.
			if(api.equalsIgnoreCase("getBuyDiList")) 
			{
				ResDIList mResList = (ResDIList)data; 
				Vector<ResDIListRecord> recordVector = mResList.getRecord();
				
				int size = recordVector.size() ;

				DiID = new ArrayList<String>();
				DiTitle = new ArrayList<String>();
				// With zero records both lists stay empty and the purchase below still goes ahead,
				// since the item code is chosen from the PID alone.
				if( 0 < size)
				{
					for ( int _i = 0 ; _i < size ; _i++ ) 
					{
						DiID.add(recordVector.get(_i).getDiID().toString());	
						DiTitle.add(recordVector.get(_i).getDiTitle().toString());
					}
				}
				
				// Get PurchaseID			
				
	            
	             // case : PID 
	             String Did = "0001" ;
	             // Maps the PID requested through rsqStoreManager to a four-digit item code; for
	             // example, PID 51200011192194 selects 0002. Any PID outside the eight listed,
	             // including the empty default, keeps 0001.
	             if( rsqStoreManager.GetPID().equalsIgnoreCase("51200011192182") )
	             {
	                     Did = "0001" ;      
	             }
	             else if( rsqStoreManager.GetPID().equalsIgnoreCase("51200011192194") )
	             {
	                     Did = "0002" ;      
	             }
	             else if( rsqStoreManager.GetPID().equalsIgnoreCase("51200011192200") )
	             {
	                     Did = "0003" ;      
	             }
	             else if( rsqStoreManager.GetPID().equalsIgnoreCase("51200011192211") )
	             {
	                     Did = "0004" ;      
	             }
	             else if( rsqStoreManager.GetPID().equalsIgnoreCase("51200011192215") )
	             {
	                     Did = "0005" ;      
	             }
	             else if( rsqStoreManager.GetPID().equalsIgnoreCase("51200011192220") )
	             {
	                     Did = "0006" ;      
	             }
	             else if( rsqStoreManager.GetPID().equalsIgnoreCase("51200011192224") )
	             {
	                     Did = "0007" ;      
	             }
	             else if( rsqStoreManager.GetPID().equalsIgnoreCase("51200011192227") )
	             {
	                     Did = "0008" ;      
	             }
	                   


				// Starts the purchase of the chosen item under the same app id used for the list
				// query.
				purchase("YOUR_OLLEH_APP_ID",Did);
			} 
			else if(api.equalsIgnoreCase("getDiDetail"))
			{
				ResDIDetail mResItem = (ResDIDetail)data; 
				mSelectAppID = mResItem.getAppId();
				mSelectDiID = mResItem.getDiId();
				mSelectTitle = mResItem.getDiTitle();
				mPrice = mResItem.getPrice();				
				// Finishes without calling SetResult, so no handler message is sent for this
				// branch.
				finish();
			}
			else
			{
				finish();
			}
		}
				
		@Override
		public void OnResultPurchase(String tr_id)
		{
		   Toast.makeText(rsqStoreActivity_OllehStore.this, 
	    		   "음표 구매를 완료하였습니다.", Toast.LENGTH_SHORT ).show();

		   // Reports completion (code 101) to the host handler before closing.
		   rsqStoreManager.SetResult(rsqStoreManager.RETURN_STORE__PURCHASE_COMPLETE, "Purchase Complete");
		   finish();		
		}
		
		@Override
		public void OnError(String errorCode, String msg) 
		{   
			   // Only error code B011 shows the SDK's message to the user, but every error code
			   // still reports a failure.
			   if(errorCode.equalsIgnoreCase("B011")) 
			   {  
				   Toast.makeText(rsqStoreActivity_OllehStore.this, msg, Toast.LENGTH_SHORT).show();
			   }
			   rsqStoreManager.SetResult(rsqStoreManager.RETURN_STORE__PURCHASE_ERROR, "Purchase Failed");
			   finish();
		}
		
		@Override
		public void OnResultOLDAPI(String code, String message) 
		{
	        Toast.makeText(rsqStoreActivity_OllehStore.this, 
	        		code+" : "+message, Toast.LENGTH_SHORT).show();

			// An old-API result is treated as a failure after its code and message are shown.
			rsqStoreManager.SetResult(rsqStoreManager.RETURN_STORE__PURCHASE_ERROR, "Purchase Failed");
			finish();

		}

		@Override
		public void OnResultFileURL(String code, String url) 
		{
			// A file URL result also ends the flow as a failure.
			rsqStoreManager.SetResult(rsqStoreManager.RETURN_STORE__PURCHASE_ERROR, "Purchase Failed");
			finish();
		}

	};	
	
}
