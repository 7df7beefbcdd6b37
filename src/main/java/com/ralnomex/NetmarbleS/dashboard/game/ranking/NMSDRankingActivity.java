/*
 * Hosts the ranking screen: it creates an NMSDRankingController, opens it at once and forwards
 * back presses to it.
 */
package com.ralnomex.NetmarbleS.dashboard.game.ranking;

import android.os.Bundle;

import com.ralnomex.NetmarbleS.dashboard.commons.view.BaseActivity;

public class NMSDRankingActivity extends BaseActivity {

	private NMSDRankingController m_controller = null;

	@Override
	@Deprecated
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		m_controller = new NMSDRankingController(this);
		m_controller.open();
	}

	
	@Override
	public void onBackPressed() {
		m_controller.onBackPressed();
	}

}
