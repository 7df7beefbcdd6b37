/*
 * Shows one modal alert dialog built from the AndBindingParam popup fields and reports which
 * button closed it. onCreate sizes the window to the full display, blurs what lies behind, locks
 * landscape, sets an empty layout and calls showDialog(0), which makes the platform call
 * onCreateDialog. Each close path, whether a button, the error case or the back key, calls
 * MainActivity.UnityMsg with "EventAlertViewClick" and a choice index, then UnityDebug,
 * UnityResume and finish. The activity therefore lives for one answer only.
 */
package com.syranor.rhythmsquare;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

public class rsqBasicAlertActivity extends Activity {
	private static final boolean IS_DEBUG	= false;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SetAutoResolution();
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
								WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		setContentView(R.layout.activity_empty);
		showDialog(0);
	}
	
	/**
	 * Centers the window and gives it the default display's full width and height, before the
	 * layout is set.
	 */
	private void SetAutoResolution()
	{
		Display display =getWindowManager().getDefaultDisplay();
		int sWidth = display.getWidth();
		int sHeight = display.getHeight();
		Log.i("My Tag", "Screen Width : " + sWidth);
		Log.i("My Tag", "Screen Height : " + sHeight);
		Window nWindow = getWindow();
		nWindow.setGravity(Gravity.CENTER);
		nWindow.setLayout(sWidth, sHeight);
		
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
	    super.onCreateDialog(id);
	    AlertDialog popup = null;
	    	
	    	// The id argument is ignored. The dialog's shape comes only from m_popup_type, which
	    	// must be set before this activity starts.
	    	switch(AndBindingParam.m_popup_type)
	    	{
	    	case AndBindingParam.POPUP_TYPE_BTN1:
	    	{
		    	// setCancelable(false) stops the back key or an outside touch from dismissing the
		    	// dialog. It then closes only through a button listener that reports the choice.
		    	popup = new AlertDialog.Builder(this)
			    .setTitle(AndBindingParam.m_popup_Title)
			    .setMessage(AndBindingParam.m_popup_Info)
			    		    		    		
			    .setCancelable(false)
			    .setPositiveButton(AndBindingParam.m_popup_Btn_OK, new DialogInterface.OnClickListener() {
			        
					public void onClick(DialogInterface dialog, int which) {
						
						// Send Message to Unity
        				MainActivity.UnityMsg("EventAlertViewClick", "0");
        				MainActivity.UnityDebug("Close Popup OK");
						
						MainActivity.UnityResume();
				          dialog.dismiss();
				          finish();
			        }
			    })
			    .create();
		    popup.getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
									    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
	    	}break;
	    	case AndBindingParam.POPUP_TYPE_BTN2:
	    	{
		    	popup= new AlertDialog.Builder(this)
			    			.setTitle(AndBindingParam.m_popup_Title)
			    			.setMessage(AndBindingParam.m_popup_Info)
			    			
			    			.setCancelable(false)
			    			.setPositiveButton(AndBindingParam.m_popup_Btn_OK, new DialogInterface.OnClickListener() {
				    
			    				public void onClick(DialogInterface dialog, int which) {
			    					
			    					// Send Message to Unity
			    					MainActivity.UnityMsg("EventAlertViewClick", "1");
			    					MainActivity.UnityDebug("Close Popup OK");
			    					
			    					MainActivity.UnityResume();
			    					dialog.dismiss();
			    					finish();
			    				}
			    			})
			    			.setNegativeButton(AndBindingParam.m_popup_Btn_Cancel, new DialogInterface.OnClickListener() {
				    
			    				public void onClick(DialogInterface dialog, int which) {
			    					
			    					// Send Message to Unity
			    					MainActivity.UnityMsg("EventAlertViewClick", "0");
			    					MainActivity.UnityDebug("Close Popup Cancel");
			    					
			    					MainActivity.UnityResume();
			    					dialog.dismiss();
			    					finish();
			    				}
			    			}).create();
		    			
		    			
		    	popup.getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
									    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
	    	}break;
	    	// Any other type, including POPUP_TYPE_BTN3 and POPUP_TYPE_PURCHASE, reports "0" as if
	    	// cancelled, finishes, and returns null, so no dialog is shown.
	    	default : 
	    	{
	    		MainActivity.UnityMsg("EventAlertViewClick", "0");
	    		MainActivity.UnityDebug("Close Popup Error");
				
				MainActivity.UnityResume();
				finish();
	    	}break;
	    	}
		    			
		return popup;
	}
	
	/**
	 * Activity keeps the dialog built for id 0 and reuses it on later showDialog(0) calls. Popup
	 * fields changed after the first build would have to be applied here.
	 */
	@Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// case for key down
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			MainActivity.UnityMsg("EventAlertViewClick", "0");	// back -> cancel
			MainActivity.UnityDebug("Close Popup Cancle With Back Button");
			
			MainActivity.UnityResume();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
