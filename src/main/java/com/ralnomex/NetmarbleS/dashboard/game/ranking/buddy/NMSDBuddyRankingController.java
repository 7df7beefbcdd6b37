/*
 * Drives the buddy ranking screen, which uses a list layout and a loading view resolved by
 * resource name. open() resets the loading view to not loaded, and open(ProfileInfo) does the same
 * before handing the profile to _setContent. The options menu has a single item, and selecting
 * anything passes the activity to NMSDManager.close.
 */
package com.ralnomex.NetmarbleS.dashboard.game.ranking.buddy;

import Magpie.SS.Profile.ProfileInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;
import com.ralnomex.uilib.controller.ListViewController;

public class NMSDBuddyRankingController extends ListViewController
{
	private NMSDLoadingManager m_loadingManager = null;
	
	@Deprecated
	public NMSDBuddyRankingController(Activity activity)
	{
		super(activity, NMSDResources.getViewId(activity, "nm_game_ranking_buddy_list"));
		
		// The list and loading ids both come from resource name strings, so each string must match
		// a resource name in the layout.
		m_loadingManager = new NMSDLoadingManager(getActivity(), NMSDResources.getViewId(activity, "nm_game_ranking_buddy_loading"));
	}
	
	@Override
	public void open()
	{
		m_loadingManager.setLoaded(false);
	}
	
	public void open(ProfileInfo data)
	{
		open();
		
		_setContent(data);
	}
	
	private void _setContent(ProfileInfo data)
	{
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
	public boolean onCreateOptionsMenu(Menu menu)
	{
		Context context = getContext();
		
		// Adds one item with group, id and order all 0. getItem(0) assumes the menu was empty
		// before this call, so this item is first.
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
		// The item id is not checked because only one item exists. Returning true reports the
		// selection as consumed.
		NMSDManager.close(getActivity());
		
		return true;
	}
}
