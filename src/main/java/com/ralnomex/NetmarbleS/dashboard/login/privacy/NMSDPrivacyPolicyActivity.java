/*
 * Screen host for the privacy policy page: onCreate builds a controller, and the result, back-key
 * and options-menu callbacks are handed to it, returning its answers unchanged.
 */
package com.ralnomex.NetmarbleS.dashboard.login.privacy;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ralnomex.NetmarbleS.dashboard.commons.view.BaseActivity;

/**
 * 개인정보취급방침 Activity
 */
public class NMSDPrivacyPolicyActivity extends BaseActivity {

	private NMSDPrivacyPolicyController m_controller = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Every forwarding method below dereferences m_controller, so it must be set here before
		// any of them can run.
		m_controller = new NMSDPrivacyPolicyController(this);
		m_controller.open();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		m_controller.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// The superclass is not called, so closing the screen is left entirely to the controller.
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
