/*
 * Hosts the phone-number editing screen as a thin Activity shell. On create it builds one
 * NMSDModifyPhoneNumberController and opens it at once. It then hands activity results, the back
 * key and all three options-menu callbacks to that controller.
 */
package com.ralnomex.NetmarbleS.dashboard.myhome.setup.phone;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ralnomex.NetmarbleS.dashboard.commons.view.BaseActivity;

/**
 * @class NMSDModifyPhoneNumberActivity
 * @brief 휴대전화 수정Activity
 */
public class NMSDModifyPhoneNumberActivity extends BaseActivity
{
    private NMSDModifyPhoneNumberController m_controller;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The controller is built and opened before any forwarded callback can arrive, and every
        // later method relies on this field being set here.
        m_controller = new NMSDModifyPhoneNumberController(this);
        m_controller.open();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        // The base class handles the result first, and only then is the controller told.
        super.onActivityResult(requestCode, resultCode, data);
        m_controller.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed()
    {
        // There is no super call, so the platform's default back handling is skipped and closing
        // the screen is left entirely to the controller.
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
