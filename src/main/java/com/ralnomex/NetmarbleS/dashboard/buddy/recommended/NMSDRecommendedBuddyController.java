/*
 * Hosts the recommended-buddy screen: the constructor adds the list view, an instant-ID mapping
 * panel and a loading panel to the sub layout, creates the adapter and applies styles, and open()
 * then decides what to show. Accounts of type 0 get the mapping panel and no list data; others get
 * the list bound to the group data given at construction, or a status message when there are no
 * groups. The options menu offers one exit item.
 */
package com.ralnomex.NetmarbleS.dashboard.buddy.recommended;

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
import com.ralnomex.NetmarbleS.dashboard.commons.model.NMSDBuddyInfo;
import com.ralnomex.uilib.controller.ExpandableListViewController;
import com.ralnomex.uilib.model.Group;

import java.util.ArrayList;

public class NMSDRecommendedBuddyController extends ExpandableListViewController {
	private NMSDRecommendedBuddyAdapter m_adapter = null;
	private NMSDMappingInstantIDManager m_mappingInstantIDManager = null;
	private NMSDLoadingManager m_loadingManager = null;

	/**
	 * Kept by reference from the constructor and bound only in open(), so changes the caller makes
	 * before open() appear in the list.
	 */
	private ArrayList<Group<NMSDBuddyInfo>> m_groupData = null;

	public NMSDRecommendedBuddyController(Activity activity, final ArrayList<Group<NMSDBuddyInfo>> groupData) {
		super(activity);

		m_groupData = groupData;

		getSubLayout().addView(getExpandableListView());

		m_mappingInstantIDManager = new NMSDMappingInstantIDManager(getActivity());
		getSubLayout().addView(m_mappingInstantIDManager.getRootLayout());

		m_loadingManager = new NMSDLoadingManager(getActivity());
		getSubLayout().addView(m_loadingManager.getRootLayout());

		// The adapter is created before it has data; its click listener is attached only when
		// open() passes the groups.
		m_adapter = new NMSDRecommendedBuddyAdapter(this);

		NMSDStyles.setRootViewStyle(activity, getRootLayout());
		NMSDStyles.setRootInnerViewStyle(activity, getSubLayout());
		NMSDStyles.setExpandableListViewStyle(activity, getExpandableListView());
	}

	public void open() {
		m_loadingManager.setLoaded(true);

		// Account type 0 shows the mapping panel and leaves the adapter without data.
		if(NMSDManager.getAccountType() == 0) {
			m_mappingInstantIDManager.setVisibility(true);

		} else {
			m_adapter.setGroupData(m_groupData);
			m_adapter.notifyDataSetChanged();
			m_adapter.expandAllGroups();

			// Emptiness is judged by group count, so a single group with no children still counts
			// as having data.
			if(m_groupData.size() != 0) {
				m_loadingManager.setLoaded(true);
			} else {
				m_loadingManager.setStatusText("추천 친구가 없습니다.");
			}
		}
	}
	public void update(){}
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data){}
	public void onBackPressed(){}
	public boolean onCreateOptionsMenu(final Menu menu){
		Context context = getContext();
		// The exit item gets id 0, but onOptionsItemSelected closes the dashboard for any selected
		// item.
		menu.add(Menu.NONE, 0, Menu.NONE, "게임으로 나가기");
		menu.getItem(0).setIcon(NMSDResources.getDrawableId(context, "nm_menu_icon_exit"));

		return true;
	}

	public boolean onPrepareOptionsMenu(final Menu menu) {
		return true;
	}

	public boolean onOptionsItemSelected(final MenuItem item) {
		NMSDManager.close(getActivity()); // 게임으로 나가기
		return true;
	}
}
