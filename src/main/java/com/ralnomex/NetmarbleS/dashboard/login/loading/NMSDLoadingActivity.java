/*
 * Hosts the loading splash as a thin shell around NMSDLoadingController, which is built and opened
 * in onCreate; results, back presses and menu callbacks are forwarded to it. Because onBackPressed
 * skips super and the controller's handler is empty, the back key does nothing while this screen
 * is up.
 */
package com.ralnomex.NetmarbleS.dashboard.login.loading;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ralnomex.NetmarbleS.dashboard.commons.view.BaseActivity;

/**
 * 넷마블 에스 로딩 액티비티 클래스<br>
 * 로딩 화면을 구성합니다.
 */
public class NMSDLoadingActivity
		extends BaseActivity {
	/**
	 * 넷마블에스 로딩 컨트롤러
	 */
	private NMSDLoadingController m_controller;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.m_controller = new NMSDLoadingController(this);
		// open() schedules the delayed switch to the login activity, so it has to follow the
		// controller's construction.
		this.m_controller.open();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		this.m_controller.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		this.m_controller.onBackPressed();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return this.m_controller.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return this.m_controller.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return this.m_controller.onOptionsItemSelected(item);
	}
}
