/*
 * Sets up every dashboard screen's window with no title bar, not fullscreen, with the screen kept
 * on, and forwards each lifecycle callback to the matching static hook on NMSDManager. The
 * manager's create hook runs once the window is attached rather than in onCreate, and every start
 * closes the screen when the login trial count is zero.
 */
package com.ralnomex.NetmarbleS.dashboard.commons.view;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.ralnomex.NetmarbleS.dashboard.NMSDManager;

public class BaseActivity extends Activity {
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android only accepts a window feature request before content is set, so subclasses must
		// call setContentView after this super call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Window window = getWindow();
		window.setFormat(PixelFormat.RGBA_8888);
		window.setFlags(WindowManager.LayoutParams.FLAG_DITHER, WindowManager.LayoutParams.FLAG_DITHER); 
		
		// The manager is told about creation here, after the window exists, so anything it does
		// with the window sees the format and dither flags set just above.
		NMSDManager.onCreate();
	}
	
	@Override
	public void onRestart() {
		super.onRestart();
		NMSDManager.onRestart();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		NMSDManager.onStart();
		// Checked on every start, including after onRestart, so a zero count closes the activity
		// through the manager whenever it becomes visible.
		if (NMSDManager.getLoginTrialCount() == 0) {
			NMSDManager.close(BaseActivity.this);
		}
	}
	
	/**
	 * Not an Android callback; it runs only when other code calls it.
	 */
	public void onComeBack() {
		NMSDManager.onComeBack();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		NMSDManager.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		NMSDManager.onPause();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		NMSDManager.onStop();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		NMSDManager.onDestroy();
	}
}
