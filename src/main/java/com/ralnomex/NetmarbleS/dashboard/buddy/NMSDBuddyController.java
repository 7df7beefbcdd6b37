package com.ralnomex.NetmarbleS.dashboard.buddy;

import Magpie.SS.Buddy.BlackBuddyInfoList;
import Magpie.SS.Buddy.BuddyInfo;
import Magpie.SS.Buddy.BuddyInfoList;
import Magpie.SS.GameMaster.GamePlayHistoryInfo;
import Magpie.SS.IDarMsg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.ralnomex.NetmarbleS.NetmarbleS;
import com.ralnomex.NetmarbleS.dashboard.NMSDConstants;
import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;
import com.ralnomex.NetmarbleS.dashboard.buddy.find.NMSDFindBuddyController;
import com.ralnomex.NetmarbleS.dashboard.buddy.my.NMSDMyBuddyController;
import com.ralnomex.NetmarbleS.dashboard.buddy.recommended.NMSDRecommendedBuddyController;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDConnectListener;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDConnectManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NetmarbleSListener;
import com.ralnomex.NetmarbleS.dashboard.commons.model.NMSDBuddyInfo;
import com.ralnomex.NetmarbleS.dashboard.commons.util.NMSDErrorMessage;
import com.ralnomex.NetmarbleS.dashboard.home.NMSDHomeController;
import com.ralnomex.uilib.controller.MultiViewController;
import com.ralnomex.uilib.controller.SingleViewController;
import com.ralnomex.uilib.model.Group;

import java.util.ArrayList;

/**
 * Two-tab friends dashboard: my friends, grouped by game, and recommended friends (the players
 * who added the user).
 */
public class NMSDBuddyController extends MultiViewController implements NMSDConnectListener {
	/**
	 * Tab indexes. They match the order of the navigation buttons and the cases in _getController.
	 */
	public static final int MY_BUDDY 			= 0;
	public static final int RECOMMENDED_BUDDY 	= 1;
	
	private NMSDMyBuddyController m_myBuddyController 						= null;
	private NMSDRecommendedBuddyController m_recommendedBuddyController 	= null;
	
	private NMSDConnectManager m_platformManager 	= null;
	private NMSDLoadingManager m_loadingManager 	= null;
	
	private BuddyInfoList m_listBuddy 				= new BuddyInfoList();
	private BlackBuddyInfoList m_listBlackBuddy 	= new BlackBuddyInfoList();
	
	private ArrayList<Group<NMSDBuddyInfo>> m_listMyBuddyGroups 			= new ArrayList<Group<NMSDBuddyInfo>>();
	private ArrayList<Group<NMSDBuddyInfo>> m_listRecommendedBuddyGroups 	= new ArrayList<Group<NMSDBuddyInfo>>();
	
	public NMSDBuddyController(Activity activity) {
		// 2 is the tab count; indexes 0 and 1 of getNaviBtns() below rely on it.
		super(activity, 2);
		
		m_platformManager = new NMSDConnectManager(getContext());
		m_loadingManager = new NMSDLoadingManager(getActivity());
		
		getSubLayout().addView(m_loadingManager.getRootLayout());
		
		getNaviBtns()[0].setText(NMSDConstants.BUDDY_MY);
		getNaviBtns()[1].setText(NMSDConstants.BUDDY_RECOMMENDED);
		
		NMSDStyles.setTopNaviButtonStyle(getActivity(), getNaviBtns()[0], 1);
		NMSDStyles.setTopNaviButtonStyle(getActivity(), getNaviBtns()[1], 3);
		
		NMSDStyles.setTopNaviBackgroundStyle(getActivity(), getNaviLayout());
		NMSDStyles.setRootViewStyle(activity, getRootLayout());
		NMSDStyles.setRootInnerViewStyle(activity, getSubLayout());
	}
	
	@Override
	public void open() {
		// Set on every open and on return from an activity, so platform results come back to this
		// controller.
		m_platformManager.setListener(this);
		update();
	}
	
	@Override
	public void open(int num) {
		super.open(num);
		
		switch (num) {
		case MY_BUDDY:
			NMSDManager.sendRDCode(NMSDConstants.RD_BUDDY_MY_BUDDY);
			break;
		case RECOMMENDED_BUDDY:
			NMSDManager.sendRDCode(NMSDConstants.RD_BUDDY_RECOMMEND_BUDDY);
			break;
		}
	}
	
	@Override
	public void initContent(int num) {
		// The tab's controller is built on first use and reused on later calls.
		getViews()[num] = _getController(num).getRootLayout();
	}
	
	public void setContent(int num) {
		super.setContent(num);
		_getController(num).open();
	}
	
	private SingleViewController _getController(int num) {
		// num must be MY_BUDDY or RECOMMENDED_BUDDY; any other value returns null.
		SingleViewController svCtrl = null;
		
		switch (num) {
		case MY_BUDDY:
			if (m_myBuddyController == null) {
				// The group lists are passed by reference and refilled in _setContent.
				m_myBuddyController = new NMSDMyBuddyController(getActivity(), m_listMyBuddyGroups);
			}
			
			svCtrl = m_myBuddyController;
			break;
		case RECOMMENDED_BUDDY:
			if (m_recommendedBuddyController == null) {
				// Like the my-friends controller, it keeps the list object that _setContent clears
				// and refills, so that object is never replaced.
				m_recommendedBuddyController = new NMSDRecommendedBuddyController(getActivity(), m_listRecommendedBuddyGroups);
			}
			
			svCtrl = m_recommendedBuddyController;
			break;
		}
		
		return svCtrl;
	}
	
	/**
	 * Builds the groups from the buddy and block lists and the 10304 answer: my friends as
	 * "all friends", the current game (group 1) and one group per other game played; the
	 * players who added the user and are not yet friends as the recommended group.
	 */
	public void _setContent(final int msgid, final int result, IDarMsg msg, final String... args) {
		// Marked loaded whatever the 10304 result; a failure only leaves the recommended tab
		// empty.
		m_loadingManager.setLoaded(true, getSubLayout());
		
		ArrayList<NMSDBuddyInfo> listBuddies = new ArrayList<NMSDBuddyInfo>();
		NMSDHomeController.setBuddyList(listBuddies, m_listBuddy, m_listBlackBuddy);
		
		m_listMyBuddyGroups.clear();
		// With no friends there are no groups, so the tab shows its empty text.
		if (listBuddies.size() != 0) {
			m_listMyBuddyGroups.add(new Group<NMSDBuddyInfo>(NMSDConstants.BUDDY_ALL, listBuddies));
			// The current game's group goes in at index 1 first. _getGameGroup searches from index
			// 1, so buddies playing this game land here instead of in a new group.
			m_listMyBuddyGroups.add(new Group<NMSDBuddyInfo>(NMSDManager.getGameTitle()));
			
			// A buddy joins every game group in its play history. Two games give two groups,
			// besides the all-friends group, and a game listed twice adds the buddy twice.
			for (NMSDBuddyInfo buddy : listBuddies) {
				for (GamePlayHistoryInfo gameInfo : buddy.profileInfo.gamePlayHistoryInfoList.infos) {
					_getGameGroup(NMSDManager.getGameTitle(gameInfo.gameCode)).getChildren().add(buddy);
				}
			}
		}
		
		m_listRecommendedBuddyGroups.clear();
		// msg is read as a BuddyInfoList only when the result is 0.
		if (result == 0 && msg != null) {
			BuddyInfoList listFollowed = new BuddyInfoList();
			for (BuddyInfo user : ((BuddyInfoList)msg).infos) {
				// Drops anyone already a friend. The check is a linear scan of the buddy list for
				// each user.
				if (!_isBuddy(user.instantID)) {
					listFollowed.infos.add(user);
				}
			}
			
			if (listFollowed.infos.size() != 0) {
				ArrayList<NMSDBuddyInfo> listRecommended = new ArrayList<NMSDBuddyInfo>();
				NMSDHomeController.setBuddyList(listRecommended, listFollowed, m_listBlackBuddy);
				m_listRecommendedBuddyGroups.add(new Group<NMSDBuddyInfo>(NMSDConstants.BUDDY_FOLLOWED, listRecommended));
			}
		}
		
		// Reopens the current tab so it redraws from the refreshed groups.
		open(getContentNumber());
	}
	
	/**
	 * Returns the game group with this title, adding it after the others when there is none.
	 */
	private Group<NMSDBuddyInfo> _getGameGroup(String gameTitle) {
		// Starts at 1 so the all-friends group at index 0 never matches, even when a game title
		// equals its name.
		for (int i = 1; i < m_listMyBuddyGroups.size(); i++) {
			if (m_listMyBuddyGroups.get(i).getName().equals(gameTitle)) {
				return m_listMyBuddyGroups.get(i);
			}
		}
		
		Group<NMSDBuddyInfo> group = new Group<NMSDBuddyInfo>(gameTitle);
		m_listMyBuddyGroups.add(group);
		return group;
	}
	
	private boolean _isBuddy(String instantID) {
		for (BuddyInfo buddy : m_listBuddy.infos) {
			// Stored buddies need a non-null instantID; a null argument just never matches.
			if (buddy.instantID.equals(instantID)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * The load chain: buddy list (10300), then block list (10310), then the players who added the
	 * user (10304), which shows the groups. Adding, removing, blocking or unblocking reloads.
	 */
	public void onPlatformResult(final int msgid, final int result, IDarMsg msg, final String... args) {
		switch (msgid) {
		// A successful result here marks login complete, notifies the host listener with event
		// 10012, then reloads.
		case 10019:
			if( result == 0 ) {
				NetmarbleSListener listener = NMSDManager.getListener();
				if( listener != null ) {
					listener.onNetmarbleSEvent(10012, result, null);
				}
				
				NMSDManager.setLoginComplete(true);
				
				open();
			}
			break;
		case 10300:
			if (result == 0) {
				// Stored before the chain goes on, because 10304 is filtered against this list.
				m_listBuddy.Copy((BuddyInfoList)msg);
				NetmarbleS.reqBlackBuddyList();
			} else {
				// The chain stops here: the status text replaces the loading view and no further
				// request goes out.
				m_loadingManager.setStatusText(NMSDErrorMessage.getErrorMessage(result, NMSDConstants.CANNOT_LOADING));
			}
			break;
		// A failed block list keeps the previous one and the chain goes on, as on a player's home.
		case 10310:
			if (msg != null) {
				m_listBlackBuddy.Copy((BlackBuddyInfoList)msg);
			}
			NetmarbleS.reqReverseBuddyList();
			break;
		case 10304:
			_setContent(msgid, result, msg, args);
			break;
		case 10301:
		case 10311:
			// 10301 and 10311 also need a message; 10302 and 10312 below reload on result 0 alone.
			if (msg != null && result == 0) {
				update();
			}
			break;
		case 10302:
		case 10312:
			if (result == 0) {
				update();
			}
			break;
		default:
			break;
		}
	}
	
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Only registers the listener again; the activity result itself is ignored.
		m_platformManager.setListener(this);
	}
	
	public void onBackPressed() {
	}
	
	/**
	 * Account type 0 has no friends and opens the tab at once (its tabs show the account mapping);
	 * other types load the lists and finish in _setContent.
	 */
	public void update() {
		if ( NMSDManager.getAccountType() == 0 ) {
			open(getContentNumber());
		} else {
			// The overlay shows from here until _setContent or an error text replaces it.
			m_loadingManager.setLoaded(false);
			NetmarbleS.reqBuddyList(NMSDManager.getUserId());
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;	// menu items are built in onPrepareOptionsMenu
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		Context context = getContext();
		// Runs each time the menu opens, so the items are cleared first or they would repeat.
		menu.clear();
		// Item ids 0 and 1 are the values onOptionsItemSelected switches on.
		menu.add(0, 0, 0, NMSDConstants.FIND_BUDDY);
		menu.getItem(0).setIcon(NMSDResources.getDrawableId(context, "nm_menu_icon_find_buddy"));
		menu.add(0, 1, 1, NMSDConstants.END_PLATFORM);
		menu.getItem(1).setIcon(NMSDResources.getDrawableId(context, "nm_menu_icon_exit"));
		return true;
	}
	
	@Override 
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			NMSDFindBuddyController.start(getActivity());
			NMSDManager.sendRDCode(NMSDConstants.RD_BUDDY_MENU_FIND_BUDDY);
			break;
		case 1:
			NMSDManager.close(getActivity());
			NMSDManager.sendRDCode(NMSDConstants.RD_BUDDY_MENU_END_PLATFORM);
			break;
		default:
			break;
		}
		
		return true;
	}
	
}
