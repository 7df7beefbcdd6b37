/*
 * Shows a list-style alert from the activity_listalert layout, filling its title, text and up to
 * three item buttons from the AndBindingParam popup fields. Each button and the back key send
 * "EventAlertViewClick" with an index through MainActivity.UnityMsg, then call UnityDebug and
 * UnityResume before finishing. One activity thus handles exactly one choice.
 */
package com.syranor.rhythmsquare;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class rsqListAlertActivity extends Activity {
	private static final boolean IS_DEBUG	= false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
				WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		setContentView(R.layout.activity_listalert);
		
		// All text is read once here, so the popup fields must be set before the activity starts.
		// Later changes do not reach the open views.
		TextView cTitle = (TextView) findViewById( R.id.rsqAlert_Title );
		cTitle.setText( AndBindingParam.m_popup_Title );
		
		TextView cInfo = (TextView) findViewById( R.id.rsqAlert_Info );
		cInfo.setText( AndBindingParam.m_popup_Info );
		
		Button cBtn_Cancel = (Button) findViewById( R.id.rsqAlert_BtnCancel );
		cBtn_Cancel.setText( AndBindingParam.m_popup_Btn_Cancel );
		
		// Cancel reports "0", and item buttons 1 to 3 each report their own number.
		cBtn_Cancel.setOnClickListener( new View.OnClickListener() {
			
			public void onClick( View v ) {
				
				// Send Message to Unity
				MainActivity.UnityMsg( "EventAlertViewClick", "0" );
				MainActivity.UnityDebug("Close Popup Cancel");
				MainActivity.UnityResume();
				
				finish();
			}
		});
		
		Button cBtn_Item1 = (Button) findViewById( R.id.rsqAlert_Btn1 );
		cBtn_Item1.setText( AndBindingParam.m_popup_Btn_Item1 );
		cBtn_Item1.setOnClickListener( new View.OnClickListener() {
			
			public void onClick( View v ) {
				
				// Send Message to Unity
				MainActivity.UnityMsg( "EventAlertViewClick", "1" );
				MainActivity.UnityDebug("Close Popup Btn1");
				MainActivity.UnityResume();
				
				finish();
			}
		});
		
		Button cBtn_Item2 = (Button) findViewById( R.id.rsqAlert_Btn2 );
		cBtn_Item2.setText( AndBindingParam.m_popup_Btn_Item2 );
		cBtn_Item2.setOnClickListener( new View.OnClickListener() {
			
			public void onClick( View v ) {
				
				// Send Message to Unity
				MainActivity.UnityMsg( "EventAlertViewClick", "2" );
				MainActivity.UnityDebug("Close Popup Btn2");
				MainActivity.UnityResume();
				
				finish();
			}
		});
		
		// When m_popup_type is POPUP_TYPE_BTN3, the third button is set to GONE, so it takes no
		// space and two item buttons remain. Any other value shows it with m_popup_Btn_Item3 and
		// gives it the "3" listener.
		if( AndBindingParam.m_popup_type == AndBindingParam.POPUP_TYPE_BTN3 ) {
			
			Button cBtn_Item3 = (Button) findViewById( R.id.rsqAlert_Btn3 );
			cBtn_Item3.setVisibility( View.GONE );
		}
		else {
			
			Button cBtn_Item3 = (Button) findViewById( R.id.rsqAlert_Btn3 );
			cBtn_Item3.setText( AndBindingParam.m_popup_Btn_Item3 );
			cBtn_Item3.setOnClickListener( new View.OnClickListener() {
				
				public void onClick( View v ) {
					
					// Send Message to Unity
					MainActivity.UnityMsg( "EventAlertViewClick", "3" );
					MainActivity.UnityDebug("Close Popup Btn3");
					MainActivity.UnityResume();
					
					finish();
				}
			});
		}
	}

	/**
	 * Replaces the default back handling so the caller still receives the "0" answer and the
	 * resume call before the screen closes.
	 */
	@Override
	public void onBackPressed() {
		
		// Back acts as Cancel
		MainActivity.UnityMsg( "EventAlertViewClick", "0" );
		MainActivity.UnityDebug("Close Popup Back");
		MainActivity.UnityResume();
		
		finish();
	}
}
