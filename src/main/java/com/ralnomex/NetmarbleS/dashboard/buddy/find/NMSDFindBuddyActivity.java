/*
 * Hosts the buddy-search screen: onCreate creates and opens an NMSDFindBuddyController, and
 * activity results and the back key are handed to it, so it must exist before either arrives.
 */
package com.ralnomex.NetmarbleS.dashboard.buddy.find;

import android.content.Intent;
import android.os.Bundle;

import com.ralnomex.NetmarbleS.dashboard.commons.view.BaseActivity;

public class NMSDFindBuddyActivity extends BaseActivity
{
	private NMSDFindBuddyController	m_controller	= null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		m_controller = new NMSDFindBuddyController(this);
		m_controller.open();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		m_controller.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * super is not called; the controller's handler ends the screen itself.
	 */
	public void onBackPressed()
	{
		m_controller.onBackPressed();
	}
}
