/*
 * Hosts the notice screen by building an NMSDMyhomeSetupNoticeController in onCreate and passing
 * every activity result, back press and options-menu callback to it. The controller builds and
 * shows the whole UI, so it must exist before any of these callbacks can run; the activity adds no
 * behaviour of its own beyond the super calls.
 */
package com.ralnomex.NetmarbleS.dashboard.myhome.setup.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ralnomex.NetmarbleS.dashboard.commons.view.BaseActivity;

public class NMSDMyhomeSetupNoticeActivity extends BaseActivity {
	private NMSDMyhomeSetupNoticeController m_controller = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		m_controller = new NMSDMyhomeSetupNoticeController(this);
		m_controller.open();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		m_controller.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the activity is not finished by default; whether
		// and how it closes is left entirely to the controller.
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
