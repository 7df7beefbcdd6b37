/*
 * Hosts the buddy-game list screen. The constructor stacks the list view, an instant-ID mapping
 * panel and a loading panel into the sub layout, hands the list to an NMSDBuddyGameAdapter, and
 * applies styles. open() refreshes the rows and decides which panel to show. The options menu
 * holds one exit item, and selecting any item closes the dashboard through NMSDManager.close.
 */
package com.ralnomex.NetmarbleS.dashboard.game.buddygames;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDMappingInstantIDManager;
import com.ralnomex.NetmarbleS.dashboard.commons.model.NMSDBuddyGame;
import com.ralnomex.uilib.controller.ListViewController;

import java.util.List;

public class NMSDBuddyGameController extends ListViewController
{
   private NMSDBuddyGameAdapter m_adapter = null;
   private NMSDMappingInstantIDManager m_mappingInstantIDManager = null;
   private NMSDLoadingManager m_loadingManager = null;
   private List<NMSDBuddyGame> m_listBuddyGames = null;

   public NMSDBuddyGameController(Activity activity, List<NMSDBuddyGame> listBuddyGames)
   {
      super(activity);

      // The list view goes into the sub layout first, so the mapping and loading panels are added
      // after it.
      getSubLayout().addView(getListView());

      m_mappingInstantIDManager = new NMSDMappingInstantIDManager(getActivity());
      getSubLayout().addView(m_mappingInstantIDManager.getRootLayout());
      m_loadingManager = new NMSDLoadingManager(getActivity());
      getSubLayout().addView(m_loadingManager.getRootLayout());

      // setData immediately attaches the adapter to getListView() and sets its click listener.
      // m_listBuddyGames keeps the same list reference, which open() later checks for size.
      m_adapter = new NMSDBuddyGameAdapter(this);
      m_listBuddyGames = listBuddyGames;
      m_adapter.setData(m_listBuddyGames);

      NMSDStyles.setRootViewStyle(activity, getRootLayout());
      NMSDStyles.setRootInnerViewStyle(activity, getSubLayout());
      NMSDStyles.setListViewStyle(activity, getListView());
   }

   public void open()
   {
      // Rows are refreshed first. An instant-ID account (type 0) then gets only the mapping panel
      // made visible. Any other account gets the loading panel marked loaded when the list has
      // items, or showing a fixed message when the list is empty.
      m_adapter.notifyDataSetChanged();

      // account type 0: instant ID account
      if (NMSDManager.getAccountType() == 0)
         m_mappingInstantIDManager.setVisibility(true);
      else
         if (m_listBuddyGames.size() != 0)
         {
            m_loadingManager.setLoaded(true);
         }
         else
            m_loadingManager.setStatusText("\uce5c\uad6c\uac8c\uc784\uc774 \uc5c6\uc2b5\ub2c8\ub2e4.");
   }

   /**
    * update, onActivityResult and onBackPressed are empty, so this screen does nothing on those
    * events.
    */
   public void update()
   {

   }

   public void onActivityResult(int requestCode, int resultCode, Intent data)
   {

   }

   public void onBackPressed()
   {

   }

   public boolean onCreateOptionsMenu(Menu menu)
   {
      Context context = getContext();

      // Adds one item with id 0 and a fixed label, with the exit icon looked up by its resource
      // name.
      menu.add(Menu.NONE, 0, Menu.NONE, "\uac8c\uc784\uc73c\ub85c \ub098\uac00\uae30");
      menu.getItem(0).setIcon(NMSDResources.getDrawableId(context, "nm_menu_icon_exit"));

      return true;
   }

   public boolean onPrepareOptionsMenu(Menu menu)
   {
      return true;
   }

   public boolean onOptionsItemSelected(MenuItem item)
   {
      // The selected item is not inspected, so any item closes the dashboard.
      NMSDManager.close(getActivity());

      return true;
   }
}
