/*
 * Builds the home buddy list screen. It adds a list view and a loading view to its sub-layout,
 * gives the NMSDBuddyInfo list to an NMSDHomeBuddyAdapter and applies the dashboard styles. open()
 * refreshes the adapter and then either shows an empty-list status or marks loading as done. The
 * adapter calls isBuddy while choosing row types, so m_buddyList decides which rows get an
 * add-buddy button. The single menu item passes the activity to NMSDManager.close.
 */
package com.ralnomex.NetmarbleS.dashboard.home.buddy;

import Magpie.SS.Buddy.BuddyInfo;
import Magpie.SS.Buddy.BuddyInfoList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;
import com.ralnomex.NetmarbleS.dashboard.commons.model.NMSDBuddyInfo;
import com.ralnomex.uilib.controller.ListViewController;

import java.util.List;

public class NMSDHomeBuddyController extends ListViewController
{
	private NMSDHomeBuddyAdapter m_adapter = null;
	private NMSDLoadingManager m_loadingManager = null;
	private List<NMSDBuddyInfo> m_listData = null;
	private BuddyInfoList m_buddyList = null;
	
	public NMSDHomeBuddyController(Activity activity, List<NMSDBuddyInfo> data, BuddyInfoList buddyList)
	{
		super(activity);
		
		// The list is kept by reference, so changes the caller makes to it appear after open()
		// calls notifyDataSetChanged.
		m_listData = data;
		m_buddyList = buddyList;
		
		getSubLayout().addView(getListView());
		
		m_loadingManager = new NMSDLoadingManager(getActivity());
		getSubLayout().addView(m_loadingManager.getRootLayout());
		
		m_adapter = new NMSDHomeBuddyAdapter(this);
		// m_listData may be null, in which case setData leaves the list view without this adapter.
		m_adapter.setData(m_listData);
		
		NMSDStyles.setRootViewStyle(activity, this.getRootLayout());
		NMSDStyles.setRootInnerViewStyle(activity, this.getSubLayout());
		NMSDStyles.setListViewStyle(activity, this.getListView());
	}
	
	@Override
	public void open() 
	{
		m_adapter.notifyDataSetChanged();
		
		// Null and empty lists both show the status text, and the loading view is not marked
		// loaded in that case.
		if(m_listData == null || m_listData.size() == 0)
		{
			m_loadingManager.setStatusText("등록된 친구가 없습니다.");
		}
		else
		{
			m_loadingManager.setLoaded(true);
		}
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
	
	public boolean isBuddy(String instantID)
	{
		boolean isBuddy = false;
		
		// A null buddy list makes every entry count as a non-buddy, so all other users get the
		// add-buddy row.
		if(m_buddyList != null)
		{
			for(BuddyInfo n : m_buddyList.infos)
			{
				if(n.instantID.equals(instantID))
				{
					isBuddy = true;
					// Stops at the first match, so duplicate entries in the buddy list do not
					// change the result.
					break;
				}
			}
		}
		
		return isBuddy;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		Context context = getContext();
		
		menu.add(0, 0, 0, "게임으로 나가기");
		menu.getItem(0).setIcon(NMSDResources.getDrawableId(context, "nm_menu_icon_exit"));
		
		return true;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Any selected item closes, since the menu holds only the one item added in
		// onCreateOptionsMenu.
		NMSDManager.close(getActivity());
		
		return true;
	}
}
