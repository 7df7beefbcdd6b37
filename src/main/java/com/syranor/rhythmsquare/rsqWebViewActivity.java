/*
 * Shows a full-screen, landscape web page for the Unity side and reports what the page does back
 * through MainActivity.UnityMsg. In onCreate the request is read from the static fields of
 * AndBindingParam, stored by one SetLoadUrl overload, then loaded either as a GET or as a POST of
 * one to six form pairs. Special "anbcmd:" links and the JavaScript object "webview" let the page
 * close the screen or report login, logout and cancel. The Wi-Fi and screen wake locks are taken
 * in onCreate and onResume and dropped in onPause and onStop, with null fields marking "not held".
 */
package com.syranor.rhythmsquare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import java.net.URLDecoder;

import org.apache.http.util.EncodingUtils;

public class rsqWebViewActivity extends Activity{
	private static final boolean IS_DEBUG = false;
	
	private WebView m_webView;
	/**
	 * Non-null only while the lock is held; ReleaseWakeMode sets it back to null, so SetWakeMode
	 * can take it again on the next resume.
	 */
	private PowerManager.WakeLock m_wakeLock = null;
	private WifiManager.WifiLock m_wifiLock = null;
	/**
	 * Target of the single load done in onCreate; the SetLoadUrl overloads fill this and the post
	 * pairs below before any WebView work starts.
	 */
	private String m_url = "";
	/**
	 * Form field names and values for the POST body; only the first m_iLoadUrlType pairs are read,
	 * and unused ones keep their empty default.
	 */
	private String m_postField1 = "";
	private String m_postField2 = "";
	private String m_postField3 = "";
	private String m_postField4 = "";
	private String m_postField5 = "";
	private String m_postField6 = "";
	private String m_postData1 = "";
	private String m_postData2 = "";
	private String m_postData3 = "";
	private String m_postData4 = "";
	private String m_postData5 = "";
	private String m_postData6 = "";
	/**
	 * Set only by a SetLoadUrl overload; if AndBindingParam.m_web_LoadType is outside 0 to 6 it
	 * stays false and the WebView is never set up or loaded.
	 */
	private boolean m_bLoadUrl = false;
	/**
	 * 0 means a plain GET through loadUrl; 1 to 6 means a POST carrying that many field=value
	 * pairs.
	 */
	private int m_iLoadUrlType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate and setContentView because requestFeature inside it is only
		// accepted before content is set; calling it later would throw.
		SetAutoResolution();
		// Wake locks are taken this early so the screen and Wi-Fi stay on while the page loads;
		// the null checks in SetWakeMode stop onResume from taking them a second time.
		SetWakeMode();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		
		// The close button sends the same "PageCancel" message as an "anbcmd:close" link or the
		// JavaScript close, but, unlike the back key, does not call UnityResume.
		Button btnCancel = (Button)findViewById(R.id.btnClose);
		btnCancel.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				MainActivity.UnityMsg("PageCancel", "AndWebView");
				finish();
			}
		});
		

		//Url 설정하기
		if(AndBindingParam.m_web_LoadType == 0)
		{
			// The load type picks the overload with the matching number of pairs; for example type
			// 2 copies field and data 1 and 2 and sets m_iLoadUrlType to 2.
			this.SetLoadUrl(AndBindingParam.m_web_url);
		}
		else if(AndBindingParam.m_web_LoadType == 1)
		{
			this.SetLoadUrl(AndBindingParam.m_web_url, AndBindingParam.m_web_PostField1, AndBindingParam.m_web_PostData1);
		}
		else if(AndBindingParam.m_web_LoadType == 2)
		{
			this.SetLoadUrl(AndBindingParam.m_web_url, AndBindingParam.m_web_PostField1, AndBindingParam.m_web_PostData1, 
					AndBindingParam.m_web_PostField2, AndBindingParam.m_web_PostData2);
		}
		else if(AndBindingParam.m_web_LoadType == 3)
		{
			this.SetLoadUrl(AndBindingParam.m_web_url, AndBindingParam.m_web_PostField1, AndBindingParam.m_web_PostData1, 
					AndBindingParam.m_web_PostField2, AndBindingParam.m_web_PostData2, AndBindingParam.m_web_PostField3,
					AndBindingParam.m_web_PostData3);
		}
		else if(AndBindingParam.m_web_LoadType == 4)
		{
			this.SetLoadUrl(AndBindingParam.m_web_url, AndBindingParam.m_web_PostField1, AndBindingParam.m_web_PostData1, 
					AndBindingParam.m_web_PostField2, AndBindingParam.m_web_PostData2, AndBindingParam.m_web_PostField3,
					AndBindingParam.m_web_PostData3, AndBindingParam.m_web_PostField4, AndBindingParam.m_web_PostData4);
		}
		else if(AndBindingParam.m_web_LoadType == 5)
		{
			this.SetLoadUrl(AndBindingParam.m_web_url, AndBindingParam.m_web_PostField1, AndBindingParam.m_web_PostData1, 
					AndBindingParam.m_web_PostField2, AndBindingParam.m_web_PostData2, AndBindingParam.m_web_PostField3,
					AndBindingParam.m_web_PostData3, AndBindingParam.m_web_PostField4, AndBindingParam.m_web_PostData4,
					AndBindingParam.m_web_PostField5, AndBindingParam.m_web_PostData5);
		}
		else if(AndBindingParam.m_web_LoadType == 6)
		{
			this.SetLoadUrl(AndBindingParam.m_web_url, AndBindingParam.m_web_PostField1, AndBindingParam.m_web_PostData1, 
					AndBindingParam.m_web_PostField2, AndBindingParam.m_web_PostData2, AndBindingParam.m_web_PostField3,
					AndBindingParam.m_web_PostData3, AndBindingParam.m_web_PostField4, AndBindingParam.m_web_PostData4,
					AndBindingParam.m_web_PostField5, AndBindingParam.m_web_PostData5, AndBindingParam.m_web_PostField6,
					AndBindingParam.m_web_PostData6);
		}

		if(m_bLoadUrl)
		{
			// Any exception from setup or loading is caught and dropped, so the activity stays
			// open with whatever has loaded and Unity gets no error message.
			try{
		        
		    	//웹뷰 컨트롤 가져오기
		    	m_webView = (WebView)findViewById(R.id.rsqWebViewObj);

				String nUrl = m_url;	//URL 주소 설정하기

		        m_webView.getSettings().setJavaScriptEnabled(true);
		        m_webView.getSettings().setLoadsImagesAutomatically(true);

		        // Stored passwords, form data and cached pages are switched off, so each visit
		        // fetches the page again and keeps no entries on the device.
		        m_webView.getSettings().setSavePassword(false);
		        m_webView.getSettings().setSaveFormData(false);
		        m_webView.getSettings().setSupportZoom(false);

		        m_webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		        m_webView.getSettings().setUserAgent(1);

		        // 팝업창 띄울수 있는 속성(사용시 window.open() 사용가능)
		        m_webView.getSettings().setSupportMultipleWindows(false);

		        // Wide viewport plus overview mode fits the page width to the screen, and with
		        // zoom controls off the user can't change that scale.
		        m_webView.getSettings().setUseWideViewPort(true);
		        m_webView.getSettings().setLoadWithOverviewMode(true);

		        m_webView.getSettings().setBuiltInZoomControls(false);
		        m_webView.getSettings().setLightTouchEnabled(true);
		        m_webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);

		        // Page scripts reach the inner class as window.webview, e.g. webview.close() or
		        // webview.openURL("...").
		        m_webView.addJavascriptInterface(new JavaScriptExtention(), "webview");
	    		m_webView.setHorizontalScrollBarEnabled(false);
	    		m_webView.setVerticalScrollBarEnabled(false);
                m_webView.setWebViewClient(new WebViewClient(){
                	@Override
                	public boolean shouldOverrideUrlLoading(WebView wView, String url) {
                		// The URL is decoded before splitting on ':', so "anbcmd:login:abc:nick"
                		// gives ["anbcmd","login","abc","nick"]; an encoded colon in a value also
                		// becomes a separator.
                		String [] strParams = URLDecoder.decode(url).split(":");
                		// The prefix is matched ignoring case, but the command after it must be
                		// lower case exactly; an unknown command falls through to the plain load
                		// below.
                		if( strParams.length >= 2 && 
                			strParams[0].equalsIgnoreCase("anbcmd"))
                		{
                			if( strParams[1].equals("close"))	// 창 닫기
                			{
                				MainActivity.UnityMsg("PageCancel", "AndWebView");
                				finish();
                				return true;
                			}
                			else if( strParams[1].equals("login") )	// 웹 로그인 성공
                			{
                				// "anbcmd:login" with no third part counts as a failure and sends
                				// "LoginError" instead.
                				if( strParams.length >= 3 )
                				{
                					// 로그인 성공 메세지 전달
                    				MainActivity.UnityMsg("LoginSuccess", strParams[2]);
                    				
                    				// 로그인 닉네임만 뽑아 다시 메세지 전달(strParam 3번 위치로 구분)
                    				if( strParams.length >=4)
                    				{
                    					// With the example above, "abc" goes out as LoginSuccess
                    					// and "nick" as LoginSuccess_Nick; further parts are
                    					// ignored.
                    					MainActivity.UnityMsg("LoginSuccess_Nick", strParams[3]);
                    				}
                    				
                    				return true;
                				}
                				else
                				{
                					MainActivity.UnityMsg("LoginError", "AndWebViewError");
                    				return true;
                				}
                			}
                			else if( strParams[1].equals("logout") )	// 웹 로그아웃
                			{
                				MainActivity.UnityMsg("LogoutSuccess", "AndWebViewError");
                				return true;
                			}
                			else if( strParams[1].equals("logincancel") )	// 웹 로그인 취소
                			{
                				MainActivity.UnityMsg("LoginCancel", "AndWebViewCancel");
                				return true;
                			}
                		}
                		
                        wView.loadUrl( url );
                		return true;
                	}
                });
		        
		        // Landscape is locked here, after setup and before the load, and only when a URL
		        // was set.
		        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		        
				// URL 로드
				if(m_iLoadUrlType == 0)
				{
					// GET case; the message to Unity carries the URL for logging.
					m_webView.loadUrl(nUrl);
					MainActivity.UnityMsg("And WebView : "+nUrl);
				}
				else if(m_iLoadUrlType == 1)
				{
	    			// Body is "field=value" pairs joined with '&', e.g. type 2 with id/abc and
	    			// pw/xyz gives "id=abc&pw=xyz"; values are placed as given, with no URL
	    			// encoding applied here.
	    			m_webView.postUrl(nUrl, EncodingUtils.getBytes(m_postField1+"="+m_postData1, "BASE64"));
					MainActivity.UnityMsg("And WebView p1 : "+nUrl);
				}
				else if(m_iLoadUrlType == 2)
				{
	    			m_webView.postUrl(nUrl, EncodingUtils.getBytes(
	    					m_postField1+"="+m_postData1+"&"+
	    					m_postField2+"="+m_postData2, "BASE64"));
					MainActivity.UnityMsg("And WebView p2 : "+nUrl);
				}
				else if(m_iLoadUrlType == 3)
				{
	    			m_webView.postUrl(nUrl, EncodingUtils.getBytes(
	    					m_postField1+"="+m_postData1+"&"+
	    					m_postField2+"="+m_postData2+"&"+
	    					m_postField3+"="+m_postData3, "BASE64"));
					MainActivity.UnityMsg("And WebView p3 : "+nUrl);
				}
				else if(m_iLoadUrlType == 4)
				{
	    			m_webView.postUrl(nUrl, EncodingUtils.getBytes(
	    					m_postField1+"="+m_postData1+"&"+
	    					m_postField2+"="+m_postData2+"&"+
	    					m_postField3+"="+m_postData3+"&"+
	    					m_postField4+"="+m_postData4, "BASE64"));
					MainActivity.UnityMsg("And WebView p4 : "+nUrl);
				}
				else if(m_iLoadUrlType == 5)
				{
	    			m_webView.postUrl(nUrl, EncodingUtils.getBytes(
	    					m_postField1+"="+m_postData1+"&"+
	    					m_postField2+"="+m_postData2+"&"+
	    					m_postField3+"="+m_postData3+"&"+
	    					m_postField4+"="+m_postData4+"&"+
	    					m_postField5+"="+m_postData5, "BASE64"));
					MainActivity.UnityMsg("And WebView p5 : "+nUrl);
				}
				else if(m_iLoadUrlType == 6)
				{
	    			m_webView.postUrl(nUrl, EncodingUtils.getBytes(
	    					m_postField1+"="+m_postData1+"&"+
	    					m_postField2+"="+m_postData2+"&"+
	    					m_postField3+"="+m_postData3+"&"+
	    					m_postField4+"="+m_postData4+"&"+
	    					m_postField5+"="+m_postData5+"&"+
	    					m_postField6+"="+m_postData6, "BASE64"));
					MainActivity.UnityMsg("And WebView p6 : "+nUrl);
				}
	        }catch(Exception e){
	        }       	
		}
	}

	/**
	 *  URL 설정하기
	 **/
	public void SetLoadUrl(String p_url)
	{
		// Each overload records the URL and its pairs and sets the type to its own pair count; it
		// only stores state, and the load happens later in onCreate.
		m_url = p_url;
		m_bLoadUrl = true;
		m_iLoadUrlType = 0;
	}

	public void SetLoadUrl(String p_url, String postField1, String postData1)
	{
		m_url = p_url;
		m_postField1 = postField1;
		m_postData1 = postData1;
		m_bLoadUrl = true;
		m_iLoadUrlType = 1;
	}

	public void SetLoadUrl(String p_url, String postField1, String postData1, 
			String postField2, String postData2)
	{
		m_url = p_url;
		m_postField1 = postField1;
		m_postData1 = postData1;
		m_postField2 = postField2;
		m_postData2 = postData2;
		m_bLoadUrl = true;
		m_iLoadUrlType = 2;
	}

	public void SetLoadUrl(String p_url, String postField1, String postData1, 
			String postField2, String postData2, 
			String postField3, String postData3)
	{
		m_url = p_url;
		m_postField1 = postField1;
		m_postData1 = postData1;
		m_postField2 = postField2;
		m_postData2 = postData2;
		m_postField3 = postField3;
		m_postData3 = postData3;
		m_bLoadUrl = true;
		m_iLoadUrlType = 3;
	}

	public void SetLoadUrl(String p_url, String postField1, String postData1, 
			String postField2, String postData2, 
			String postField3, String postData3, 
			String postField4, String postData4)
	{
		m_url = p_url;
		m_postField1 = postField1;
		m_postData1 = postData1;
		m_postField2 = postField2;
		m_postData2 = postData2;
		m_postField3 = postField3;
		m_postData3 = postData3;
		m_postField4 = postField4;
		m_postData4 = postData4;
		m_bLoadUrl = true;
		m_iLoadUrlType = 4;
	}

	public void SetLoadUrl(String p_url, String postField1, String postData1, 
			String postField2, String postData2, 
			String postField3, String postData3, 
			String postField4, String postData4, 
			String postField5, String postData5)
	{
		m_url = p_url;
		m_postField1 = postField1;
		m_postData1 = postData1;
		m_postField2 = postField2;
		m_postData2 = postData2;
		m_postField3 = postField3;
		m_postData3 = postData3;
		m_postField4 = postField4;
		m_postData4 = postData4;
		m_postField5 = postField5;
		m_postData5 = postData5;
		m_bLoadUrl = true;
		m_iLoadUrlType = 5;
	}

	public void SetLoadUrl(String p_url, String postField1, String postData1, 
			String postField2, String postData2, 
			String postField3, String postData3, 
			String postField4, String postData4, 
			String postField5, String postData5, 
			String postField6, String postData6)
	{
		m_url = p_url;
		m_postField1 = postField1;
		m_postData1 = postData1;
		m_postField2 = postField2;
		m_postData2 = postData2;
		m_postField3 = postField3;
		m_postData3 = postData3;
		m_postField4 = postField4;
		m_postData4 = postData4;
		m_postField5 = postField5;
		m_postData5 = postData5;
		m_postField6 = postField6;
		m_postData6 = postData6;
		m_bLoadUrl = true;
		m_iLoadUrlType = 6;
	}

    final class JavaScriptExtention {
    	// JS가 사용할 수 있는 메소드 클래스
    	
        @JavascriptInterface
        public void close() {
             // Same notice as the close button, so Unity handles every way of leaving the page
             // alike.
             MainActivity.UnityMsg("PageCancel", "AndWebView");
             finish();
        }

        @JavascriptInterface
        public void openURL(String arg) {
             //전달받은 URL을 외부 앱으로 열기
        	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(arg));
            // ACTION_VIEW hands the URI to whatever app is registered for it, leaving this WebView
            // on its current page; with no such app startActivity throws
            // ActivityNotFoundException.
            startActivity(intent);
     	}
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed (true) after sending "PageCancel", resuming Unity and finishing, so it
		// never navigates back inside the page history; other keys go to the default handling.
		boolean result = true;
		
		if( keyCode == KeyEvent.KEYCODE_BACK )
		{
			MainActivity.UnityMsg("PageCancel", "AndWebView");
			MainActivity.UnityResume();
			finish();
		}
		else
			result = super.onKeyDown(keyCode, event);
		
		return result;
	}
	
	/*****************************
	 * 화면 자동 해상도 세팅
	 *****************************/
	private void SetAutoResolution()
	{
		// The window is sized to the full display size and centred, with title bar and
		// non-fullscreen flag removed, so the layout covers the whole screen.
		final Display display            = this.getWindowManager().getDefaultDisplay();
        final int sWidth                  = display.getWidth();
        final int sHeight                 = display.getHeight();
        
        Window nWindow = this.getWindow();
        nWindow.setGravity(Gravity.CENTER);
        nWindow.setLayout(sWidth, sHeight);
        nWindow.requestFeature( Window.FEATURE_NO_TITLE );
        nWindow.clearFlags( WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        nWindow.addFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Turns the screen on when the window is shown, matching the bright wake lock taken in
        // SetWakeMode.
        nWindow.addFlags( WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
	}
	
	
	@Override
	protected void onStop() {
		super.onStop();
		
		// Both onPause and onStop release; onPause comes first, so by onStop the fields are
		// already null and ReleaseWakeMode does nothing.
		ReleaseWakeMode();
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		ReleaseWakeMode();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Takes the locks again after a pause; on first start onCreate already holds them and the
		// null checks make this a no-op.
		SetWakeMode();
	}
	
	private void SetWakeMode()
	{
		if( m_wifiLock == null )
		{
			WifiManager manager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			m_wifiLock = manager.createWifiLock("wifilock");
			// With reference counting on, each acquire needs one release; since the field is
			// nulled on release and only re-created when null, acquire and release stay paired one
			// to one.
			m_wifiLock.setReferenceCounted(true);
			m_wifiLock.acquire();
		}

		// 화면을 밝게 켜둔 상태로 유지
		if( m_wakeLock == null )
		{
			PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE); 
			// A screen-bright lock keeps the display at full brightness while this activity is in
			// front.
			m_wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "wakelock");
			m_wakeLock.acquire();
		}
	}
	
	private void ReleaseWakeMode()
	{
		if( m_wifiLock != null )
		{
			m_wifiLock.release();
			// Clearing the field is what lets SetWakeMode create and acquire a fresh lock next
			// time and keeps a second release call from reaching an already released lock.
			m_wifiLock = null;
		}
		
		if( m_wakeLock != null )
		{
			m_wakeLock.release();
			m_wakeLock = null;
		}
	}
}
