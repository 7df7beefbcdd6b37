/*
 * Hosts the profile settings screen as a thin Activity shell. It creates one
 * NMSDMyhomeSetupProfileController in onCreate and opens it immediately. Every later lifecycle,
 * back and menu callback is forwarded to that controller.
 */
package com.ralnomex.NetmarbleS.dashboard.myhome.setup.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ralnomex.NetmarbleS.dashboard.commons.view.BaseActivity;

/**
 * @class NMSDMyhomeSetupProfileActivity
 * @brief 프로필 정보 변경 Activity
 */
public class NMSDMyhomeSetupProfileActivity extends BaseActivity
{
    private NMSDMyhomeSetupProfileController m_controller = null;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Built and opened before any forwarded callback; the other methods use the field without
        // checking for null.
        m_controller = new NMSDMyhomeSetupProfileController(this);
        m_controller.open();
    }
    
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        // The base class sees the result before the controller does.
        super.onActivityResult(requestCode, resultCode, data);
        m_controller.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onBackPressed()
    {
        // No super call, so the default back handling is replaced by the controller's.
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
