/*
 * Hosts the find-ID screen by passing creation, activity results, the back key and the options
 * menu callbacks to one NMSDFindIDController made in onCreate. The controller is the only state,
 * and every later callback assumes it exists.
 */
package com.ralnomex.NetmarbleS.dashboard.login.findid;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ralnomex.NetmarbleS.dashboard.commons.view.BaseActivity;

public class NMSDFindIDActivity extends BaseActivity {

    // Fields :
    // ========================================

    private NMSDFindIDController m_controller;

    // Override BaseActivity functions :
    // ========================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opened right after construction, so m_controller is set before any result, back or menu
        // callback arrives.
        m_controller = new NMSDFindIDController(this);
        m_controller.open();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // super runs first, so BaseActivity handles the result before the controller.
        m_controller.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // With no super call, the controller alone decides whether the screen finishes.
        m_controller.onBackPressed();
    }

    // Override ActionBar functions :
    // ========================================

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The return value passes straight through, so the controller decides whether a menu
        // appears.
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
