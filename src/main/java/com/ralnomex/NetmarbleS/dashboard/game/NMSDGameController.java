/*
 * Hosts a three-tab games dashboard (Netmarble games, my games, friends' games) on top of
 * MultiViewController. open() registers this object for platform results and calls update(). For
 * account type 0, update() builds the my-games list straight from the personal profile. Otherwise
 * it shows the loading overlay and requests the buddy list. The reply arrives in onPlatformResult
 * with msgid 10300, and _setContent rebuilds both game lists and reopens the current tab. The tab
 * sub-controllers are created lazily and receive these same list instances. Because the lists are
 * cleared and refilled in place, the tab views see fresh data without being rebuilt.
 */
package com.ralnomex.NetmarbleS.dashboard.game;

import Magpie.SS.Buddy.BuddyInfo;
import Magpie.SS.Buddy.BuddyInfoList;
import Magpie.SS.GameMaster.GamePlayHistoryInfo;
import Magpie.SS.IDarMsg;
import Magpie.SS.Profile.ProfileInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.ralnomex.NetmarbleS.NetmarbleS;
import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDConnectListener;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDConnectManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NetmarbleSListener;
import com.ralnomex.NetmarbleS.dashboard.commons.model.NMSDBuddyGame;
import com.ralnomex.NetmarbleS.dashboard.game.buddygames.NMSDBuddyGameController;
import com.ralnomex.NetmarbleS.dashboard.game.mygames.NMSDMyGameController;
import com.ralnomex.NetmarbleS.dashboard.game.nmgames.NMSDNetmarbleGameController;
import com.ralnomex.uilib.controller.MultiViewController;
import com.ralnomex.uilib.controller.RedBallController;
import com.ralnomex.uilib.controller.SingleViewController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class NMSDGameController extends MultiViewController implements NMSDConnectListener {
	/**
	 * Tab indices; they match the navigation button order set in the constructor and the cases of
	 * _getController and open(int).
	 */
	public static final int NETMARBLE_GAME 	= 0;
	public static final int MY_GAME 			= 1;
	public static final int FRIENDS_GAME 		= 2;
	
	/**
	 * Orders buddy games by playCount, highest first; counts 5, 2, 7 become 7, 5, 2, and equal
	 * counts compare as 0.
	 */
	private static final Comparator<NMSDBuddyGame> m_compareBuddyGame = new Comparator<NMSDBuddyGame>() {
		public int compare(NMSDBuddyGame game0, NMSDBuddyGame game1) {
			return (game0.playCount > game1.playCount) ? -1 : (game0.playCount < game1.playCount) ? 1 : 0;
		}
	};
	
	private static final Comparator<GamePlayHistoryInfo> m_compareMyGame = new Comparator<GamePlayHistoryInfo>() {
		public int compare(GamePlayHistoryInfo game0, GamePlayHistoryInfo game1) {
			// The current game ID is fetched on every comparison. For example, with current game X
			// and entries [X, A older, B newer], the result is [B, A, X].
			String curGameCode = NMSDManager.getGameID();
			// The current game sorts after the others; the rest by most recent lastLoginDate first.
			return curGameCode.equals(game0.gameCode) ? 1 : curGameCode.equals(game1.gameCode) ? -1 : game1.lastLoginDate.compareTo(game0.lastLoginDate);
		}
	};
	

	/**
	 * Each stays null until its tab is first shown through _getController.
	 */
	private NMSDNetmarbleGameController m_netmarbleGameController 	= null;
	private NMSDMyGameController m_myGameController 				= null;
	private NMSDBuddyGameController m_friendGameController 			= null;

	private RedBallController m_redCtrl 			= null;
	/**
	 * One badge TextView per tab, handed to RedBallController together with the navigation frames.
	 */
	private TextView[] m_aTxtReds 					= null;
	
	private NMSDConnectManager m_platformManager 	= null;
	private NMSDLoadingManager m_loadingManager 	= null;
	
	/**
	 * Refilled in place rather than reassigned, because NMSDMyGameController and
	 * NMSDBuddyGameController hold these exact instances.
	 */
	private List<GamePlayHistoryInfo> m_listMyGames 	= new ArrayList<GamePlayHistoryInfo>();
	private List<NMSDBuddyGame> m_listBuddyGames = new ArrayList<NMSDBuddyGame>();

	public NMSDGameController(Activity activity) {
		// 3 is the number of tabs; the arrays returned by getNaviBtns and used below are indexed 0
		// to 2.
		super(activity, 3);
		
		m_platformManager = new NMSDConnectManager(getContext());
		m_loadingManager = new NMSDLoadingManager(getActivity());
		
		// The loading overlay lives inside the sub layout, and setLoaded toggles it later.
		getSubLayout().addView(m_loadingManager.getRootLayout());
		
		getNaviBtns()[0].setText("넷마블게임");
		getNaviBtns()[1].setText("내게임");
		getNaviBtns()[2].setText("친구게임");
		
		NMSDStyles.setTopNaviButtonStyle(getActivity(), getNaviBtns()[0], 1);
		NMSDStyles.setTopNaviButtonStyle(getActivity(), getNaviBtns()[1], 2);
		NMSDStyles.setTopNaviButtonStyle(getActivity(), getNaviBtns()[2], 3);
		
		NMSDStyles.setTopNaviBackgroundStyle(getActivity(), getNaviLayout());
		NMSDStyles.setRootViewStyle(activity, getRootLayout());
		NMSDStyles.setRootInnerViewStyle(activity, getSubLayout());

		m_aTxtReds = new TextView[3];
		m_aTxtReds[0] = new TextView(activity);
		m_aTxtReds[1] = new TextView(activity);
		m_aTxtReds[2] = new TextView(activity);
		m_redCtrl = new RedBallController(activity, m_aTxtReds, getNaviFrames(), 
				21, NMSDStyles.getPx(3, activity));
		
		// The badges for the first two tabs start at zero; the friends tab badge is not set here.
		m_redCtrl.setCount(0, 0);
		m_redCtrl.setCount(1, 0);
	}
	
	@Override
	public void open() {
		// The listener is registered before update(), so the buddy-list reply requested there
		// comes back to this object.
		m_platformManager.setListener(this);
		update();
	}

	@Override
	public void open(int num) {
		super.open(num);
		
		// Each known tab reports its own code; any other index sends nothing.
		switch (num) {
		case NETMARBLE_GAME:
			NMSDManager.sendRDCode(201207210126L);
			break;
		case MY_GAME:
			NMSDManager.sendRDCode(201207210127L);
			break;
		case FRIENDS_GAME:
			NMSDManager.sendRDCode(201207210128L);
			break;
		}
	}
	
	@Override
	public void initContent(int num) {
		// Creates the tab's sub-controller on demand and stores its root view as that tab's
		// content.
		getViews()[num] = _getController(num).getRootLayout();
	}

	public void setContent(int num) {
		super.setContent(num);
		// The sub-controller is reopened every time its tab is shown, so it redraws from the
		// shared lists.
		_getController(num).open();

		// getPreviousContentNumber is -1 when no tab was shown before; otherwise the badge of the
		// tab just left is cleared.
		if ( getPreviousContentNumber() != -1 ) {
			m_redCtrl.setCount(getPreviousContentNumber(), 0);
		}
	}
	
	/**
	 * Returns null for any index outside 0 to 2.
	 */
	private SingleViewController _getController(int num) {
		SingleViewController svCtrl = null;
		
		switch (num) {
		case NETMARBLE_GAME:
			if (m_netmarbleGameController == null) {
				m_netmarbleGameController = new NMSDNetmarbleGameController(getActivity());
			}
			
			svCtrl = m_netmarbleGameController;
			break;
		case MY_GAME:
			if (m_myGameController == null) {
				m_myGameController = new NMSDMyGameController(getActivity(), m_listMyGames);
			}
			
			svCtrl = m_myGameController;
			break;
		case FRIENDS_GAME:
			if (m_friendGameController == null) {
				m_friendGameController = new NMSDBuddyGameController(getActivity(), m_listBuddyGames);
			}
			
			svCtrl = m_friendGameController;
			break;
		}
		
		return svCtrl;
	}
	
	
	public void _setContent(final int msgid, final int result, IDarMsg msg, final String... args) {
		// Success means result 0 with a non-null message, which is then treated as a
		// BuddyInfoList.
		if ( result == 0 && msg != null) {
			BuddyInfoList buddyInfoList = (BuddyInfoList)msg;
			ProfileInfo info = NMSDManager.getPersonalInfo();
			
			// The loading overlay is dismissed on both the success and the failure path.
			m_loadingManager.setLoaded(true, getSubLayout());

			m_listMyGames.clear();
			m_listMyGames.addAll(info.gamePlayHistoryInfoList.infos);
			Collections.sort(m_listMyGames, m_compareMyGame);

			// Maps each game code to its number of play-history entries across all buddies. For
			// example, buddy 1 with [A, B] and buddy 2 with [A] give A=2 and B=1.
			HashMap<String, Integer> hmBuddyGameCount = new HashMap<String, Integer>();
			m_listBuddyGames.clear();
			
			// count how many buddies have played each game
			for (BuddyInfo buddy : buddyInfoList.infos) {
				for (GamePlayHistoryInfo gameInfo : buddy.profileInfo.gamePlayHistoryInfoList.infos) {
					if (hmBuddyGameCount.containsKey(gameInfo.gameCode)) {
						int nextCount = hmBuddyGameCount.get(gameInfo.gameCode).intValue() + 1;
						hmBuddyGameCount.put(gameInfo.gameCode, nextCount);
					} else {
						hmBuddyGameCount.put(gameInfo.gameCode, 1);
					}
				}
			}
			
			// HashMap iteration order is arbitrary; only the sort below gives the friends list its
			// order.
			Set<String> keySet = hmBuddyGameCount.keySet();
			Iterator<String> iter = keySet.iterator();
			while (iter.hasNext()) {
				String gameCode = iter.next();
				int playCount = hmBuddyGameCount.get(gameCode).intValue();
				
				NMSDBuddyGame buddyGame = new NMSDBuddyGame();
				buddyGame.gameCode = gameCode;
				buddyGame.playCount = playCount;
				
				m_listBuddyGames.add(buddyGame);
			}
			
			Collections.sort(m_listBuddyGames, m_compareBuddyGame);
		} else {
			// On failure, only the my-games list is refreshed; the buddy list keeps its previous
			// contents.
			m_loadingManager.setLoaded(true, getSubLayout());

			ProfileInfo info = NMSDManager.getPersonalInfo();
			
			m_listMyGames.clear();
			m_listMyGames.addAll(info.gamePlayHistoryInfoList.infos);
			Collections.sort(m_listMyGames, m_compareMyGame);
		}
		
		// Reopening the current tab makes its sub-controller redraw from the refilled lists.
		open(getContentNumber());
	}
	
	public void onPlatformResult(final int msgid, final int result, IDarMsg msg, final String... args) {
		 switch (msgid) {
		 // On success, this notifies the app listener if one is set, marks login complete, and
		 // calls open(), which registers again and refreshes.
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
			 // The buddy-list reply, whether it succeeded or not, is handed to _setContent.
			 _setContent(msgid, result, msg, args);
			 break;
		 default:
			 break;
		 }
	}

	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Registers again after returning from another activity, so later platform results reach
		// this controller.
		m_platformManager.setListener(this);
	}
	
	public void onBackPressed() {
	}
	
	public void update() {
		// Account type 0 skips the network request and shows the profile's history directly. Any
		// other type waits for the buddy list through onPlatformResult.
		if ( NMSDManager.getAccountType() == 0 ) {
			ProfileInfo info = NMSDManager.getPersonalInfo();
			
			m_listMyGames.clear();
			m_listMyGames.addAll(info.gamePlayHistoryInfoList.infos);
			Collections.sort(m_listMyGames, m_compareMyGame);

			open(getContentNumber());
		} else {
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
		// The menu is rebuilt on every display, so the single exit item is never duplicated.
		menu.clear();
		menu.add(0, 0, 0, "게임으로 나가기");
		menu.getItem(0).setIcon(NMSDResources.getDrawableId(context, "nm_menu_icon_exit"));
		return true;
	}
	
	@Override 
	public boolean onOptionsItemSelected(MenuItem item) {
		// The switch has no effect; every selected item closes the dashboard and sends the report
		// below.
		switch (item.getItemId()) {		
		case 0:
			break;
		default:
			break;
		}
		
		NMSDManager.close(getActivity());
		NMSDManager.sendRDCode(201207210125L);
		
		return true;
	}
	
}
