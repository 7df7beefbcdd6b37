/*
 * Hands the activity's behaviour to an NMSDHomeController. onCreate builds and opens it, and the
 * activity-result, back-key and options-menu callbacks are forwarded to it; the menu callbacks
 * return whatever the controller returns.
 */
package com.ralnomex.NetmarbleS.dashboard.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ralnomex.NetmarbleS.dashboard.commons.view.BaseActivity;

public class NMSDHomeActivity extends BaseActivity
{
	private NMSDHomeController m_controller = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		m_controller = new NMSDHomeController(this);
		// The controller has to exist before any forwarded callback runs, since the methods below
		// use m_controller without a null check.
		m_controller.open();
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
        super.onActivityResult(requestCode, resultCode, data);
        
        m_controller.onActivityResult(requestCode, resultCode, data);
    }

	@Override
	public void onBackPressed()
	{
		// super.onBackPressed is not called, so the inherited back handling does not run and
		// leaving the screen is up to the controller.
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
