/*
 * Bridges a Unity game to Android: Unity calls the public methods, which store their arguments in
 * static fields of AndBindingParam and pass a request code to ProcessMsg. ProcessMsg dispatches
 * each code to a handler that shows a dialog, starts a helper activity or talks to the NetmarbleS
 * SDK. Results go back to Unity as string messages sent to the "AndroidToolkitManager" object. The
 * NetmarbleS login work runs through netmarbleSHandler, with replies arriving in onNetmarbleSEvent
 * and onActivityResult. Those paths share the m_NS_* session fields and the request and dashboard
 * flags. Lifecycle callbacks take and release a screen wake lock, a Wi-Fi lock and audio focus.
 */
package com.syranor.rhythmsquare;

import Magpie.SS.Auth.DeveloperInfo;
import Magpie.SS.Buddy.BuddyInfo;
import Magpie.SS.Buddy.BuddyInfoList;
import Magpie.SS.Common.InstantIDList;
import Magpie.SS.Common.NickNameList;
import Magpie.SS.GameMaster.GamePlayHistoryInfo;
import Magpie.SS.GameMaster.GamePlayHistoryInfoList;
import Magpie.SS.IDarMsg;
import Magpie.SS.Profile.ProfileInfoList;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.ralnomex.NetmarbleS.NetmarbleS;
import com.ralnomex.NetmarbleS.dashboard.NMSDEnvironment;
import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NetmarbleSListener;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerNativeActivity;

/**
 * Serves as the SDK event listener (set in onCreate and again in onActivityResult) and as the
 * audio focus listener passed to requestAudioFocus and abandonAudioFocus.
 */
public class MainActivity extends UnityPlayerNativeActivity implements NetmarbleSListener, AudioManager.OnAudioFocusChangeListener{
	private String DEBUG_TAG = "UNITY_AND";
	private static final boolean IS_DEBUG = false;
	private static final int NETMARBLE_S_REAL_ZONE = 0;
	
	/**
	 * Non-null only while a spinner is showing. It is read and written only inside runnables
	 * posted to the UI thread, so Show and Hide cannot interleave on it.
	 */
	private ProgressDialog m_progressDialog = null;
	
	////////////////////////////////////////////////////////
	/////////////// LIFECYCLE ///////////////
	////////////////////////////////////////////////////////
	private PowerManager.WakeLock m_wakeLock = null;
	/**
	 * Both locks are null while released. TurnOnWakeLock creates and acquires a lock only when its
	 * field is null, and TurnOffWakeLock releases it and clears the field, so each lock instance
	 * is acquired once and released once.
	 */
	private WifiManager.WifiLock m_wifiLock = null;
	
	/**
	 * Takes the locks and audio focus, lets the Unity activity build its player, then starts the
	 * SDK manager and registers this activity for its events.
	 */
	@Override	
    public void onCreate(Bundle savedInstanceState) {
		Toast.makeText(this, "http://weibo.com/example_user", Toast.LENGTH_LONG).show();
		
		TurnOnWakeLock();
		
		SetFocusAudio();
		
		super.onCreate(savedInstanceState);
		
		mUnityPlayer.setPadding(0,0,0,0);
		
		NMSDManager.onCreate();
		// Routes every SDK event to onNetmarbleSEvent below.
		NMSDManager.setEventListener(this);
		
		// Only the three carrier store builds give rsqStoreManager the handler that turns purchase
		// results into IAP_PurchaseResult messages; the Google and ETC builds skip the
		// registration.
		switch(AndBindingParam.PLATFORM)
		{
		case AndBindingParam.ANDROID__SKT:
			rsqStoreManager.SetStoreKitHandler(m_storeHandler);
			break;
		case AndBindingParam.ANDROID__KT:
			rsqStoreManager.SetStoreKitHandler(m_storeHandler);
			break;
		case AndBindingParam.ANDROID__LGT:
			rsqStoreManager.SetStoreKitHandler(m_storeHandler);
			break;
		}
    }
	
	private void SetOptimizedScreenSize()
	{
		String model = Build.MODEL;
		
		if(model.equalsIgnoreCase("Galaxy Nexus"))
		{
			int screen_width = 0;
			int screen_height = 0;
			int resized_screen_width = 0;
			int resized_screen_height = 0;
			float fov_width = 0.0f;
			float fov_height = 0.0f;
			
			Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			screen_width = display.getWidth();
			screen_height = display.getHeight();
			resized_screen_width = screen_width;
			resized_screen_height = screen_height;
			
			fov_height = (float)screen_height / screen_width;
			fov_width = (float)screen_width / screen_height;
			
			Window window = getWindow();
	        
	        if(screen_width > 1000)
	        {
	        	resized_screen_width = 800;
	        	resized_screen_height = (int) (resized_screen_width * fov_height);
	        }
	        else if(screen_height > 1000)
	        {
	        	resized_screen_height = 800;
	        	resized_screen_width = (int) (resized_screen_height * fov_width);
	        }
	        Log.i(DEBUG_TAG, "SetOptimizedScreenSize To (" + resized_screen_width + ", " + resized_screen_height + ")");
	         
	        setTheme ( android.R.style.Theme_NoTitleBar_Fullscreen );  
	        requestWindowFeature(Window.FEATURE_NO_TITLE);  
	        getWindow().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  
	        window.setFormat(PixelFormat.RGB_565);
		}
	}
	
	/**
	 * Asks for permanent music-stream focus with this activity as listener; SetAbandonFocus
	 * releases it in onPause and onStop.
	 */
	private void SetFocusAudio()
	{
		 AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		 audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
	}
	
	private void SetAbandonFocus()
	{
		 AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		 audioManager.abandonAudioFocus(this);
	}
	
	@Override
	public void onAudioFocusChange(int focusChange) {
	}
	
	/**
	 * Safe to call repeatedly: a lock that is still held is left alone, so onStart, onRestart,
	 * onResume and onWindowFocusChanged can each call this without stacking acquisitions.
	 */
	private void TurnOnWakeLock()
	{
		if(m_wakeLock == null){
			// WAKE LOCK 
			m_wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "wakelock");
			m_wakeLock.acquire();
		}
		
		if(m_wifiLock == null)
		{
			// WIFI LOCK
			m_wifiLock = ((WifiManager) getSystemService(Context.WIFI_SERVICE)).createWifiLock("wifilock");
			// With reference counting on, each acquire must be balanced by one release;
			// TurnOffWakeLock issues exactly one release per created lock.
			m_wifiLock.setReferenceCounted(true);
			m_wifiLock.acquire();
			
		}
	}
	
	/**
	 * Releases and clears each lock that exists, so the next TurnOnWakeLock builds a new lock
	 * rather than reusing a released one.
	 */
	private void TurnOffWakeLock()
	{
		if(m_wakeLock != null)
		{
			m_wakeLock.release();
			m_wakeLock = null;
		}
		
		if(m_wifiLock != null)
		{
			m_wifiLock.release();
			m_wifiLock = null;
		}
	}
	
	/**
	 * Shuts the SDK manager down after the Unity player's own teardown, then drops any locks still
	 * held.
	 */
	@Override 
	protected void onDestroy()  { 
	  super.onDestroy();
	  NMSDManager.onDestroy();
	  TurnOffWakeLock();
	}
	
	/**
	 * Pausing gives up both locks and audio focus; onResume takes them back.
	 */
	@Override
	protected void onPause() {
	    super.onPause();
	    TurnOffWakeLock();
	    SetAbandonFocus();
	}

	@Override
	protected void onResume() {
	    super.onResume();
	    NMSDManager.onResume();
	    TurnOnWakeLock();
	    SetFocusAudio();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	  super.onConfigurationChanged(newConfig);
	}

	/**
	 * Runs on both focus gain and focus loss; the null checks in TurnOnWakeLock make this a no-op
	 * while the locks are already held.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		TurnOnWakeLock();
	}
	
	/**
	 * onStop mirrors onPause, and onRestart and onStart mirror onResume, so whichever pair of
	 * callbacks fires the lock and focus state ends up the same.
	 */
	@Override public void onStop() {
	    super.onStop();
	    NMSDManager.onStop();
	    TurnOffWakeLock();
	    SetAbandonFocus();
	}
  
	@Override public void onRestart() {
		super.onRestart();
		NMSDManager.onRestart();
	    TurnOnWakeLock();
	    SetFocusAudio();
	}
		 
	@Override public void onStart() {
	    super.onStart();
		NMSDManager.onStart();
	    TurnOnWakeLock();
	    SetFocusAudio();
	}
	
	////////////////////////////////////////////////////////
	/////////////// MAIN CLASS ///////////////
	////////////////////////////////////////////////////////
	
	public void HideAllView()
	{
		// Records AndBindingParam.NONE as the current request through ProcessMsg; ResetFullScreen
		// below does the same.
		ProcessMsg(AndBindingParam.NONE);
	}
	
	public void ResetFullScreen()
	{
		ProcessMsg(AndBindingParam.NONE);
	}
	
	
	
	public void CheckARM()
	{

		// ARM_CHECK reaches OnRsqEvent_ArmCheck through ProcessMsg.
		ProcessMsg(AndBindingParam.ARM_CHECK);
	}
	
	public void CheckDeviceID()
	{
		
		// CHECK_DEVICE_INFO makes OnRsqEvent_CheckDeviceInfo send the market, country, carrier and
		// device id messages back to Unity.
		ProcessMsg(AndBindingParam.CHECK_DEVICE_INFO);
	}
	
	
	////////////////////////////////////////////////////////
	/////////////// POPUP ///////////////
	////////////////////////////////////////////////////////
	
	public void AlertPopup_1Btn(String title, String msg, String okBtn)
	{
		// The popup text must sit in the shared fields before ProcessMsg runs, because
		// CreateDialogByParam reads them when the dialog is built.
		AndBindingParam.m_popup_type = AndBindingParam.POPUP_TYPE_BTN1;
		AndBindingParam.m_popup_Title = title;
		AndBindingParam.m_popup_Info = msg;
		AndBindingParam.m_popup_Btn_OK = okBtn;
		ProcessMsg(AndBindingParam.ALERT_1_BTN);
	}
	
	public void AlertPopup_2Btn(String title, String msg, String cancelBtn, String okBtn)
	{
		// The cancel label is stored only for the two-button type; CreateDialogByParam uses it for
		// the negative button.
		AndBindingParam.m_popup_type = AndBindingParam.POPUP_TYPE_BTN2;
		AndBindingParam.m_popup_Title = title;
		AndBindingParam.m_popup_Info = msg;
		AndBindingParam.m_popup_Btn_OK = okBtn;
		AndBindingParam.m_popup_Btn_Cancel = cancelBtn;
		ProcessMsg(AndBindingParam.ALERT_2_BTN);
	}
	
	public void AlertPopup_Btns(String title, String msg, String cancelBtn, String btnParam)
	{
		// The button labels arrive joined by "&&". String.split drops trailing empty parts, so
		// "Buy&&Gift&&" yields two labels and an empty string yields one empty label.
		String[] arrBtnSet = btnParam.split("&&");
		int nCount = arrBtnSet.length;
		
		// Two labels pick the three-button list popup (two items plus cancel). Three or more pick
		// the four-button one and use only the first three, so "A&&B&&C&&D" drops "D". Fewer than
		// two answer Unity at once with button "0".
		if(nCount == 2)
		{
			AndBindingParam.m_popup_type = AndBindingParam.POPUP_TYPE_BTN3;
			AndBindingParam.m_popup_Title = title;
			AndBindingParam.m_popup_Info = msg;
			AndBindingParam.m_popup_Btn_Item1 = arrBtnSet[0];
			AndBindingParam.m_popup_Btn_Item2 = arrBtnSet[1];
			AndBindingParam.m_popup_Btn_Cancel = cancelBtn;
			ProcessMsg(AndBindingParam.ALERT_3_BTN);
		}
		else if(nCount >= 3)
		{
			AndBindingParam.m_popup_type = AndBindingParam.POPUP_TYPE_BTN4;
			AndBindingParam.m_popup_Title = title;
			AndBindingParam.m_popup_Info = msg;
			AndBindingParam.m_popup_Btn_Item1 = arrBtnSet[0];
			AndBindingParam.m_popup_Btn_Item2 = arrBtnSet[1];
			AndBindingParam.m_popup_Btn_Item3 = arrBtnSet[2];
			AndBindingParam.m_popup_Btn_Cancel = cancelBtn;
			ProcessMsg(AndBindingParam.ALERT_4_BTN);
		}
		else
		{
			// ERROR
			UnityMsg("EventAlertViewClick", "0"); // Cancel.
		}
	}
	
	public void AlertPopup_Purchase(String title, String msg, String cancelBtn, String btnParam)
	{
		// Needs at least six "&&"-separated parts, read in the order Info1, Item1, Item2, Info2,
		// Item3, Item4. Any extra parts are ignored, and fewer answer Unity with button "0".
		String[] arrBtnSet = btnParam.split("&&");
		if(arrBtnSet.length < 6)
		{
			UnityMsg("EventAlertViewClick", "0"); // Cancel.
			UnityDebug("Close Popup Error");
		}
		else
		{
			AndBindingParam.m_popup_type = AndBindingParam.POPUP_TYPE_PURCHASE;
			AndBindingParam.m_popup_Title = title;
			AndBindingParam.m_popup_Info = msg;
			
			AndBindingParam.m_popup_Btn_Info1 = arrBtnSet[0];
			AndBindingParam.m_popup_Btn_Item1 = arrBtnSet[1];
			AndBindingParam.m_popup_Btn_Item2 = arrBtnSet[2];
			AndBindingParam.m_popup_Btn_Info2 = arrBtnSet[3];
			AndBindingParam.m_popup_Btn_Item3 = arrBtnSet[4];
			AndBindingParam.m_popup_Btn_Item4 = arrBtnSet[5];
			
			AndBindingParam.m_popup_Btn_Cancel = cancelBtn;
			ProcessMsg(AndBindingParam.ALERT_POPUP_PURCHASE);
		}
	}
	
	
	
	////////////////////////////////////////////////////////
	/////////////// Store ///////////////
	////////////////////////////////////////////////////////
	private final Handler m_storeHandler = new Handler() {
		// Runs on the looper of the thread that built the activity, since the Handler is created
		// without an explicit Looper. Codes 101, 102 and 103 map to Purchase, Cancel and Failed,
		// and any other code is ignored.
		public void handleMessage(Message msg)  { 
			switch(msg.what)
			{ 
				case 101:
					UnityMsg("IAP_PurchaseResult", "Purchase");
					break;
				case 102:
					UnityMsg("IAP_PurchaseResult", "Cancel");
					break;
				case 103:
					UnityMsg("IAP_PurchaseResult", "Failed");
					break;
				default:
					break;
			}
		}
	};
	
	public void IAP_RequestProduct(String productID)
	{
		UnityDebug("IAP_RequestProduct.. but not implemented.. T_T");
		String result = "VALID_DATA!";
		result += "AutoProductQuery!100";
		UnityMsg("IAP_LoadInfoResult", result);
		
	}

	public void IAP_PurchaseProduct(String productID, String productName, String productInfo)
	{
		UnityDebug("IAP_PurchaseProduct..");
		
		// The product fields are read back by OnRsqEvent_Purchase, which ProcessMsg calls
		// synchronously on the PURCHASE code.
		AndBindingParam.m_productID = productID;
		AndBindingParam.m_productName = productName;
		AndBindingParam.m_productInfo = productInfo;
		ProcessMsg(AndBindingParam.PURCHASE);
	}
	
	////////////////////////////////////////////////////////
	/////////////// WEB VIEW ///////////////
	////////////////////////////////////////////////////////
	public void WebView_LoadView(String url)
	{
		UnityDebug("WebView_LoadView.. : " + url);
		// url must not be null. An empty string falls back to a fixed default page.
		if(url.length() == 0) url = "http://mobile.netmarble.net/main.asp";
		
		AndBindingParam.m_web_url = url;
		// m_web_LoadType equals the number of POST field/data pairs the call sets, from 0 here up
		// to 6 in WithPost6. Pairs numbered above that count keep whatever an earlier call stored.
		AndBindingParam.m_web_LoadType = 0;
		
		ProcessMsg(AndBindingParam.WEB_VIEW);
	}
	
	public void WebView_LoadView_WithPost1(String url, String postField1, String postData1)
	{
		UnityDebug("WebView_LoadView_WithPost1.. but not implemented.. T_T : " + url);
		
		AndBindingParam.m_web_url = url;
		AndBindingParam.m_web_PostField1 = postField1;
		AndBindingParam.m_web_PostData1 = postData1;
		// Every WithPost variant follows this pattern: fill pairs 1..N, set the load type to N,
		// then dispatch WEB_VIEW to start rsqWebViewActivity.
		AndBindingParam.m_web_LoadType = 1;
		
		ProcessMsg(AndBindingParam.WEB_VIEW);
	}
	
	public void WebView_LoadView_WithPost2(String url, String postField1, String postData1, String postField2, String postData2)
	{
		UnityDebug("WebView_LoadView_WithPost2.. but not implemented.. T_T : " + url);
		
		UnityDebug("WebView_LoadView_WithPost2.. POST 1 : " + postField1 + "/" + postData1);
		UnityDebug("WebView_LoadView_WithPost2.. POST 2 : " + postField2 + "/" + postData2);
		
		AndBindingParam.m_web_url = url;
		AndBindingParam.m_web_PostField1 = postField1;
		AndBindingParam.m_web_PostData1 = postData1;
		AndBindingParam.m_web_PostField2 = postField2;
		AndBindingParam.m_web_PostData2 = postData2;
		AndBindingParam.m_web_LoadType = 2;
		
		ProcessMsg(AndBindingParam.WEB_VIEW);
		
	}
	
	public void WebView_LoadView_WithPost3(String url, String postField1, String postData1, String postField2, String postData2,
			String postField3, String postData3)
	{
		AndBindingParam.m_web_url = url;
		AndBindingParam.m_web_PostField1 = postField1;
		AndBindingParam.m_web_PostData1 = postData1;
		AndBindingParam.m_web_PostField2 = postField2;
		AndBindingParam.m_web_PostData2 = postData2;
		AndBindingParam.m_web_PostField3 = postField3;
		AndBindingParam.m_web_PostData3 = postData3;
		AndBindingParam.m_web_LoadType = 3;
		
		ProcessMsg(AndBindingParam.WEB_VIEW);
	}
	
	public void WebView_LoadView_WithPost4(String url, String postField1, String postData1, String postField2, String postData2,
			String postField3, String postData3, String postField4, String postData4)
	{
		AndBindingParam.m_web_url = url;
		AndBindingParam.m_web_PostField1 = postField1;
		AndBindingParam.m_web_PostData1 = postData1;
		AndBindingParam.m_web_PostField2 = postField2;
		AndBindingParam.m_web_PostData2 = postData2;
		AndBindingParam.m_web_PostField3 = postField3;
		AndBindingParam.m_web_PostData3 = postData3;
		AndBindingParam.m_web_PostField4 = postField4;
		AndBindingParam.m_web_PostData4 = postData4;
		AndBindingParam.m_web_LoadType = 4;
		
		ProcessMsg(AndBindingParam.WEB_VIEW);
	}
	
	public void WebView_LoadView_WithPost5(String url, String postField1, String postData1, String postField2, String postData2,
			String postField3, String postData3, String postField4, String postData4,
			String postField5, String postData5)
	{
		AndBindingParam.m_web_url = url;
		AndBindingParam.m_web_PostField1 = postField1;
		AndBindingParam.m_web_PostData1 = postData1;
		AndBindingParam.m_web_PostField2 = postField2;
		AndBindingParam.m_web_PostData2 = postData2;
		AndBindingParam.m_web_PostField3 = postField3;
		AndBindingParam.m_web_PostData3 = postData3;
		AndBindingParam.m_web_PostField4 = postField4;
		AndBindingParam.m_web_PostData4 = postData4;
		AndBindingParam.m_web_PostField5 = postField5;
		AndBindingParam.m_web_PostData5 = postData5;
		AndBindingParam.m_web_LoadType = 5;
		
		ProcessMsg(AndBindingParam.WEB_VIEW);
	}
	
	public void WebView_LoadView_WithPost6(String url, String postField1, String postData1, String postField2, String postData2,
			String postField3, String postData3, String postField4, String postData4,
			String postField5, String postData5, String postField6, String postData6)
	{
		AndBindingParam.m_web_url = url;
		AndBindingParam.m_web_PostField1 = postField1;
		AndBindingParam.m_web_PostData1 = postData1;
		AndBindingParam.m_web_PostField2 = postField2;
		AndBindingParam.m_web_PostData2 = postData2;
		AndBindingParam.m_web_PostField3 = postField3;
		AndBindingParam.m_web_PostData3 = postData3;
		AndBindingParam.m_web_PostField4 = postField4;
		AndBindingParam.m_web_PostData4 = postData4;
		AndBindingParam.m_web_PostField5 = postField5;
		AndBindingParam.m_web_PostData5 = postData5;
		AndBindingParam.m_web_PostField6 = postField6;
		AndBindingParam.m_web_PostData6 = postData6;
		AndBindingParam.m_web_LoadType = 6;
		
		ProcessMsg(AndBindingParam.WEB_VIEW);
	}
	
	////////////////////////////////////////////////////////
	/////////////// ETC ///////////////
	////////////////////////////////////////////////////////
	public void ShowLoadingIndicator()
	{
		UnityDebug("ShowLoadingIndicator.. but not implemented.. T_T");
	}
	
	public void RequestModelName()
	{
		UnityDebug("What is the Model Name?");
		// Answers synchronously with Build.MODEL, the same value OnRsqEvent_CheckDevice sends.
		String modelName = Build.MODEL;
		
		UnityMsg("RespondModelName", modelName);
	}
	
	public void TakePicture(String saveFileName, String fromCamera)
	{
		UnityDebug("TakePicture.. 나중에 만들겠삼?");
	}
	
	public void ShowProgressPopup()
	{
		// The dialog is created on the UI thread even when Unity calls from its own thread. The
		// null check means a second Show while one is visible does nothing, rather than opening a
		// second spinner.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(m_progressDialog == null)
				{
					m_progressDialog = new ProgressDialog(MainActivity.this);
					
					m_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					m_progressDialog.setMessage("잠시만 기다려 주세요...");
					m_progressDialog.setProgress(0);
					m_progressDialog.setMax(100);
					m_progressDialog.show();
				}
			}
		});
	}
	
	public void HideProgressPopup()
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Clearing the field after dismissing lets the next ShowProgressPopup create a
				// fresh dialog; calling Hide with nothing shown is a no-op.
				if(m_progressDialog != null)
				{
					m_progressDialog.dismiss();
					m_progressDialog = null;
				}
			}
		});
	}
	
	public void OpenMarketPage()
	{
		// Picks the store page by build platform on the UI thread; a PLATFORM value outside the
		// five listed cases opens nothing.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				switch(AndBindingParam.PLATFORM)
				{
				case	AndBindingParam.ANDROID__SKT:
				{
					OpenMarketPage_SKT();
				}
				break;
				case	AndBindingParam.ANDROID__KT:
				{
					OpenMarketPage_KT();
				}
				break;
				case	AndBindingParam.ANDROID__LGT:
				{
					OpenMarketPage_LGT();
				}
				break;
				case	AndBindingParam.ANDROID__GOOGLE:
				{
					OpenMarketPage_Google();
				}
				break;
				case	AndBindingParam.ANDROID__ETC:
				{
					OpenMarketPage_Etc();
				}
				break;
				
				}
			}
		});
	}
	
	private void OpenMarketPage_SKT()
	{
		
	}
	
	private void OpenMarketPage_KT()
	{
		try{
			// Sends an implicit ACTION_VIEW intent typed for the KT store app, with the product
			// identifiers as extras. Any exception from startActivity, such as no app handling
			// that type, is caught and ignored, so the game keeps running.
			Intent marketIT = new Intent(Intent.ACTION_VIEW);
			marketIT.setType("vnd.kt.olleh.storefront/detail.kt.olleh.storefront"); 
			marketIT.putExtra("CONTENT_TYPE", "APPLICATION");
			marketIT.putExtra("P_TYPE", "c");
			marketIT.putExtra("P_ID", "YOUR_OLLEH_P_ID");
			marketIT.putExtra("N_ID", "YOUR_OLLEH_N_ID");
			startActivity(marketIT);
		}
		catch( Exception e)
		{
			
		}
		
		
		
	}
	
	private void OpenMarketPage_LGT()
	{
		
	}
	
	private void OpenMarketPage_Google()
	{
		
	}
	
	private void OpenMarketPage_Etc()
	{
		
	}
	
	////////////////////////////////////////////////////////
	/////////////// NETMARBLE S ///////////////
	////////////////////////////////////////////////////////
	public void NetmarbleS_AutoLogin()
	{
		// 넷마블 서버에 로그인 
		ProcessMsg(AndBindingParam.NetmarbleS_AUTO_LOGIN);
	}
	
	public void NetmarbleS_OpenDashboardOrLogin()
	{
		// 넷마블 대쉬보드 열기
		ProcessMsg(AndBindingParam.NetmarbleS_OPEN_DASHBOARD);
	}
	
	public void NetmarbleS_GetMyProfile()
	{
		ProcessMsg(AndBindingParam.NetmarbleS_GET_MY_PROFILE);
	}
	
	public void NetmarbleS_GetFriendProfile(String instantID)
	{
		// The value is stored for OnRsqEvent_NetmarbleS_GetOtherProfile, which sends it as a
		// nickname lookup.
		AndBindingParam.m_netS_OtherID_ForSearch = instantID; 
		ProcessMsg(AndBindingParam.NetmarbleS_GET_OTHER_PROFILE);
	}
	
	public void NetmarbleS_GetFriendList()
	{
		ProcessMsg(AndBindingParam.NetmarbleS_GET_FRIEND_LIST);
	}
	
	public void NetmarbleS_AddFriend(String instantID)
	{
		// The stored id is passed to NetmarbleS.reqAddBuddy; the outcome arrives as event 10301.
		AndBindingParam.m_netS_OtherID_ForAddFriend = instantID;
		ProcessMsg(AndBindingParam.NetmarbleS_ADD_FRIEND);
	}
	
	
	////////////////////////////////////////////////////////
	/////////////// UNITY ///////////////
	////////////////////////////////////////////////////////
	public static void UnityMsg(String methodName)
	{
		// Every message goes to the Unity object "AndroidToolkitManager". This overload sends the
		// literal "none" when there is no argument.
		UnityPlayer.UnitySendMessage("AndroidToolkitManager", methodName, "none" );
	}
	
	public static void UnityMsg(String methodName, String param)
	{
		UnityPlayer.UnitySendMessage("AndroidToolkitManager", methodName, param );
	}
	
	public static void UnityDebug(String log)
	{
		// Prefixes the text with "In Android : " and delivers it to the Unity DebugLog method, not
		// to logcat.
		UnityPlayer.UnitySendMessage("AndroidToolkitManager", "DebugLog", "In Android : " + log );
	}
	
	public static void UnityPause()
	{
		UnityPlayer.UnitySendMessage("AndroidToolkitManager", "UnityPause", "none" );
		
	}
	
	public static void UnityResume()
	{
		UnityPlayer.UnitySendMessage("AndroidToolkitManager", "UnityResume", "none" );
		
	}
	
	////////////////////////////////////////////////////////
	/////////////// ANDROID ///////////////
	////////////////////////////////////////////////////////
	private void ProcessMsg(int msg)
	{
		// Code 100 and any other unlisted value only set g_request and dispatch nothing here.
		AndBindingParam.g_request = msg;
		
		// The request code is written to AndBindingParam.g_request before dispatch, so code
		// running later can see which request is current.
		switch(msg)
		{
		// One- and two-button alerts use the activity's managed dialog (bList false). The three-,
		// four-button and purchase popups open rsqListAlertActivity (bList true).
		case AndBindingParam.ALERT_1_BTN:
			OnRsqEvent_Alert(false);
			break;
			
		case AndBindingParam.ALERT_2_BTN:
			OnRsqEvent_Alert(false);
			break;
			
		case AndBindingParam.ALERT_3_BTN:
			OnRsqEvent_Alert(true);
			break;
			
		case AndBindingParam.ALERT_4_BTN:
		case AndBindingParam.ALERT_POPUP_PURCHASE:
			OnRsqEvent_Alert(true);
			break;
			
		case AndBindingParam.WEB_VIEW:
			OnRsqEvent_WebView();
			break;
		case AndBindingParam.PURCHASE:
			OnRsqEvent_Purchase();
			break;
		case AndBindingParam.ARM_CHECK:
			OnRsqEvent_ArmCheck();
			break;
		case AndBindingParam.CHECK_DEVICE:
			OnRsqEvent_CheckDevice();
			break;
			
		case AndBindingParam.CHECK_DEVICE_INFO:
			OnRsqEvent_CheckDeviceInfo();
			break;
			
		case AndBindingParam.NetmarbleS_AUTO_LOGIN:
			// Every NetmarbleS request marks a login or profile request as pending.
			// onNetmarbleSEvent and onActivityResult ignore several events while this flag is
			// false, and NetmarbleS_AuthReturn clears it.
			m_bNetmarbleS_IsRequest = true;
			OnRsqEvent_NetmarbleS_Auto_Login();
			break;
			
		case AndBindingParam.NetmarbleS_OPEN_DASHBOARD:
			m_bNetmarbleS_IsRequest = true;
			OnRsqEvent_NetmarbleS_OpenDashBoard();
			break;
			
		case AndBindingParam.NetmarbleS_RELOGIN:
			m_bNetmarbleS_IsRequest = true;
			OnRsqEvent_NetmarbleS_Relogin();
			break;
			
		case AndBindingParam.NetmarbleS_GET_MY_PROFILE:
			m_bNetmarbleS_IsRequest = true;
			OnRsqEvent_NetmarbleS_GetMyProfile();
			break;
			
		case AndBindingParam.NetmarbleS_GET_OTHER_PROFILE:
			m_bNetmarbleS_IsRequest = true;
			OnRsqEvent_NetmarbleS_GetOtherProfile();
			break;
			
		case AndBindingParam.NetmarbleS_GET_FRIEND_LIST:
			m_bNetmarbleS_IsRequest = true;
			OnRsqEvent_NetmarbleS_GetFriendList();
			break;
			
		case AndBindingParam.NetmarbleS_ADD_FRIEND:
			m_bNetmarbleS_IsRequest = true;
			OnRsqEvent_NetmarbleS_AddFriend();
			break;
		}
	}
	
	////////////////////////////////////////////////////////
	/////////////// ALERT ///////////////
	////////////////////////////////////////////////////////
	private void OnRsqEvent_Alert(final boolean bList){
		// Both branches run on the UI thread because dialogs and activity starts must come from
		// it, while the Unity calls arrive on another thread.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(bList)
				{
					UnityDebug("Show Popup Msg List");
					Intent intent = new Intent(MainActivity.this, rsqListAlertActivity.class);
					// The list popup reads its title, message and button labels from the
					// AndBindingParam fields; the Intent carries no extras.
					intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					MainActivity.this.startActivity(intent);
				}
				else
				{
					// Managed dialogs are cached by id, so dialog 0 is removed first. That forces
					// onCreateDialog to build it again from the current popup fields; without the
					// remove, a second alert would reuse the first one's text.
					removeDialog(0);
					showDialog(0);
				}
			}
		});	
	}
	
	
	private AlertDialog CreateDialogByParam()
	{
		AlertDialog newPopup = null;
		
		// Builds a dialog only for POPUP_TYPE_BTN1 and POPUP_TYPE_BTN2; any other type returns
		// null, which onCreateDialog turns into a cancel reply.
		switch(AndBindingParam.m_popup_type)
		{
			case	AndBindingParam.POPUP_TYPE_BTN1:
			{
				// setCancelable(false) means the only way out is a button, so Unity always gets an
				// EventAlertViewClick reply and a UnityResume.
				newPopup = new AlertDialog.Builder(MainActivity.this)
					.setTitle(AndBindingParam.m_popup_Title)
					.setMessage(AndBindingParam.m_popup_Info)
					.setCancelable(false)
					.setPositiveButton(AndBindingParam.m_popup_Btn_OK, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The single button reports index "0", the same value the two-button
							// popup uses for cancel.
							UnityMsg("EventAlertViewClick", "0");
							UnityDebug("Close Popup OK");
							UnityResume();
							dialog.dismiss();
						}})
					.create();
			}
			break;
			
			case	AndBindingParam.POPUP_TYPE_BTN2:
			{
				newPopup = new AlertDialog.Builder(MainActivity.this)
					.setTitle(AndBindingParam.m_popup_Title)
					.setMessage(AndBindingParam.m_popup_Info)
					.setCancelable(false)
					.setPositiveButton(AndBindingParam.m_popup_Btn_OK, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// In the two-button popup the positive button reports "1" and the
							// negative one "0".
							UnityMsg("EventAlertViewClick", "1");
							UnityDebug("Close Popup OK");
							UnityResume();
							dialog.dismiss();
						}})
					.setNegativeButton(AndBindingParam.m_popup_Btn_Cancel, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							UnityMsg("EventAlertViewClick", "0");
							UnityDebug("Close Popup Cancel");
							UnityResume();
							dialog.dismiss();
						}})
					.create();
			}
			break;
		}
		
		return newPopup;
	}
	
	@Override
    protected void onPrepareDialog(int id, Dialog dialog) {
		CreateDialogByParam();
    }
	
	@Override
    protected Dialog onCreateDialog(int id) {
		// Called by showDialog(0) after the removeDialog in OnRsqEvent_Alert, so it rebuilds the
		// popup each time.
		AlertDialog newPopup = CreateDialogByParam();
		
		// When no dialog could be built, Unity still receives a cancel ("0") and a resume, so the
		// game does not wait for a click that can never happen.
		if(newPopup == null)
		{
			super.onCreateDialog(id);
			UnityMsg("EventAlertViewClick", "0"); // Cancel.
			UnityDebug("Close Popup Error");
			UnityResume();
		}
        return newPopup;
    }
	
	////////////////////////////////////////////////////////
	/////////////// WEB VIEW ///////////////
	////////////////////////////////////////////////////////
	
	private void OnRsqEvent_WebView(){
		
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UnityDebug("New Load Web!");
				
				// The URL, load type and POST pairs travel through AndBindingParam; the Intent
				// only names the activity and asks for a new task.
				Intent intent = new Intent(MainActivity.this, rsqWebViewActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				MainActivity.this.startActivity(intent);
				
				
			}
		});		
		
	}
	
	////////////////////////////////////////////////////////
	/////////////// PURCHASE ///////////////
	////////////////////////////////////////////////////////
	
	private void OnRsqEvent_Purchase(){
		
		// Only the SKT and KT builds start a store activity. Both hand the product to
		// rsqStoreManager first, with an empty third argument, and results come back through
		// m_storeHandler. Other platforms do nothing.
		switch(AndBindingParam.PLATFORM)
		{
			case	AndBindingParam.ANDROID__SKT:
			{
				rsqStoreManager.Request_Purchase(AndBindingParam.m_productID, AndBindingParam.m_productName, "", AndBindingParam.m_productInfo);
				
				Intent storeIntent = new Intent(MainActivity.this, rsqStoreActivity_TStore.class);
				startActivity(storeIntent);
			}
			break;
			case	AndBindingParam.ANDROID__KT:
			{
				rsqStoreManager.Request_Purchase(AndBindingParam.m_productID, AndBindingParam.m_productName, "", AndBindingParam.m_productInfo);
				
				Intent storeIntent = new Intent(MainActivity.this, rsqStoreActivity_OllehStore.class);

				startActivity(storeIntent);
			}
			break;
		}
	}
	
	////////////////////////////////////////////////////////
	/////////////// CHECK ARM ///////////////
	////////////////////////////////////////////////////////
	private void OnRsqEvent_ArmCheck(){
	}

	////////////////////////////////////////////////////////
	/////////////// GET DEVICE INFO ///////////////
	////////////////////////////////////////////////////////
	private void OnRsqEvent_CheckDevice(){
		String modelName = Build.MODEL;
		
		UnityMsg("RespondModelName", modelName);
	}
	
	private void OnRsqEvent_CheckDeviceInfo(){
		// Sends four separate Unity messages in a fixed order: market name by build platform, then
		// SIM country ISO, network operator name and device id.
		TelephonyManager telephony_info = 
				(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		
		/////// MARKET INFO
		switch(AndBindingParam.PLATFORM)
		{
		case	AndBindingParam.ANDROID__SKT:
		{
			UnityMsg("RespondMarketName", "SKT");
		}
		break;
		
		case	AndBindingParam.ANDROID__KT:
		{
			UnityMsg("RespondMarketName", "KT");
		}
		break;
		
		case	AndBindingParam.ANDROID__LGT:
		{
			UnityMsg("RespondMarketName", "LGT");	
		}
		break;
		
		case	AndBindingParam.ANDROID__GOOGLE:
		{
			UnityMsg("RespondMarketName", "Google");
		}
		break;
		
		case	AndBindingParam.ANDROID__ETC:
		{
			UnityMsg("RespondMarketName", "Etc");
		}
		break;
		
		}
		
		/////// ISO INFO
		String countryCode = telephony_info.getSimCountryIso(); 
		// getSimCountryIso and getNetworkOperatorName can return empty strings, for example when
		// there is no SIM; those values are forwarded unchanged.
		UnityMsg("RespondCountryCode", countryCode);
		
		
		/////// TELECOM INFO
		String Carrier = telephony_info.getNetworkOperatorName();
		UnityMsg("RespondCarrierName", Carrier);
		
		/////// DEVICE ID
		String deviceID = telephony_info.getDeviceId();
		// getDeviceId needs the READ_PHONE_STATE permission; the result is sent as RespondModelID.
		UnityMsg("RespondModelID", deviceID);
		
	}

	////////////////////////////////////////////////////////
	/////////////// NETMARBLE S ///////////////
	////////////////////////////////////////////////////////
	// Netmarble Setting Value.
	private int m_NetmarbleDevMode = NETMARBLE_S_REAL_ZONE;
	
	// Netmarble S ID & Auth Token
	private int m_NS_AccountType = -1;
	/**
	 * Session values packed by Get_NetmarbleS_AuthParam. The account type just above stays -1
	 * until one of the login paths fills it, and the 10001 event and onActivityResult branch on
	 * that -1.
	 */
	private String m_NS_InstantID = "";
	private String m_NS_AuthToken = "";
	private String m_NS_DeviceKey = "";
	private String m_NS_NetmarbleID= "";
	private String m_NS_NickName = "";
	private String m_NS_UserImagePath = "";
	private String m_NS_BirthDate = "";
	private int m_NS_Gender = 0;
	
	// PIGEON
	private String NetMarbleS_GameCode = "rhythm";
		
	// NMSD Manager
	private boolean m_bInitNetMarbleS = false;
	/**
	 * Set just before the dashboard is opened and cleared by the first onActivityResult
	 * afterwards, so only a result following a dashboard launch from this code finishes the login.
	 */
	private boolean m_bNetmarbleS_OpenDashboard = false;
	/**
	 * Limits the "connected" toast on event 10000 to the first time.
	 */
	private boolean m_bNetmarbleS_InfoConnected = false;
	/**
	 * True from a NetmarbleS request in ProcessMsg until NetmarbleS_AuthReturn sends a reply to
	 * Unity.
	 */
	private boolean m_bNetmarbleS_IsRequest = false;
	
	/////////////////////////////////////////
	// NetmarbleS Init
	////////////////////////////////////////
	private void InitNetmarbleS() {
		
		// The init flag is set inside the UI-thread runnable, before the SDK is initialised, so
		// netmarbleSHandler sends later messages to the request branches rather than calling this
		// again.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				m_bInitNetMarbleS = true;
				
				DeveloperInfo devInfo = new DeveloperInfo();
				devInfo.secretKey = "";
				devInfo.gameCode = NetMarbleS_GameCode;
				
				// NMSDEnvironment 오버라이팅
				NMSDEnvironment enviromnent = new NMSDEnvironment()
				{
					@Override
					public boolean isLogging() {
						return m_NetmarbleDevMode == NETMARBLE_S_REAL_ZONE ? false : true; // 개발중에는 true, 릴리즈시에는 false
					}

					@Override
					public String getMaintenanceUrl() {
						// Each URL getter picks its host from m_NetmarbleDevMode: 1 and 2 select
						// their own hosts, and any other value, including the default
						// NETMARBLE_S_REAL_ZONE (0), selects the default host.
						return m_NetmarbleDevMode == 1 ? "http://alpha-m.api.netmarble.net/netmarbleS" : ( 
								m_NetmarbleDevMode == 2 ? "http://beta-m.api.netmarble.net/netmarbleS" : "http://m.api.netmarble.net/netmarbleS");
					}
					
					@Override
					public String getSignServerUrl() {
						return m_NetmarbleDevMode == 1 ? "https://alpha-sign.netmarble.net/application/authenticate" : ( 
								m_NetmarbleDevMode == 2 ? "https://beta-sign.netmarble.net/application/authenticate" : "https://sign.netmarble.net/application/authenticate");
					}

					@Override
					public String getMagpieGSServerAddress() {
						// Unlike the other getters, the game-server address has no separate case
						// for mode 2, so mode 2 uses the default address.
						return m_NetmarbleDevMode == 1 ? "pigeon-gs.qa.common.netmarble.net" : "pigeon-gs.common.netmarble.net";
					}

					@Override
					public int getMagpieGSServerPort() {
						return 25240;
					}

					@Override
					public String getImageServerUrl() {
						return "http://cfile.img.netmarble.kr/netmarbleS/profile/";
					}

					@Override
					public String getMobileUrl() {
						return m_NetmarbleDevMode == 1 ? "http://alpha-m.netmarble.net/" : ( 
								m_NetmarbleDevMode == 2 ? "http://beta-m.netmarble.net/" : "http://m.netmarble.net/");
					}

					@Override
					public String getNMSUrl() {
						return m_NetmarbleDevMode == 1 ? "http://alpha-m.nms.netmarble.net/" : ( 
								m_NetmarbleDevMode == 2 ? "http://beta-m.nms.netmarble.net/" : "http://m.nms.netmarble.net/");
					}

					@Override
					public String getHelpdeskUrl() {
						return "http://helpdesk.netmarble.net/mobile/";
					}
					
					@Override
					public String getGameBannerUrl() {
						return m_NetmarbleDevMode == 1 ? "http://alpha-m.api.netmarble.net/banner/" : ( 
								m_NetmarbleDevMode == 2 ? "http://beta-m.api.netmarble.net/banner/" : "http://m.api.netmarble.net/banner/");
					}

					@Override
					public String getRDCodeUrl() {
						return "http://nrd.netmarble.net/";
					}
					
					@Override
					public String getNetmarbleFindIDUrl() {
						return "http://member.netmarble.net/Inquiry/PopInquiryID.asp";
					}
					
					@Override
					public String getNetmarbleFindPasswordUrl() {
						return "http://member.netmarble.net/Inquiry/PopInquiryPW.asp";
					}
				};
				
				// NMSDManager 초기화
				NMSDManager.initialize(MainActivity.this, devInfo, enviromnent);
			}
		});
	}
	
	
	
	/////////////////////////////////////////
	// NetmarbleSListener Listener
	////////////////////////////////////////
	@Override
	public void onNetmarbleSEvent(int msgid, int errorCode, IDarMsg e, String... params) {	
		
		// Message ids not listed here fall to default and are ignored.
		switch(msgid){	
		// Only the first connect event after launch flips the flag and shows a toast; later ones
		// do nothing.
		case 10000:
			if(!m_bNetmarbleS_InfoConnected)
			{
				m_bNetmarbleS_InfoConnected = true;
				// NetmarbleS 서버에 연결 성공.
				Toast.makeText(this, "넷마블 S에 연결되었습니다.", Toast.LENGTH_LONG).show();
			}
			break;
		// A disconnect while no request is pending is ignored. During a request, a session with no
		// account yet (-1) is filled with fixed guest values and reported to Unity as a success,
		// while an existing session only gets a toast.
		case 10001:
			if(!m_bNetmarbleS_IsRequest)
			{
				// Connection을 유지하고 있으므로, Request가 아닌데 연결이 끊기는 것은
				// 일시적 error로 간주.
				break;
			}
			
			if(m_NS_AccountType == -1) // 아직 계정 정보가 없으면 손님 계정으로 접속
			{
				Toast.makeText(
						this,
						"넷마블 S에 접속할 수 없습니다. 손님 계정으로 접속합니다. [메뉴->넷마블S]에서 정식 계정으로 전환할 수 있습니다.",
						Toast.LENGTH_LONG).show();
				
				m_NS_AccountType = AndBindingParam.NetmarbleS_ACCOUT_TYPE__GUEST;
				m_NS_InstantID = "abcd";
				m_NS_AuthToken = "abcdeTest";
				m_NS_DeviceKey = "deviceTestKey";
				m_NS_NetmarbleID = "guest";
				m_NS_NickName = "GUEST";
				m_NS_UserImagePath = "none";
				m_NS_Gender = 0;
				m_NS_BirthDate = "1988_01_01";
				NetmarbleS_AuthReturn(true, "true");
				
				
			}
			else
			{
				// NetmarbleS 서버 유실 : 
				Toast.makeText(
						this,
						"네트워크 연결이 끊겼습니다. 잠시 뒤에 접속을 시도합니다.",
						Toast.LENGTH_LONG).show();
			}
			
			break;
			
		// errorCode 0 does nothing. Every nonzero code sends NetS_Result_Error and then closes the
		// activity with finish(); the specific codes only choose the message text.
		case 10004:
			if (errorCode != 0) {
				// NetmarbleS 이용을 위한 권한 부여. 권한 부여가 되지 않으면 게임 이용이 불가능함.
				if (errorCode == 66050) {
					// NetmarbleS 서버 정검중.
					NetmarbleS_AuthReturn(false,
							"넷마블S 서버 점검 중입니다. 잠시 뒤에 실행해주세요.");
					finish();
				} else if (errorCode == 66051
						) {
					// 최신 버전 확인
					NetmarbleS_AuthReturn(false,
							"최신 버전의 어플리케이션이 아닙니다. 업데이트를 확인해주세요.");
					finish();
				}
				else if(errorCode == 66052)
				{
					NetmarbleS_AuthReturn(false,
							"SD카드를 지원하지 않는 기기에서는 실행되지 않습니다.");
					finish();
				}
				else {
					// 이 오류가 뜨면 앱을 종료시키자.
					NetmarbleS_AuthReturn(false,
							"에러가 발생했습니다. 게임을 종료합니다.");
					finish();
				}
			}
			break;
		// Same pattern as 10004 with one special-cased code: any nonzero errorCode reports a
		// failure to Unity and finishes the activity.
		case 10005:
			if (errorCode != 0) {
				// NetmarbleS 이용을 위한 권한 부여. 권한 부여가 되지 않으면 게임 이용이 불가능함.
				if(errorCode == 66052)
				{
					NetmarbleS_AuthReturn(false,
							"SD카드를 지원하지 않는 기기에서는 실행되지 않습니다.");
					finish();
				}
				else {
					// 이 오류가 뜨면 앱을 종료시키자.
					NetmarbleS_AuthReturn(false,
							"에러가 발생했습니다. 게임을 종료합니다.");
					finish();
				}
			}
			break;
		// With a request pending, the SDK's account data is copied into the session fields and the
		// user's own profile is requested; the reply arrives as 10102.
		case 10012:
			if(!m_bNetmarbleS_IsRequest)
			{
				break;
			}
			
			{
				// The SDK values -1, 0, 1 and 2 map to GUEST, NONE, SimpleID and NetmarbleID; any
				// other value leaves m_NS_AccountType as it was. The same mapping appears in
				// onActivityResult and netmarbleSHandler.
				switch (NetmarbleS.getAccountType()) {
				case -1: // 계정이 없는 경우.
					m_NS_AccountType = AndBindingParam.NetmarbleS_ACCOUT_TYPE__GUEST;
					break;
				case 0: // 개발용 계정
					m_NS_AccountType = AndBindingParam.NetmarbleS_ACCOUT_TYPE__NONE;
					break;
				case 1: // 간편 계정
					m_NS_AccountType = AndBindingParam.NetmarbleS_ACCOUT_TYPE__SimpleID;
					break;
				case 2: // 넷마블 계정
					m_NS_AccountType = AndBindingParam.NetmarbleS_ACCOUT_TYPE__NetmarbleID;
					break;
				}
				m_NS_InstantID = NetmarbleS.getInstantID();
				m_NS_AuthToken = NetmarbleS.getAuthToken();
				m_NS_DeviceKey = NetmarbleS.getDeviceKey();
				m_NS_NetmarbleID = NetmarbleS.getNetmarbleID();	
				
				OnRsqEvent_NetmarbleS_GetMyProfile();
			}
			break;
		// With a request pending, this shows a toast and sends handler message 2, which logs the
		// SDK out; the pending flag stays set.
		case 10013:
			if(!m_bNetmarbleS_IsRequest)
			{
				break;
			}
			
			{
				// 중복 로그인시에는 로그아웃 후 로그인 다시.
				Toast.makeText(this,
						"중복된 로그인 시도입니다. 다른 계정으로 접속해주세요.",
						Toast.LENGTH_LONG).show();
				
				OnRsqEvent_NetmarbleS_Relogin();
			}
			break;
		// Own-profile reply. On success the first entry supplies the nickname and image, gender
		// and birth date are given fixed values, and the session is reported to Unity.
		case 10102:
			// 접속자의 프로필 가져오기 성공
			if (errorCode == 0) {
				ProfileInfoList profileInfoList = (ProfileInfoList) e;
				if (profileInfoList.infos.size() > 0) {
					m_NS_NickName = profileInfoList.infos.get(0).nickName;
					m_NS_UserImagePath = profileInfoList.infos.get(0).profileImage;
					m_NS_Gender = 0;
					m_NS_BirthDate = "1988-04-09";
					
					NetmarbleS_AuthReturn(true, "true");
				}
				else {
					// An empty profile list sends no reply to Unity; the dashboard is opened
					// again, so the request stays pending until a later event answers it.
					Toast.makeText(MainActivity.this,
							"계정 정보를 확인할 수 없습니다.",
							3).show();
					OnRsqEvent_NetmarbleS_OpenDashBoard();
				}
			}
			else {
				// Any nonzero errorCode ends the pending request with a failure message.
				NetmarbleS_AuthReturn(false, "계정 정보를 확인할 수 없습니다.");
			}
			break;
		case 10105: // 다른 사람의 프로필을 가져옴때 성공 여부
			if (errorCode == 0) {
				ProfileInfoList profileInfoList = (ProfileInfoList) e;
				if (profileInfoList.infos.size() > 0) {
					Toast.makeText(MainActivity.this,
							profileInfoList.infos.get(0).nickName,
							3).show();
				}
			}
			break;
		// Only toasts counts, returning nothing to Unity. For example, three buddies with play
		// histories [rhythm, x], [x] and [rhythm] give a total of 3 and a game count of 2.
		case 10300: // 친구 리스트 가져오기 성공.
			if (errorCode == 0) {
				// 내 친구정보 보이기 (임시 검증용도)
				BuddyInfoList buddyInfoList = (BuddyInfoList) e;
				
				Toast.makeText(
						MainActivity.this,
						"전체 친구 : " + buddyInfoList.infos.size()
								+ "명", 3).show();
				
				String GameCode = NetMarbleS_GameCode; // 이 게임을 플레이하는 친구만
				BuddyInfoList GameBuddyInfoList = new BuddyInfoList();
				for (BuddyInfo buddy : buddyInfoList.infos) {
					// 검색
					GamePlayHistoryInfoList gameInfoList = buddy.profileInfo.gamePlayHistoryInfoList;
					// The break after the first matching game code stops the scan, so a buddy with
					// several matching entries is added only once.
					for (GamePlayHistoryInfo gameInfo : gameInfoList.infos) {
						if (gameInfo.gameCode.equals(GameCode)) {
							GameBuddyInfoList.infos.add(buddy);
							break;
						}
					}
				}

				Toast.makeText(
						MainActivity.this,
						"이 게임을 플레이하는 친구 : "
								+ GameBuddyInfoList.infos.size() + "명", 3)
						.show();

			}
			break;
		// On success the reply carries the added BuddyInfo, and its nickname is shown in a toast.
		case 10301: // 친구 추가 성공 여부
			if (errorCode == 0) {
				BuddyInfo buddy = (BuddyInfo) e;
				Toast.makeText(MainActivity.this,
						buddy.profileInfo.nickName,
						3).show();
			}
			break;

		default:
			break;
		}

	}
	
	/////////////////////////////////////////
	// Netmarble Callback
	////////////////////////////////////////
	
	private void NetmarbleS_AuthReturn(boolean bSuccess, String msg)
	{
		// The pending flag is cleared before the reply goes out, so disconnect, login and
		// duplicate-login events arriving afterwards are ignored until Unity starts a new request.
		m_bNetmarbleS_IsRequest = false;
		
		if(bSuccess)
		{
			UnityMsg("NetS_ReturnValue", Get_NetmarbleS_AuthParam());
			
			
		}
		else
		{
			UnityMsg("NetS_Result_Error", msg);
		}
	}
	
	
	private String Get_NetmarbleS_AuthParam()
	{
		// ID_PostFix2 comes from the build platform and ID_PostFix from the account type. A value
		// matching no case leaves its suffix empty.
		String ID_PostFix = "";
		String ID_PostFix2 = "";
		
		switch(AndBindingParam.PLATFORM)
		{
			case	AndBindingParam.ANDROID__SKT:
			{
				ID_PostFix2 = "_SKT";
			}
			break;
			
			case	AndBindingParam.ANDROID__KT:
			{
				ID_PostFix2 = "_KT";
			}
			break;
			
			case	AndBindingParam.ANDROID__LGT:
			{
				ID_PostFix2 = "_LGT";	
			}
			break;
			
			case	AndBindingParam.ANDROID__GOOGLE:
			{
				ID_PostFix2 = "_Google";
			}
			break;
			
			case	AndBindingParam.ANDROID__ETC:
			{
				ID_PostFix2 = "_EtcAnd";
			}
			break;
		}
		
		switch(m_NS_AccountType)
		{
		case AndBindingParam.NetmarbleS_ACCOUT_TYPE__NONE:
			ID_PostFix = "__None";
			break;
		case AndBindingParam.NetmarbleS_ACCOUT_TYPE__SimpleID:
			ID_PostFix = "__Simp";
			break;
		case AndBindingParam.NetmarbleS_ACCOUT_TYPE__NetmarbleID:
			ID_PostFix = "__Netm";
			break;
		case AndBindingParam.NetmarbleS_ACCOUT_TYPE__GUEST:
			ID_PostFix = "__Gues";
			break;
		}
		
		// Key/value pairs are joined by del_2 and the pairs by del_1, with values inserted
		// unescaped, e.g. "INSTANT_ID[!^!]id1]*]^[*[AUTH_TOKEN[!^!]...". The birth date is not
		// included.
		String param = "";
		String del_1 = "]*]^[*[";
		String del_2 = "[!^!]";
		
		param += ("INSTANT_ID" + del_2 + m_NS_InstantID);
		param += (del_1 + "AUTH_TOKEN" + del_2 + m_NS_AuthToken);
		param += (del_1 + "DEVICE_KEY" + del_2 + m_NS_DeviceKey);
		// The account suffix comes before the platform suffix, so an id "guest" with a GUEST
		// account on a Google build becomes "guest__Gues_Google".
		param += (del_1 + "NETMARBLE_ID" + del_2 + m_NS_NetmarbleID + ID_PostFix + ID_PostFix2);
		param += (del_1 + "ACCOUNT_TYPE" + del_2 + m_NS_AccountType);
		param += (del_1 + "NICK_NAME" + del_2 + m_NS_NickName);
		param += (del_1 + "PROFILE_IMAGE" + del_2 + m_NS_UserImagePath);
		param += (del_1 + "SEX_TYPE" + del_2 + m_NS_Gender);
		
		return param;
	}
	
	////////////////////////////////////////////////////////
	/////////////// NETMARBLE S request ///////////////
	////////////////////////////////////////////////////////
	
	private void OnRsqEvent_NetmarbleS_Auto_Login()
	{
		// 비동기 thread 실행 -> Handler로 ....
		netmarbleSHandler.sendEmptyMessage(1);
	}
	
	// Netmarble Handler를 부르기 위한 사전 준비 함수들
	private void OnRsqEvent_NetmarbleS_OpenDashBoard() 
	{
		// What 0 opens the dashboard, 1 is the auto-login path, and 2 logs out. Posting to the
		// handler runs the work on a later loop turn rather than inside the Unity call.
		netmarbleSHandler.sendEmptyMessage(0);
	}
	
	private void OnRsqEvent_NetmarbleS_Relogin()
	{
		netmarbleSHandler.sendEmptyMessage(2);
	}
	
	private void OnRsqEvent_NetmarbleS_GetMyProfile()
	{
		// Asks for the profile of the SDK's current instant id only; onNetmarbleSEvent handles the
		// reply.
		String InstantID = NetmarbleS.getInstantID();
		InstantIDList targetList = new InstantIDList();
		targetList.instantList.add(InstantID);
		NetmarbleS.reqProfileInfoList(targetList);
	}
	
	private void OnRsqEvent_NetmarbleS_GetOtherProfile()
	{
		// The id stored by NetmarbleS_GetFriendProfile goes into a NickNameList, so the server
		// looks it up as a nickname.
		String InstantID = AndBindingParam.m_netS_OtherID_ForSearch;
		NickNameList targetList = new NickNameList();
		targetList.nickList.add(InstantID);
		NetmarbleS.reqProfileInfoListByNickName(targetList);
	}
	
	
	// 친구 리스트 가져오기
	private void OnRsqEvent_NetmarbleS_GetFriendList()
	{
		// Requests the buddy list of the logged-in user; the result is summarised in the 10300
		// case.
		String InstantID = NetmarbleS.getInstantID();
		NetmarbleS.reqBuddyList(InstantID);
	}
	
	private void OnRsqEvent_NetmarbleS_AddFriend()
	{
		// 다른 사람의 인스턴트 아이디
		NetmarbleS.reqAddBuddy(AndBindingParam.m_netS_OtherID_ForAddFriend, "");
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The SDK listener is registered again before anything else so later SDK events keep
		// reaching this activity.
		super.onActivityResult(requestCode, resultCode, data);
		
		NMSDManager.setEventListener(this);
		
		// 넷마블 로그인 시도 이후.
		if(!m_bNetmarbleS_OpenDashboard)
		{
			return;
		}
		
		// The dashboard flag is cleared before the pending check, so this result is consumed once
		// even when no request is pending.
		m_bNetmarbleS_OpenDashboard = false;
		
		if(!m_bNetmarbleS_IsRequest)
		{
			return;
		}
		
		// 계정 확인
		if(!NMSDManager.isConnected()){
			// While disconnected, a session that already has an account is reported from the
			// cached fields as a success; one with no account (-1) is reported as a failure.
			if(m_NS_AccountType == -1)
			{
				NetmarbleS_AuthReturn(false, "not logined");
			}
			else
			{
				NetmarbleS_AuthReturn(true, "true");
			}
		}
		else
		{
			// While connected and logged in, the account data is copied and the profile fetch
			// continues the login; if not logged in, the request fails.
			if(NetmarbleS.isLogin())
			{
				// 넷마블 S 계정
				switch (NetmarbleS.getAccountType()) {
				case -1: // 계정이 없는 경우.
					m_NS_AccountType = AndBindingParam.NetmarbleS_ACCOUT_TYPE__GUEST;
					break;
				case 0: // 개발용 계정
					m_NS_AccountType = AndBindingParam.NetmarbleS_ACCOUT_TYPE__NONE;
					break;
				case 1: // 간편 계정
					m_NS_AccountType = AndBindingParam.NetmarbleS_ACCOUT_TYPE__SimpleID;
					break;
				case 2: // 넷마블 계정
					m_NS_AccountType = AndBindingParam.NetmarbleS_ACCOUT_TYPE__NetmarbleID;
					break;
				}
				m_NS_InstantID = NetmarbleS.getInstantID();
				m_NS_AuthToken = NetmarbleS.getAuthToken();
				m_NS_DeviceKey = NetmarbleS.getDeviceKey();
				m_NS_NetmarbleID = NetmarbleS.getNetmarbleID();	
				
				OnRsqEvent_NetmarbleS_GetMyProfile();
				
			}
			else
			{
				NetmarbleS_AuthReturn(false, "Not Logined");
			}

		}
	}
	
	////////////////////////////////////////////////////////
	/////////////// NETMARBLE S ASYNC CALL ///////////////
	////////////////////////////////////////////////////////
	
	public final Handler netmarbleSHandler = new Handler() {
		// Runs on the looper of the thread that built the activity. The first message of any code
		// only initialises the SDK and is otherwise dropped, so the requested action runs only for
		// messages handled after that.
		public void handleMessage(Message msg)  { 
			
			if(!m_bInitNetMarbleS )
			{
				InitNetmarbleS();
			}
			else {
				// Auto-login: reconnects if needed, then either opens the dashboard for a user who
				// is not logged in or copies the existing account data and fetches the profile.
				if(msg.what == 1){ // 넷마블 자동 접속 시도
					UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// 연결이 끊겨 있으면 재접속
							if(!NMSDManager.isConnected()) {
								NetmarbleS.reqReconnect();
								
							}
							
							if(!NetmarbleS.isLogin())
							{
								// Marks the dashboard as opened here so onActivityResult finishes
								// the login when it closes.
								m_bNetmarbleS_OpenDashboard = true;
					
								// 대쉬 보드 열기
								NMSDManager.openDashboard(MainActivity.this);
							}
							else
							{
								// 넷마블 S 계정
								switch (NetmarbleS.getAccountType()) {
								case -1: // 계정이 없는 경우.
									m_NS_AccountType = AndBindingParam.NetmarbleS_ACCOUT_TYPE__GUEST;
									break;
								case 0: // 개발용 계정
									m_NS_AccountType = AndBindingParam.NetmarbleS_ACCOUT_TYPE__NONE;
									break;
								case 1: // 간편 계정
									m_NS_AccountType = AndBindingParam.NetmarbleS_ACCOUT_TYPE__SimpleID;
									break;
								case 2: // 넷마블 계정
									m_NS_AccountType = AndBindingParam.NetmarbleS_ACCOUT_TYPE__NetmarbleID;
									break;
								}
								m_NS_InstantID = NetmarbleS.getInstantID();
								m_NS_AuthToken = NetmarbleS.getAuthToken();
								m_NS_DeviceKey = NetmarbleS.getDeviceKey();
								m_NS_NetmarbleID = NetmarbleS.getNetmarbleID();	
								
								OnRsqEvent_NetmarbleS_GetMyProfile();
							}
						}
					});
				}
				else if(msg.what == 2) // 넷마블 로그아웃
				{
					// Reconnects first if needed because reqLogout is sent over the SDK
					// connection.
					UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if(!NMSDManager.isConnected()) {
								NetmarbleS.reqReconnect();
								
							}
							NetmarbleS.reqLogout();
						}
					});
				}
				else // if == 0 : 넷마블 접속 시도
				{
					// Any code other than 1 and 2 reaches this branch: reconnect if needed, then
					// always open the dashboard and mark it for onActivityResult.
					UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// 연결이 끊겨 있으면 재접속
							if(!NMSDManager.isConnected()) {
								NetmarbleS.reqReconnect();
							}
					
							m_bNetmarbleS_OpenDashboard = true;
					
							// 대쉬 보드 열기
							NMSDManager.openDashboard(MainActivity.this);
						}
					});
				}
			}
		}
	};
}
