/*
 * Hosts the ID list screen by building an NMSDIDListController in onCreate, which lays out the
 * views and sets the content view, then calling open to fill it. Every later result, back and menu
 * callback is forwarded to that controller, so the controller must exist before any of them
 * arrive.
 */
package com.ralnomex.NetmarbleS.dashboard.login.findid.idlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ralnomex.NetmarbleS.dashboard.commons.view.BaseActivity;

public class NMSDIDListActivity extends BaseActivity
{
    private NMSDIDListController m_controller;

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        m_controller = new NMSDIDListController(this);
        m_controller.open();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        m_controller.onActivityResult(requestCode, resultCode, data);
    }

    public void onBackPressed()
    {
        // There is no super call, so the default finish on back is replaced by the controller's
        // own exit handling.
        m_controller.onBackPressed();
    }

    public boolean onCreateOptionsMenu(Menu menu)
    {
        return m_controller.onCreateOptionsMenu(menu);
    }

    public boolean onPrepareOptionsMenu(Menu menu)
    {
        return m_controller.onPrepareOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        return m_controller.onOptionsItemSelected(item);
    }
}
