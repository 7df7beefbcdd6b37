/*
 * Hosts the friend-news screen by passing its lifecycle and menu callbacks to an
 * NMSDMyhomeNewsController. onCreate has to run first, because it builds the controller after
 * BaseActivity's setup and opens it. Every later override forwards to that controller and returns
 * its result unchanged.
 */
package com.ralnomex.NetmarbleS.dashboard.myhome.news;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ralnomex.NetmarbleS.dashboard.commons.view.BaseActivity;

public class NMSDMyhomeNewsActivity extends BaseActivity {
   private NMSDMyhomeNewsController m_controller = null;
   @Override
   public void onCreate(Bundle savedInstances) {
       super.onCreate(savedInstances);
       m_controller = new NMSDMyhomeNewsController(this);
       m_controller.open();
   }

   @Override
   public void onBackPressed() {
       // super is not called, so back handling happens only in the controller.
       m_controller.onBackPressed();
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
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
