/*
 * Runs the screen for picking a profile thumbnail. onCreate builds a controller bound to this
 * activity and opens it at once. Back presses and all three options-menu callbacks are handed to
 * that controller, which builds the views, loads the data and closes the screen.
 */
package com.ralnomex.NetmarbleS.dashboard.myhome.setup.profile.image;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ralnomex.NetmarbleS.dashboard.commons.view.BaseActivity;

public class NMSDMyhomeEditProfileImageActivity extends BaseActivity {

	/**
	 * Variable */
	private NMSDMyhomeEditProfileImageController
					m_controller;

	//==================================================
	// Global methods
	//==================================================
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
	    super.onCreate(savedInstanceState);

	    // The controller must be created before open() and before any callback below, since every
	    // forwarding method uses m_controller.
	    m_controller = new NMSDMyhomeEditProfileImageController(this);
		m_controller.open();
	}

	@Override
	public void onBackPressed() {
		
		// super.onBackPressed() is not called, so closing the screen depends on the controller
		// ending the activity itself.
		m_controller.onBackPressed();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		return m_controller.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
	    return m_controller.onPrepareOptionsMenu(menu);
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		return m_controller.onOptionsItemSelected(item);
	}
}
