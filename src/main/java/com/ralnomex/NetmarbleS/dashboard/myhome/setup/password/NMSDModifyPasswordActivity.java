/*
 * Hosts the password-change screen by creating an NMSDModifyPasswordController in onCreate,
 * opening it, and then handing every activity result, back press and options-menu callback to that
 * controller. The activity keeps no other state, so each behaviour of the screen comes from the
 * controller.
 */
package com.ralnomex.NetmarbleS.dashboard.myhome.setup.password;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ralnomex.NetmarbleS.dashboard.commons.view.BaseActivity;

public class NMSDModifyPasswordActivity extends BaseActivity {
	private NMSDModifyPasswordController m_controller;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		m_controller = new NMSDModifyPasswordController(this);
		m_controller.open();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		m_controller.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed is skipped, so closing the screen on back is the controller's
		// decision.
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
