/*
 * Hosts the home screen's game list. The constructor puts a list view and a loading or status
 * layer into the sub-layout. It then gives the adapter the history list and presence, and applies
 * the dashboard styles. open() refreshes the adapter and either reports that no games are owned or
 * marks loading as finished. The options menu offers one item that closes the dashboard.
 */
package com.ralnomex.NetmarbleS.dashboard.home.game;

import Magpie.SS.GameMaster.GamePlayHistoryInfo;
import Magpie.SS.Presence.PresenceInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;
import com.ralnomex.uilib.controller.ListViewController;

import java.util.List;

public class NMSDHomeGameController extends ListViewController
{
    private NMSDHomeGameAdapter m_adapter = null;
    private NMSDLoadingManager m_loadingManager = null;

    private List<GamePlayHistoryInfo> m_listData = null;
    private PresenceInfo m_presenceInfo = null;

    public NMSDHomeGameController(Activity activity, List<GamePlayHistoryInfo> data, PresenceInfo presenceInfo)
    {
        super(activity);

        m_listData = data;
        m_presenceInfo = presenceInfo;

        // The list view is added before the loading manager's layout, so the loading layer comes
        // after it inside the sub-layout.
        getSubLayout().addView(getListView());
        m_loadingManager = new NMSDLoadingManager(getActivity());
        getSubLayout().addView(m_loadingManager.getRootLayout());
        m_adapter = new NMSDHomeGameAdapter(this);
        // The data and presence reach the adapter here in the constructor, before open() asks it
        // to refresh, so rows never bind without a presence.
        m_adapter.setData(m_listData);
        m_adapter.setPresenceInfo(m_presenceInfo);
        NMSDStyles.setRootViewStyle(activity, getRootLayout());
        NMSDStyles.setRootInnerViewStyle(activity, getSubLayout());
        NMSDStyles.setListViewStyle(activity, getListView());

    }

    @Override
    public void open()
    {
        m_adapter.notifyDataSetChanged();
        // Both a null list and an empty list show the Korean "no games owned" status text. Only a
        // list with at least one entry marks loading as finished.
        if(m_listData==null || m_listData.size()==0)
            m_loadingManager.setStatusText("보유한 게임이 없습니다.");
        else
            m_loadingManager.setLoaded(true);
    }

    public void update()
    {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    }

    @Override
    public void onBackPressed()
    {
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu)
    {
        Context context = getContext();
        // The menu has a single exit item with group 0, id 0 and order 0, so getItem(0) is that
        // item.
        menu.add(0, 0, 0, "게임으로 나가기");
        menu.getItem(0).setIcon(NMSDResources.getDrawableId(context, "nm_menu_icon_exit"));
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu)
    {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Any selected item closes the dashboard, since the menu holds only the exit item.
        NMSDManager.close(getActivity());
        return true;
    }
}
