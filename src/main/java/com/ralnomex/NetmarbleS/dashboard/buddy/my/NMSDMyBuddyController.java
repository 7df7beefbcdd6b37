/*
 * Hosts the my-buddy expandable list. The constructor stacks the list, an instant-ID mapping panel
 * and a loading panel into the sub layout, then builds the adapter and applies styles. open() must
 * run after construction to show content. A guest account sees only the mapping panel, while other
 * accounts get the group data bound to the adapter and either the loaded list or an empty-state
 * message. The options menu offers one item, and selecting any item closes the dashboard.
 */
package com.ralnomex.NetmarbleS.dashboard.buddy.my;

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

public class NMSDMyBuddyController extends ExpandableListViewController {
	private NMSDMyBuddyAdapter m_adapter = null;
	
	private NMSDLoadingManager m_loadingManager = null;
	private NMSDMappingInstantIDManager m_mappingInstantIDManager = null;
	
	private ArrayList<Group<NMSDBuddyInfo>> m_groupData = null;
	
	/**
	 * Stays true until the first open() that has groups, so the extra expansion in open() happens
	 * only once.
	 */
	private boolean m_bIsFirst = true;
	
	public NMSDMyBuddyController(Activity activity, ArrayList<Group<NMSDBuddyInfo>> groubInfos) {
		super(activity);
		
		/*
		 * init fields
		 */
		m_groupData = groubInfos;
		
		/*
		 * init views
		 */
		getSubLayout().addView(getExpandableListView());
		
		m_mappingInstantIDManager = new NMSDMappingInstantIDManager(getActivity());
		// Views are added in this order, so the mapping and loading panels follow the list inside
		// the sub layout.
		getSubLayout().addView(m_mappingInstantIDManager.getRootLayout());
		
		m_loadingManager = new NMSDLoadingManager(getActivity());
		getSubLayout().addView(m_loadingManager.getRootLayout());
		
		/*
		 * set adapter
		 */
		m_adapter = new NMSDMyBuddyAdapter(this);
		
		/*
		 * set style
		 */
		NMSDStyles.setRootViewStyle(activity, getRootLayout());
		NMSDStyles.setRootInnerViewStyle(activity, getSubLayout());
		NMSDStyles.setExpandableListViewStyle(activity, getExpandableListView());
	}

	@Override
	public void open() {
		// Both notifications run before any new data is set, so the list first refreshes from the
		// adapter's existing data.
		m_adapter.notifyDataSetChanged();
		m_adapter.notifyDataSetInvalidated();
		
		// account type 0 is a guest account
		if(NMSDManager.getAccountType() == 0){
			m_mappingInstantIDManager.setVisibility(true);
		}else{
			// setGroupData also reapplies the adapter's expansion rules. On the first open, the
			// group expanded below is added on top of those rules.
			m_adapter.setGroupData(m_groupData);
			
			if(m_groupData.size() != 0){
				if(m_bIsFirst){
					// Group 1 is expanded when there is more than one group; a list with a
					// single group has no index 1, so group 0 is expanded instead.
					m_adapter.expandGroup(m_groupData.size() > 1 ? 1 : 0);
					
					m_bIsFirst = false;
				}
				
				m_loadingManager.setLoaded(true);
			}else{
				// With no groups, the loading panel is never marked loaded and shows the
				// empty-list message instead.
				m_loadingManager.setStatusText("등록된 친구가 없습니다.");
			}
		}
	}
	
	public void update(){
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		
	}
	
	@Override
	public void onBackPressed(){
	
	}
	
	public void addFavorite(String instantID, Boolean bFlag){
	
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Context context = getContext();
		
		// The single item uses group 0, id 0 and order 0. onOptionsItemSelected does not check the
		// id, so any selection closes the dashboard.
		menu.add(0, 0, 0, "게임으로 나가기");
		menu.getItem(0).setIcon(NMSDResources.getDrawableId(context, "nm_menu_icon_exit"));
		
		return true;
	}
	
   	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		
		return true;
	}
   	
   	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		NMSDManager.close(getActivity());
		
		return true;
	}
}
