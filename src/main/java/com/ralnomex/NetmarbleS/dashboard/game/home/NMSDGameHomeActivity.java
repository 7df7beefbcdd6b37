/*
 * Activity shell for the game home screen. onCreate builds an NMSDGameHomeController and opens it,
 * and each later callback is forwarded to that controller: activity result, back key, and options
 * menu create, prepare and select. Where a callback returns a value, the controller's value is
 * returned to the framework.
 */
package com.ralnomex.NetmarbleS.dashboard.game.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ralnomex.NetmarbleS.dashboard.commons.view.BaseActivity;

public class NMSDGameHomeActivity extends BaseActivity
{
   private NMSDGameHomeController m_controller = null;

   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);

      m_controller = new NMSDGameHomeController(NMSDGameHomeActivity.this);
      m_controller.open();
   }

   protected void onActivityResult(int requestCode, int resultCode, Intent data)
   {
      // BaseActivity gets the result first, then the controller.
      super.onActivityResult(requestCode, resultCode, data);

      m_controller.onActivityResult(requestCode, resultCode, data);
   }

   public void onBackPressed()
   {
      // Super is not called, so the controller's handling replaces the default back behavior.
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
