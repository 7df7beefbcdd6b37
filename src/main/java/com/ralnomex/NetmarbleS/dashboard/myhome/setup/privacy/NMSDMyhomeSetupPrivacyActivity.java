/*
 * Hosts the profile privacy screen as a thin Activity shell. It creates one
 * NMSDMyhomeSetupPrivacyController in onCreate and opens it straight away. It then forwards
 * activity results, the back key and the options-menu callbacks to that controller.
 */
package com.ralnomex.NetmarbleS.dashboard.myhome.setup.privacy;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ralnomex.NetmarbleS.dashboard.commons.view.BaseActivity;

/**
 * @class NMSDMyhomeSetupPrivacyActivity
 * @brief 프로필 공개범위 변경 Activity
 */
public class NMSDMyhomeSetupPrivacyActivity extends BaseActivity
{
    private NMSDMyhomeSetupPrivacyController m_controller = null;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Must run before any forwarded callback, since each one dereferences this field without a
        // null check.
        m_controller = new NMSDMyhomeSetupPrivacyController(this);
        m_controller.open();
    }
    
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The controller reloads the profile on every activity result, whatever the codes are.
        m_controller.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onBackPressed()
    {
        // Without a super call the default back behaviour is replaced; the controller finishes the
        // activity itself.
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
