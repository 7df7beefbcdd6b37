/*
 * Hosts the login screen by passing every callback it overrides (creation, activity results, the
 * back key, the options menu and window focus) to one NMSDLoginController made in onCreate. The
 * activity keeps no logic of its own. The controller is its only state, and each later callback
 * assumes it already exists.
 */
package com.ralnomex.NetmarbleS.dashboard.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ralnomex.NetmarbleS.dashboard.commons.view.BaseActivity;

public class NMSDLoginActivity extends BaseActivity {

    // Fields :
    // ========================================

    private NMSDLoginController m_controller;

    // Override BaseActivity functions :
    // ========================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The controller gets this activity and is opened right after super.onCreate, so
        // m_controller is set before any later callback uses it.
        m_controller = new NMSDLoginController(this);
        m_controller.open();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // super runs first, so BaseActivity handles the result before the controller sees it.
        m_controller.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity does not finish by itself; the
        // controller decides what the back key does.
        m_controller.onBackPressed();
    }

    // Override ActionBar functions :
    // ========================================

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The controller's boolean is returned unchanged, so it decides whether the menu is shown.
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

    // Override window functions :
    // ========================================

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Navigation sizing is redone each time the window gains or loses focus, after super has
        // run.
        m_controller.adjustNaviSize();
    }
}
