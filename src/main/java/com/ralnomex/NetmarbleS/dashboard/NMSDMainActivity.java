/*
 * Hosts the dashboard's main screen as an Android activity that hands its work to a single
 * controller. The controller is built and opened in onCreate. It then receives back presses,
 * activity results and every options-menu callback, so the controller field must be set before any
 * of those callbacks arrive.
 */
package com.ralnomex.NetmarbleS.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ralnomex.NetmarbleS.dashboard.commons.util.NMSDLog;
import com.ralnomex.NetmarbleS.dashboard.commons.view.BaseActivity;

public class NMSDMainActivity extends BaseActivity
{
    private NMSDMainController m_controller;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        NMSDLog.i("MainActivity", "created");

        // The controller's constructor sets this activity's content view itself, so no layout is
        // inflated here.
        m_controller = new NMSDMainController(this);
        m_controller.open();
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    // 뒤로 버튼
    @Override
    public void onBackPressed()
    {
        // super is not called, so the default back handling never finishes the activity; the
        // controller alone decides whether to close.
        m_controller.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // The base activity handles the result first, then the controller acts on the result code.
        m_controller.onActivityResult(requestCode, resultCode, data);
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
