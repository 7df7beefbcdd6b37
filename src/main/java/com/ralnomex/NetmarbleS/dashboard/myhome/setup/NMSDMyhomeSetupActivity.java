/*
 * Android activity that hands the whole setup screen to an NMSDMyhomeSetupController. onCreate
 * builds the controller and opens it. After that, the activity result, back key and options menu
 * callbacks are passed straight to it, so each of these relies on onCreate having run first.
 */
package com.ralnomex.NetmarbleS.dashboard.myhome.setup;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ralnomex.NetmarbleS.dashboard.commons.view.BaseActivity;

public class NMSDMyhomeSetupActivity extends BaseActivity{
	/*
	 * local variable
	 */
	private NMSDMyhomeSetupController m_controller = null;
	
	/*
	 * override function
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The base activity must finish its own creation before the controller is built, because
		// the controller is given this activity and uses it for its views.
		super.onCreate(savedInstanceState);
		m_controller = new NMSDMyhomeSetupController(this);
		m_controller.open();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The base class handles the result first, then the controller reacts to it.
		super.onActivityResult(requestCode, resultCode, data);
		m_controller.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// super is not called, so the platform's default finish does not happen here; closing is
		// left entirely to the controller.
		m_controller.onBackPressed();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return m_controller.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return m_controller.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return m_controller.onOptionsItemSelected(item);
	}
}
