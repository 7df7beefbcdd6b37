/*
 * An Android activity that builds a controller in onCreate and forwards its activity-result,
 * back-button and options-menu callbacks to it.
 */
package com.ralnomex.NetmarbleS.dashboard.login.mapping;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ralnomex.NetmarbleS.dashboard.commons.view.BaseActivity;

public class NMSDMappingActivity extends BaseActivity
{
	/**
	 * Null until onCreate runs; the other callbacks dereference it without a check.
	 */
	private NMSDMappingController m_controller = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		m_controller = new NMSDMappingController(this);
		m_controller.open();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		m_controller.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed()
	{
		// super.onBackPressed is not called, so the default back handling is skipped and the
		// controller decides what Back does.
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
