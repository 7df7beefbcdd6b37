/*
 * Hosts the sign-up screen as a thin shell around NMSDJoinController: onCreate builds the
 * controller after super.onCreate and opens it at once, and the result, back and options-menu
 * callbacks are all forwarded to it. onBackPressed does not call super, so what the back key does
 * is left entirely to the controller.
 */
package com.ralnomex.NetmarbleS.dashboard.login.join;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ralnomex.NetmarbleS.dashboard.commons.view.BaseActivity;

/**
 * 회원가입 액티비티 클래스<br>
 * 회원가입 관련 작업을 처리합니다.
 */
public class NMSDJoinActivity
		extends BaseActivity {
	/**
	 * 회원가입 컨트롤러
	 */
	private NMSDJoinController m_controller;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.m_controller = new NMSDJoinController(this);
		this.m_controller.open();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// super runs before the controller so BaseActivity's handling still happens for every
		// result.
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
