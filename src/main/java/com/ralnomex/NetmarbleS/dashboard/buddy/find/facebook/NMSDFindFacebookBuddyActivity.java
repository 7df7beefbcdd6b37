/*
 * Hosts the Facebook buddy-finding screen as a thin shell: it creates and opens a controller, then
 * hands each activity result, back press and options-menu callback to that controller.
 */
package com.ralnomex.NetmarbleS.dashboard.buddy.find.facebook;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ralnomex.NetmarbleS.dashboard.commons.view.BaseActivity;

public class NMSDFindFacebookBuddyActivity extends BaseActivity
{
		
	private NMSDFindFacebookBuddyController m_controller = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Runs after super.onCreate because the controller builds its views from this activity.
		m_controller = new NMSDFindFacebookBuddyController(this);
		m_controller.open();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Forwarding lets the Facebook login started by the controller's open deliver its result
		// back to the controller.
		m_controller.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed()
	{
		// super is not called here, so the controller alone decides how the screen closes.
		m_controller.onBackPressed();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return m_controller.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		return m_controller.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return m_controller.onOptionsItemSelected(item);
	}
	
}
