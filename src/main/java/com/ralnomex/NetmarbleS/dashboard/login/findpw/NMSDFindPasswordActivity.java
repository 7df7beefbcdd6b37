/*
 * Hosts the find-password screen: onCreate builds an NMSDFindPasswordController for this activity
 * and calls open on it. Each later activity result, back press and options-menu callback is passed
 * straight to that controller, and the menu callbacks hand its return values back to Android.
 */
package com.ralnomex.NetmarbleS.dashboard.login.findpw;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ralnomex.NetmarbleS.dashboard.commons.view.BaseActivity;

public class NMSDFindPasswordActivity extends BaseActivity
{
    private NMSDFindPasswordController m_controller;

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        m_controller = new NMSDFindPasswordController(this);
        m_controller.open();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        m_controller.onActivityResult(requestCode, resultCode, data);
    }

    public void onBackPressed()
    {
        // The back key is left entirely to the controller; without a super call the activity does
        // not finish by default.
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
