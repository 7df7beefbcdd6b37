/*
 * Android activity for the block list screen that keeps no logic of its own. onCreate builds an
 * NMSDMyhomeSetupBlockController and opens it, which starts the list request. Activity results,
 * the back key and the options menu are then forwarded to that controller.
 */
package com.ralnomex.NetmarbleS.dashboard.myhome.setup.block;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ralnomex.NetmarbleS.dashboard.commons.view.BaseActivity;

public class NMSDMyhomeSetupBlockActivity extends BaseActivity{
	/*
	 * local variable
	 */
	private NMSDMyhomeSetupBlockController m_controller = null;
	
	/*
	 * override function
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		m_controller = new NMSDMyhomeSetupBlockController(this);
		// open registers the controller for platform results before it asks for the list, so the
		// reply is routed back to this screen.
		m_controller.open();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		m_controller.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// super is deliberately skipped so the controller decides how the screen ends.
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
