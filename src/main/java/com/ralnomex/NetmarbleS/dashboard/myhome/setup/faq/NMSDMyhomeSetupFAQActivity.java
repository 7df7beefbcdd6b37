/*
 * Android activity for the FAQ screen. It builds an NMSDMyhomeSetupFAQController in onCreate,
 * opens it, and passes activity results, the back key and options menu calls straight through to
 * it.
 */
package com.ralnomex.NetmarbleS.dashboard.myhome.setup.faq;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ralnomex.NetmarbleS.dashboard.commons.view.BaseActivity;

public class NMSDMyhomeSetupFAQActivity extends BaseActivity{
	/*
	 * local variable
	 */
	private NMSDMyhomeSetupFAQController m_controller = null;
	
	/*
	 * override function
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		m_controller = new NMSDMyhomeSetupFAQController(this);
		m_controller.open();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		m_controller.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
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
