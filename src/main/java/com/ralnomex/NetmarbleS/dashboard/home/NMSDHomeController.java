/*
 * Drives the Android screen that shows one user's home: a profile panel with buddy and block
 * buttons above two tabs, owned games and buddies. The constructor reads the target user's id and
 * nickname from the launching intent, builds the views and hides the panel and tabs. open()
 * registers this object as the platform listener, and update() starts a chain of requests whose
 * replies arrive in onPlatformResult, each reply triggering the next. When the account type is not
 * 0, the chain runs: signed-in user's buddy list, block list, presence, profile, then the target's
 * buddy list, or the list already fetched on one's own home; account type 0 starts at presence.
 * The last reply passes through _setContent, which fills the shared lists, sets the buttons and
 * reveals the panel, while the tab controllers are created lazily and keep references to the
 * shared buddy list and presence objects.
 */
package com.ralnomex.NetmarbleS.dashboard.home;

import Magpie.SS.Buddy.BlackBuddyInfo;
import Magpie.SS.Buddy.BlackBuddyInfoList;
import Magpie.SS.Buddy.BuddyInfo;
import Magpie.SS.Buddy.BuddyInfoList;
import Magpie.SS.Common.InstantIDList;
import Magpie.SS.GameMaster.GamePlayHistoryInfo;
import Magpie.SS.IDarMsg;
import Magpie.SS.Presence.PresenceInfo;
import Magpie.SS.Presence.PresenceInfoResult;
import Magpie.SS.Presence.PresenceInfoResultList;
import Magpie.SS.Profile.ProfileInfo;
import Magpie.SS.Profile.ProfileInfoList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnomex.NetmarbleS.NetmarbleS;
import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;
import com.ralnomex.NetmarbleS.dashboard.buddy.NMSDBuddyUtility;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDConnectListener;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDConnectManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDHeadManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NetmarbleSListener;
import com.ralnomex.NetmarbleS.dashboard.commons.model.NMSDBuddyInfo;
import com.ralnomex.NetmarbleS.dashboard.commons.util.ImageDownloader;
import com.ralnomex.NetmarbleS.dashboard.commons.util.NMSDDate;
import com.ralnomex.NetmarbleS.dashboard.commons.util.NMSDErrorMessage;
import com.ralnomex.NetmarbleS.dashboard.commons.util.NMSDLog;
import com.ralnomex.NetmarbleS.dashboard.home.buddy.NMSDHomeBuddyController;
import com.ralnomex.NetmarbleS.dashboard.home.game.NMSDHomeGameController;
import com.ralnomex.uilib.controller.MultiViewController;
import com.ralnomex.uilib.controller.SingleViewController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class NMSDHomeController extends MultiViewController implements NMSDConnectListener {
	
	/**
	 * Sorts game history newest first by swapping the arguments. lastLoginDate is compared as
	 * text, so the order follows the lexicographic order of the date strings.
	 */
	private static final Comparator<GamePlayHistoryInfo> m_compareUserGame = new Comparator<GamePlayHistoryInfo>() {
		@Override
		public int compare(GamePlayHistoryInfo game1, GamePlayHistoryInfo game2) {
			return game2.lastLoginDate.compareTo(game1.lastLoginDate);
		}
	};
	private static final Comparator<NMSDBuddyInfo> m_compareBuddyInfo = new Comparator<NMSDBuddyInfo>() {

		@Override
		public int compare(NMSDBuddyInfo obj1, NMSDBuddyInfo obj2) {
			// Starts at 1 so a thrown IllegalArgumentException still returns a fixed order. The
			// order is: equal types go by newer recentLoginTime first, otherwise obj1 of type -1
			// goes after, obj1 of type 1 goes before, then the same checks on obj2, then newer
			// recentLoginTime first.
			int iRet = 1;
			
			try {
				// buddyType 1 은 앞으로, -1 은 뒤로, 나머지는 최근 로그인 순
				
				if (obj1.buddyType == obj2.buddyType) {
					// Within one buddyType, newer recentLoginTime comes first. A buddy with no
					// play history has recentLoginTime "", which compares below any non-empty
					// string, so such buddies sink to the end of their group.
					iRet = obj2.recentLoginTime.compareTo(obj1.recentLoginTime);
					
				} else if (obj1.buddyType == -1) {
					// Example: obj1 type -1 and obj2 type 0 give 1, so the blocked obj1 goes after
					// obj2. Because the obj1 checks run first, a -1 on obj1 wins before obj2 is
					// looked at.
					iRet = 1;
					
				} else if (obj1.buddyType == 1) {
					iRet = -1;
					
				} else if (obj2.buddyType == -1) {
					iRet = -1;
					
				} else if (obj2.buddyType == 1) {
					// Example: obj1 type 0 and obj2 type 1 reach this branch and return 1, so obj2
					// goes first.
					iRet = 1;
					
				} else {
					iRet = obj2.recentLoginTime.compareTo(obj1.recentLoginTime);
				}
				
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			
			return iRet;
		}
	};
	
	/**
	 * Tab controllers, built on first use by _getController and reused after that; index 0 is
	 * games and index 1 is buddies.
	 */
	private NMSDHomeGameController m_homeGameListController = null;
	private NMSDHomeBuddyController m_homeBuddyListController = null;
	
	/**
	 * Source of platform replies; it routes them to onPlatformResult once open() has set this
	 * object as its listener.
	 */
	private NMSDConnectManager m_platformManager = null;
	private NMSDHeadManager m_headManager = null;
	private NMSDLoadingManager m_loadingManager = null;

	private Button m_btnMemo = null;
	private Button m_btnBuddy = null;
	private Button m_btnBlack = null;
	private TextView m_txtNickname = null;
	private TextView m_txtMessage = null;
	private TextView m_txtAge = null;
	/**
	 * Two text views allocated in the constructor and not attached to any layout here.
	 */
	private TextView[] m_aTxtReds = null;
	private ImageView m_imgThumbnail = null;
	
	/**
	 * Id of the user whose home is shown, taken from the "nm_buddy_id" extra. Compared against
	 * NMSDManager.getUserId() to tell one's own home from someone else's.
	 */
	private String m_strUserId = null;
	private String m_strUserNickname = null;
	
	private LinearLayout m_llSet = null;
	
	/**
	 * Filled in place with Copy from the first entry of each profile or presence reply. The
	 * presence object is the same instance handed to the game tab controller, so later reloads
	 * reach it.
	 */
	private ProfileInfo m_buddyProfile = new ProfileInfo();
	private PresenceInfo m_buddyPresence = new PresenceInfo();
	/**
	 * Signed-in user's own buddy list, stored from a 10300 reply whose params[0] is the signed-in
	 * id. It is searched to decide whether the shown user is already a buddy.
	 */
	private BuddyInfoList m_listBuddy = new BuddyInfoList();
	/**
	 * Signed-in user's block list from a 10310 reply; used for the block button and to mark
	 * buddies with type -1.
	 */
	private BlackBuddyInfoList m_listBlackBuddy = new BlackBuddyInfoList();
	
	/**
	 * Display list rebuilt by setBuddyList with clear and add rather than replaced, so the buddy
	 * tab controller holding this reference sees each refresh.
	 */
	private List<NMSDBuddyInfo> m_listUserBuddies = new ArrayList<NMSDBuddyInfo>();
	/**
	 * Sorted game history of the shown user, or null when the profile has none. It is reassigned
	 * on each profile reply.
	 */
	private List<GamePlayHistoryInfo> m_listUserGames = null;
	
	@SuppressWarnings("unused")
	public NMSDHomeController(Activity activity) {
		// Two content pages, matching the two navigation buttons labelled below.
		super(activity, 2);
		
		// A missing extra becomes "" rather than null, so the later equals calls on these fields
		// have a receiver.
		m_strUserId = (getIntent().hasExtra("nm_buddy_id") ? getIntent().getStringExtra("nm_buddy_id") : "");
		m_strUserNickname = (getIntent().hasExtra("nm_buddy_nickname") ? getIntent().getStringExtra("nm_buddy_nickname") : "");
		
		m_platformManager = new NMSDConnectManager(getContext());
		
		m_headManager = new NMSDHeadManager(getActivity());
		m_headManager.setText(String.format("%s의 홈", (m_strUserNickname.equals("") ? "손님" : m_strUserNickname)));
		// Header goes in at index 0 and the profile panel at index 1 further down, keeping header,
		// panel and navigation in that vertical order.
		getRootLayout().addView(m_headManager.getRootLayout(), 0);

		m_txtNickname = new TextView(getContext());
		m_txtMessage = new TextView(getContext());
		m_txtAge = new TextView(getContext());
		m_imgThumbnail = new ImageView(getContext());
		m_btnMemo = new Button(getContext());
		m_btnBuddy = new Button(getContext());
		m_btnBlack = new Button(getContext());

		m_llSet = new LinearLayout(activity);
		NMSDStyles.setHomeFrameStyle(activity, m_llSet);
		{
			LinearLayout.LayoutParams llSetParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			llSetParams.setMargins(0, 0, 0, NMSDStyles.getPx(1, activity));
			m_llSet.setLayoutParams(llSetParams);
		}
		
		LinearLayout llMyInfo = new LinearLayout(getContext());		
		
		llMyInfo.setOrientation(LinearLayout.HORIZONTAL);
		llMyInfo.setPadding(0, 0, 0, NMSDStyles.getPx(8, getActivity()));
		
		{
			LinearLayout.LayoutParams layoutMyInfoParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);		
			llMyInfo.setLayoutParams(layoutMyInfoParams);
		}
		
		FrameLayout layoutMyInfoImage = new FrameLayout(getContext());
		{
			LinearLayout.LayoutParams layoutMyInfoFrameParams = new LinearLayout.LayoutParams(NMSDStyles.getPx(56, getActivity()), NMSDStyles.getPx(56, getActivity()));
			layoutMyInfoFrameParams.gravity = (Gravity.CENTER_VERTICAL|Gravity.LEFT);
			layoutMyInfoFrameParams.setMargins(0, 0, NMSDStyles.getPx(10, activity), 0);
			layoutMyInfoImage.setLayoutParams(layoutMyInfoFrameParams);
		}
		{
			FrameLayout.LayoutParams layoutMyInfoImageParams = new FrameLayout.LayoutParams(NMSDStyles.getPx(51, getActivity()), NMSDStyles.getPx(51, getActivity()));
			layoutMyInfoImageParams.gravity = Gravity.CENTER;

			m_imgThumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
			m_imgThumbnail.setLayoutParams(layoutMyInfoImageParams);
		}
		{
			FrameLayout.LayoutParams layoutMyInfoImageOnParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutMyInfoImageOnParams.gravity = (Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);

			ImageView imgOnThumb = new ImageView(getContext());
			imgOnThumb.setImageResource(NMSDResources.getDrawableId(activity, "nm_myhome_profile_bg"));
			imgOnThumb.setLayoutParams(layoutMyInfoImageOnParams);
			
			layoutMyInfoImage.addView(m_imgThumbnail);
			layoutMyInfoImage.addView(imgOnThumb);
		}
		
		LinearLayout layoutMyInfoTexts = new LinearLayout(getContext());
		
		layoutMyInfoTexts.setOrientation(LinearLayout.VERTICAL);
		{
			LinearLayout.LayoutParams layoutMyInfoTextsParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutMyInfoTextsParams.gravity = Gravity.CENTER_VERTICAL|Gravity.LEFT;
			layoutMyInfoTexts.setLayoutParams(layoutMyInfoTextsParams);
		}
		
		m_txtNickname.setTextColor(Color.rgb(0, 102, 255));
		m_txtNickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
		m_txtNickname.setPadding(0, 0, 0, NMSDStyles.getPx(2, activity));
		m_txtNickname.setMaxLines(1);
		
		m_txtMessage.setTextColor(Color.BLACK);
		m_txtMessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
		m_txtMessage.setMaxLines(1);
		
		m_txtAge.setTextColor(Color.rgb(120, 120, 120));
		m_txtAge.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
		m_txtAge.setMaxLines(1);
		m_txtAge.setVisibility(View.INVISIBLE);
        
		layoutMyInfoTexts.addView(m_txtNickname);
		layoutMyInfoTexts.addView(m_txtMessage);
		
		llMyInfo.addView(layoutMyInfoImage);
		llMyInfo.addView(layoutMyInfoTexts);

		m_llSet.addView(llMyInfo);
		
		LinearLayout llFunction = new LinearLayout(getContext());
		llFunction.setOrientation(LinearLayout.HORIZONTAL);
		llFunction.setGravity(Gravity.CENTER);
		// Weight sum 2 with each shown button at weight 1, so the buddy and block buttons split
		// the row evenly when both are added.
		llFunction.setWeightSum(2);
		{
			int iFunctionBtnMargin = NMSDStyles.getPx(2, activity);
			
			// 쪽지쓰기
			LinearLayout.LayoutParams btnMemoParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			btnMemoParams.gravity = Gravity.CENTER;
			btnMemoParams.weight = 1;
			btnMemoParams.rightMargin = iFunctionBtnMargin;
		    m_btnMemo.setText("쪽지쓰기");
		    m_btnMemo.setMaxLines(1);
		    m_btnMemo.setOnClickListener(new OnClickListener() {
		    	@Override
		    	public void onClick(View v) {
		    		
		    	}
		    });
			m_btnMemo.setLayoutParams(btnMemoParams);
			NMSDStyles.setTopFunctionButtonStyle(getActivity(), m_btnMemo, NMSDResources.getDrawableId(activity, "nm_top_function_icon_memo"));
			
			// 친구삭제
			LinearLayout.LayoutParams btnBuddyParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			btnBuddyParams.gravity = Gravity.CENTER;
			btnBuddyParams.weight = 1;
			btnBuddyParams.leftMargin = iFunctionBtnMargin;
			btnBuddyParams.rightMargin = iFunctionBtnMargin;
	        m_btnBuddy.setText("친구삭제");
	        m_btnBuddy.setMaxLines(1);
	        m_btnBuddy.setOnClickListener(new OnClickListener() {
	        	@Override
	        	public void onClick(View v) {
	        		
	        	}
	        });
	        m_btnBuddy.setLayoutParams(btnBuddyParams);
	        NMSDStyles.setTopFunctionButtonStyle(getActivity(), m_btnBuddy, NMSDResources.getDrawableId(activity, "nm_top_function_icon_remove"));
	        // 계정 유형이 0 이 아닐 때만 친구 삭제 버튼 노출
	        if(NMSDManager.getAccountType() != 0) {
	        	llFunction.addView(m_btnBuddy);
	        }
	        
	        // 차단
	        LinearLayout.LayoutParams btnBlackParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			btnBlackParams.gravity = Gravity.CENTER;
			btnBlackParams.weight = 1;
			btnBlackParams.leftMargin = iFunctionBtnMargin;
	        m_btnBlack.setText("차단");
	        m_btnBlack.setMaxLines(1);
	        m_btnBlack.setOnClickListener(new OnClickListener() {
	        	@Override
	        	public void onClick(View v) {
	        		
	        	}
	        });
	        m_btnBlack.setLayoutParams(btnBlackParams);
	        NMSDStyles.setTopFunctionButtonStyle(getActivity(), m_btnBlack, NMSDResources.getDrawableId(activity, "nm_top_function_icon_block"));
	        // 계정 유형이 0 이 아닐 때만 차단 버튼 노출
	        if(NMSDManager.getAccountType() != 0) {
	        	llFunction.addView(m_btnBlack);
	        }

		    m_llSet.addView(llFunction);
		}
		
		getRootLayout().addView(m_llSet, 1);

		getNaviBtns()[0].setText("보유게임");
		getNaviBtns()[1].setText("친구");
		
		NMSDStyles.setTopNaviButtonStyle(getActivity(), getNaviBtns()[0], 1);
		NMSDStyles.setTopNaviButtonStyle(getActivity(), getNaviBtns()[1], 3);
		
		NMSDStyles.setTopNaviBackgroundStyle(getActivity(), getNaviLayout());
		
		m_aTxtReds = new TextView[2];
		m_aTxtReds[0] = new TextView(activity);
		m_aTxtReds[1] = new TextView(activity);
		
		getRootLayout().setBackgroundColor(Color.rgb(153, 153, 153));
		getSubLayout().setBackgroundColor(Color.rgb(204, 204, 204));
		
		m_loadingManager = new NMSDLoadingManager(getActivity());

		getSubLayout().addView(m_loadingManager.getRootLayout());
		
		NMSDStyles.setRootViewStyle(activity, getRootLayout());
		NMSDStyles.setRootInnerViewStyle(activity, getSubLayout());
		
		// The activity shows this controller's root layout, so every view built above must be
		// attached before this call.
		getActivity().setContentView(getRootLayout());
		
		// The panel and tabs stay hidden until a successful 10300 pass through _setContent makes
		// them visible; until then only the loading view shows.
		m_llSet.setVisibility(View.GONE);
		getNaviLayout().setVisibility(View.GONE);
	}
	
	@Override
	public void open() {	
		// 이벤트 처리			
		m_platformManager.setListener(this);
		
		update();
	}

	@Override
	public void open(int num) {
		// Each time a tab opens, a fixed tab-specific code is also sent through
		// NMSDManager.sendRDCode.
		super.open(num);
		
		switch (num) {
		case 0:
			NMSDManager.sendRDCode(201207210118L);
			break;
		case 1:
			NMSDManager.sendRDCode(201207230121L);
			break;
		}		
	}

	/**
	 * Applies one reply to the views. Only a zero errorCode with a non-null msg is applied;
	 * anything else puts an error text on the loading view.
	 */
	public void _setContent(int msgid, int errorCode, IDarMsg msg, String... params) {
		if(errorCode == 0 && msg != null) {
			switch (msgid) {
			case 10102:
				ProfileInfoList profileInfoList = (ProfileInfoList) msg;
				// 첫 번째 항목만 사용
				Iterator<ProfileInfo> profileIterator = profileInfoList.infos.iterator();
				if(profileIterator.hasNext()) {
					m_buddyProfile.Copy(profileIterator.next());
				}
				
				// An empty nickname shows "손님". An empty introduction shows a placeholder at alpha
				// 100 instead of 255, so it appears faded next to real text.
				m_txtNickname.setText((m_buddyProfile.nickName.equals("") ? "손님" : m_buddyProfile.nickName));
				m_txtMessage.setText((m_buddyProfile.introduceText.equals("") ? "소개글이 없습니다." : m_buddyProfile.introduceText));
				m_txtMessage.setTextColor(m_txtMessage.getTextColors().withAlpha((!m_buddyProfile.introduceText.equals("") ? 255 : 100)));
				m_txtAge.setVisibility(View.INVISIBLE);
				
				ImageDownloader.download(m_buddyProfile.profileImage, 10, m_imgThumbnail);
				
				if(m_buddyProfile.gamePlayHistoryInfoList != null && m_buddyProfile.gamePlayHistoryInfoList.infos != null) {
					m_listUserGames = m_buddyProfile.gamePlayHistoryInfoList.infos;
					// Sorts the profile's own list in place before the count label is set.
					Collections.sort(m_listUserGames, m_compareUserGame);
					// "%,d" groups digits, so 1234 games show as "보유게임 (1,234)" in a locale that
					// uses commas.
					getNaviBtns()[0].setText(String.format("보유게임 (%,d)", m_listUserGames.size()));
				} else {
					getNaviBtns()[0].setText(String.format("보유게임 (%,d)", 0));
					m_listUserGames = null;
				}
				
				// Profile and presence replies return here without reopening the tab. Only the
				// 10300 branch, any other msgid and the error path fall through to
				// open(getContentNumber()) at the end.
				return;
				
			case 10200:
				PresenceInfoResultList presenceInfoResultList = (PresenceInfoResultList) msg;
				// 첫 번째 항목만 사용
				Iterator<PresenceInfoResult> resultIterator = presenceInfoResultList.results.iterator();
				if(resultIterator.hasNext()) {
					m_buddyPresence.Copy(resultIterator.next().presenceInfo);
				}
				return;
				
			case 10300:
				// msg holds the shown user's buddies, while m_listBlackBuddy is the signed-in
				// user's block list, so the marks are relative to the viewer.
				setBuddyList(m_listUserBuddies, (BuddyInfoList) msg, m_listBlackBuddy);
				
				getNaviBtns()[1].setText(String.format("친구 (%,d)", m_listUserBuddies.size()));

				// 내 홈이 아닐때만 처리를 해준다.
				if(m_strUserId.equals(NMSDManager.getUserId()) == false) {
					Boolean bBuddy = false;
					Boolean bBlack = false;
					
					// Membership is checked in the viewer's own buddy and block lists, not in the
					// list just received, because the buttons describe the viewer's relation to
					// the shown user.
					for (BuddyInfo user : m_listBuddy.infos) {
						if (m_strUserId.equals(user.instantID)) {
							bBuddy = true;
							break;
						}						
					}
					
					for(BlackBuddyInfo blackUser : m_listBlackBuddy.infos) {
						if(m_strUserId.equals(blackUser.instantID)) {
							bBlack = true;
							break;
						}
					}
					
					NMSDLog.e("NMSmartHomeController", String.format("bBuddy: %d, bBlock: %d", bBuddy?1:0, bBlack?1:0));

					_setBuddyButton(bBuddy);
					// _setBlackButton also calls _setMemoButton, so a blocked user's memo button
					// ends up disabled.
					_setBlackButton(bBlack);
				} else {
					// On one's own home, memo is disabled and the buddy and block buttons are
					// removed from view.
					m_btnMemo.setEnabled(false);
					m_btnBuddy.setVisibility(View.GONE);
					m_btnBlack.setVisibility(View.GONE);
				}
				
				m_loadingManager.setLoaded(true);
				
				m_llSet.setVisibility(View.VISIBLE);
				getNaviLayout().setVisibility(View.VISIBLE);
				
				break;
			}
		} else {
			String errorMsg = NMSDErrorMessage.getErrorMessage(errorCode, "데이터를 불러올 수 없습니다.");
			m_loadingManager.setStatusText(errorMsg);
		}

		// Reopens the current tab so its child controller redraws from the refreshed shared data.
		open(getContentNumber());		
	}
	
	/**
	 * Fills listBuddies with the buddies of buddyInfoList, marks those found in listBlackBuddy
	 * with buddyType -1 and sorts them with m_compareBuddyInfo.
	 */
	public static void setBuddyList(List<NMSDBuddyInfo> listBuddies, BuddyInfoList buddyInfoList, BlackBuddyInfoList listBlackBuddy) {
		// Clearing instead of allocating keeps the same list object that the buddy tab controller
		// already holds.
		listBuddies.clear();
		
		for (int i = 0; i < buddyInfoList.infos.size(); i++) {
			NMSDBuddyInfo buddy = new NMSDBuddyInfo();
			buddy.Copy(buddyInfoList.infos.get(i));
			
			// Each buddy's recent time comes from the game NMSDDate.getRecentPlayGame picks from
			// its history; null gives "", which the comparator places last.
			GamePlayHistoryInfo gamePlayHistoryInfo = NMSDDate.getRecentPlayGame(buddyInfoList.infos.get(i).profileInfo.gamePlayHistoryInfoList);
			if(gamePlayHistoryInfo == null) {
				buddy.recentLoginTime = "";
			} else {
				buddy.recentLoginTime = gamePlayHistoryInfo.lastLoginDate;
			}
			listBuddies.add(buddy);
		}
		
		// Every buddy whose instantID matches any block entry gets type -1, overwriting its
		// previous type. The cost is blocked count times buddy count.
		for(int i = 0 ; i < listBlackBuddy.infos.size() ; i++) {
			for(int j = 0 ; j < listBuddies.size() ; j++) {
				if(listBlackBuddy.infos.get(i).instantID.equals(listBuddies.get(j).instantID)) {
					listBuddies.get(j).buddyType = -1;
				}
			}
		}
		
		Collections.sort(listBuddies, m_compareBuddyInfo);
	}
	
	@Override
	public void initContent(int num) {
		// Each page's root view is fetched once and cached in getViews(), which creates the child
		// controller on first use.
		if (getViews()[num] == null) {
			getViews()[num] = _getController(num).getRootLayout();
		}
	}
	
	@Override
	public void setContent(int num) {
		// _getController runs before the switch so the field it opens is never still null on first
		// display.
		super.setContent(num);

		_getController(num);
		
		switch (num) {
		case 0:
			m_homeGameListController.open();
			break;
		case 1:
			m_homeBuddyListController.open();
			break;
		}
	}
		
	/**
	 * Builds the tab controller on first call and reuses it afterwards; any num other than 0 or 1
	 * returns null.
	 */
	private SingleViewController _getController(int num) {
		SingleViewController controller = null;

		switch (num) {
		case 0:
			if (m_homeGameListController == null) {
				// The game controller receives the list m_listUserGames holds at this moment, plus
				// the shared presence object.
				m_homeGameListController = new NMSDHomeGameController(getActivity(), m_listUserGames, m_buddyPresence);
			}				
			controller = m_homeGameListController;
			break;
		case 1:
			if (m_homeBuddyListController == null) {
				m_homeBuddyListController = new NMSDHomeBuddyController(getActivity(), m_listUserBuddies, m_listBuddy);
			}				
			controller = m_homeBuddyListController;
			break;
		}
		return controller;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returning from a launched screen reloads everything, since buddy or block state may have
		// changed there.
		open();
	}
	
	@Override
	public void onBackPressed() {
		m_headManager.endActivity(getActivity());

		// The head manager is asked to end the activity first, then the screen finishes with
		// RESULT_CANCELED.
		finish(Activity.RESULT_CANCELED);		
	}
	
	public void update() {
		// Marks loading so the loading view shows until the chain completes. Account type 0 skips
		// the buddy and block lists and starts at presence; other types start with the signed-in
		// user's buddy list.
		if (m_strUserId != null) {
			m_loadingManager.setLoaded(false);
			
			if (NMSDManager.getAccountType() == 0) {
				InstantIDList instantIDList = new InstantIDList();
				instantIDList.instantList.add(m_strUserId);

				NetmarbleS.reqPresenceInfo(instantIDList);
			} else {
				NetmarbleS.reqBuddyList(NMSDManager.getUserId());
			}
		}
	}
	
	@Override
	public void onPlatformResult(int msgid, int errorCode, IDarMsg msg, String... params) {
		switch (msgid) {
		// On a successful 10019, the app listener hears 10012 if one is registered, login is
		// marked complete, and the home reloads.
		case 10019:
			if (errorCode == 0) {
				NetmarbleSListener listener = NMSDManager.getListener();
				if (listener != null) {
					listener.onNetmarbleSEvent(10012, errorCode, null);
				}

				NMSDManager.setLoginComplete(true);

				update();
			}
			break;

		case 10102:
			// After the profile is applied, one's own home reuses a copy of the stored buddy list
			// as a 10300 reply and sends no request. Another user's home asks for that user's
			// buddy list.
			_setContent(msgid, errorCode, msg, params);
			if(m_strUserId.equals(NMSDManager.getUserId())) {
				// 내 홈일 경우
				BuddyInfoList buddyInfoList = new BuddyInfoList();
				buddyInfoList.Copy(m_listBuddy);
				_setContent(10300, errorCode, buddyInfoList);
			} else {
				// 다른 사용자 홈일 경우
				NetmarbleS.reqBuddyList(m_strUserId);
			}
			break;
			
		case 10200:
			_setContent(msgid, errorCode, msg, params);
			InstantIDList instantIDList = new InstantIDList();
			instantIDList.instantList.add(m_strUserId);
			NetmarbleS.reqProfileInfoList(instantIDList);
			break;
			
		case 10300:
			if(errorCode == 0) {
				// params[0] names whose list came back. The signed-in user's list is stored and
				// leads to the block list request; any other user's list is the final step and is
				// applied.
				if(params[0].equals(NMSDManager.getUserId())) {
					m_listBuddy.Copy((BuddyInfoList) msg);
					NetmarbleS.reqBlackBuddyList();
				} else {					
					_setContent(msgid, errorCode, msg, params);
				}
			} else {
				_setContent(msgid, errorCode, msg, params);
			}
			break;
			
		case 10310:
			// A null block list leaves the previous one in place, and the presence request still
			// goes out so the chain continues.
			if(msg != null) {
				m_listBlackBuddy.Copy((BlackBuddyInfoList) msg);
			}
			
			InstantIDList instantList = new InstantIDList();
			instantList.instantList.add(m_strUserId);
			
			NetmarbleS.reqPresenceInfo(instantList);
			break;
			
		case 10301:
			// After a successful add, the button turns into delete only when the added buddy is
			// the shown user; any successful add reloads the home.
			if(msg != null && errorCode == 0) {
				BuddyInfo buddyInfo = (BuddyInfo)msg;
				if(buddyInfo.instantID.equals(m_strUserId)) {
					_setBuddyButton(true);
				}
				update();
			}
			break;
			
		case 10302:
			// A successful removal of the shown user turns the button back into add and reloads.
			if(errorCode == 0 && params[0].equals(m_strUserId)) {
				if(errorCode == 0) {
					_setBuddyButton(false);
				}
				update();
			}
			break;
			
		case 10311:
			// A successful block of the shown user switches the button to unblock, which also
			// disables memo, and reloads.
			if(msg != null && errorCode == 0) {
				BlackBuddyInfo blackBuddyInfo = (BlackBuddyInfo)msg;
				if(blackBuddyInfo.instantID.equals(m_strUserId)) {
					if(errorCode == 0) {
						_setBlackButton(true);
					}
					update();
				}
			}
			break;
			
		case 10312:
			// A successful unblock of the shown user restores the block button, which re-enables
			// memo, and reloads.
			if(errorCode == 0 && params[0].equals(m_strUserId)) {
				if(errorCode == 0) {
					_setBlackButton(false);
				}
				update();
			}
			break;
		}		
	}
	
	/**
	 * flag true means the shown user is blocked: memo is disabled and made unclickable; false
	 * enables it again.
	 */
	private void _setMemoButton(Boolean flag) {
		if(flag) {
			m_btnMemo.setEnabled(false);
			m_btnMemo.setClickable(false);
		} else {
			m_btnMemo.setEnabled(true);
			m_btnMemo.setClickable(true);
			
		    m_btnMemo.setOnClickListener(new OnClickListener() {
		    	@Override
		    	public void onClick(View v) {
		    		
		    	}
		    });
		}
	}
	
	/**
	 * flag tells whether the shown user is already the viewer's buddy; it picks the label, the
	 * icon and the click action captured in the listener.
	 */
	private void _setBuddyButton(final Boolean flag) {
		Context context = getContext();
		
		m_btnBuddy.setText((flag.booleanValue() ? "친구삭제" : "친구추가"));
		NMSDStyles.setTopFunctionButtonStyle(getActivity(), m_btnBuddy, NMSDResources.getDrawableId(context, (flag.booleanValue() ? "nm_top_function_icon_remove" : "nm_top_function_icon_add")));
		m_btnBuddy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks are ignored while a progress indicator shows, so one request cannot be
				// sent twice.
				if(NMSDLoadingManager.isProgressShowing()) return;
				
				if(flag) {
					// 친구 삭제 플로우 시작
					NMSDBuddyUtility.requestRemoveBuddy(getActivity(), m_strUserId, m_strUserNickname);
					NMSDManager.sendRDCode(201207230115L);
				} else {
					NetmarbleS.reqAddBuddy(m_strUserId, "");
					NMSDManager.sendRDCode(201207210116L);
				}
			}
		});
	}
	
	/**
	 * flag tells whether the shown user is blocked by the viewer. Blocking and unblocking both go
	 * through NMSDBuddyUtility, and their results return as 10311 or 10312.
	 */
	private void _setBlackButton(final Boolean flag) {
		Context context = getContext();
		
		m_btnBlack.setText((flag.booleanValue() ? "차단해제" : "차단"));
		if(flag) NMSDStyles.setTopFunctionButtonStyle(getActivity(), m_btnBlack, NMSDResources.getDrawableId(context, "nm_top_function_icon_remove_block"));
		else NMSDStyles.setTopFunctionButtonStyle(getActivity(), m_btnBlack, NMSDResources.getDrawableId(context, "nm_top_function_icon_block"));

		m_btnBlack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(NMSDLoadingManager.isProgressShowing()) return;
				
				if(flag) {
					// 친구 차단 해제 플로우 시작
					NMSDBuddyUtility.requestRemoveBlockBuddy(getActivity(), m_strUserId, m_strUserNickname);
					NMSDManager.sendRDCode(201207230116L);
				} else {
					NMSDBuddyUtility.requestBlockBuddy(getActivity(), m_strUserId, m_strUserNickname);
					NMSDManager.sendRDCode(201207210117L);
				}
			}
		});
		
		_setMemoButton(flag);
	}
	
	/**
	 * Opens a home screen for userId with the extras the constructor reads. context must be an
	 * Activity because of the cast, and request code 0 routes the return to onActivityResult.
	 */
	public static void goHome(Context context, String userId, String nickname, Boolean isMyBuddy) {
		Intent intent = new Intent(context, NMSDHomeActivity.class);
		intent.putExtra("nm_buddy_id", userId);
		intent.putExtra("nm_buddy_nickname", nickname);
		intent.putExtra("nm_buddy_flag", isMyBuddy);
		((Activity)context).startActivityForResult(intent, 0);					
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Context context = getContext();
		
		// Adds one item, id 0, with an exit icon.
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
		// The item id is not checked, so any selected item closes the dashboard through
		// NMSDManager.close.
		NMSDManager.close(getActivity());
		return true;
	}
}
