/*
 * Runs a ranking screen with two contents, overall and buddy, whose controllers setContent()
 * creates lazily. open() registers this object as the connection listener, shows the loading view
 * and requests the current user's profile, and replies arrive in onPlatformResult. Message 10102
 * fills the header labels through _setContent(), which then reopens the selected content. A
 * successful message 10019 marks login complete, notifies the NetmarbleS listener and calls open()
 * again to repeat the request.
 */
package com.ralnomex.NetmarbleS.dashboard.game.ranking;

import Magpie.SS.Common.InstantIDList;
import Magpie.SS.IDarMsg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralnomex.NetmarbleS.NetmarbleS;
import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDConnectListener;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDConnectManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDHeadManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NetmarbleSListener;
import com.ralnomex.NetmarbleS.dashboard.game.ranking.all.NMSDAllRankingController;
import com.ralnomex.NetmarbleS.dashboard.game.ranking.buddy.NMSDBuddyRankingController;
import com.ralnomex.uilib.controller.MultiViewController;

public class NMSDRankingController extends MultiViewController implements
		NMSDConnectListener {

	private NMSDAllRankingController m_allRankingController = null;
	private NMSDBuddyRankingController m_buddyRankingController = null;

	private NMSDConnectManager m_platformManager = null;

	private NMSDLoadingManager m_loadingManager = null;

	private NMSDHeadManager m_headManager = null;

	private View m_rootView = null;
	private TextView m_txtRankHead = null;
	private TextView m_txtRankBack = null;
	private TextView m_txtRankPoint = null;
	private Button m_btnRankToggle = null;

	@Deprecated
	public NMSDRankingController(Activity activity) {
		// The last argument, 2, matches the two content numbers, 0 and 1, that setContent()
		// handles.
		super(activity, NMSDResources.getLayoutId(activity, "nm_game_ranking"),
				NMSDManager.getPackageName(), "nm_game_ranking",
				"nm_game_ranking_btn", 2);

		m_platformManager = new NMSDConnectManager(getContext());

		m_loadingManager = new NMSDLoadingManager(getActivity(),
				NMSDResources.getViewId(activity,
						"nm_game_ranking_loading"));
		
		m_headManager = new NMSDHeadManager(getActivity(),
				NMSDResources.getViewId(activity,
						"nm_game_ranking_head"));
		m_headManager.setText("순위");
		
		m_txtRankHead = (TextView) findViewById(NMSDResources.getViewId(
				activity, "nm_game_ranking_head_text"));
		m_txtRankBack = (TextView) findViewById(NMSDResources.getViewId(
				activity, "nm_game_ranking_back_text"));
		m_txtRankPoint = (TextView) findViewById(NMSDResources.getViewId(
				activity, "nm_game_ranking_point_text"));
		m_btnRankToggle = (Button) findViewById(NMSDResources
				.getViewId(activity, "nm_game_ranking_btn"));
		
		m_btnRankToggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		m_rootView = (View) findViewById(NMSDResources.getViewId(activity,
				"nm_game_ranking_subview"));
	}

	@Override
	public void open() {
		// Registered on every open so that the reply to the request below reaches
		// onPlatformResult.
		m_platformManager.setListener(this);

		// The loading view covers m_rootView until _setContent() handles the reply.
		m_loadingManager.setLoaded(false, m_rootView);

		InstantIDList instantIDList = new InstantIDList();
		instantIDList.instantList.add(NMSDManager.getUserId());
		NetmarbleS.reqProfileInfoList(instantIDList);
	}

	private void _setContent(int msgid, int errorCode, IDarMsg e, String... params) {
		// A non-null message shows the content, while null shows a no-data notice and hides it.
		// The labels below are filled in both cases.
		if (e != null) {
			m_loadingManager.setLoaded(true, m_rootView);
			m_rootView.setVisibility(View.VISIBLE);
		} else {
			m_loadingManager.setStatusText("데이터가 없습니다.", m_rootView);
			m_rootView.setVisibility(View.INVISIBLE);
		}

		int rank = Integer.parseInt("2");
		int back = Integer.parseInt("11111");
		int point = Integer.parseInt("99200");
		m_txtRankHead.setText(String.format("전체 %d위", rank));
		// %,d groups the digits, so 11111 shows as 11,111 where the locale uses commas. %% prints
		// a literal percent sign, which gives "99,200점 (상위 5%)".
		m_txtRankBack.setText(String.format(" / %,d명", back));
		m_txtRankPoint.setText(String.format("%,d점 (상위 %d%%)", point, 5));

		open(getContentNumber());
	}

	@Override
	@Deprecated
	public void setContent(int num) {
		// super runs first. Each sub controller is built on its first selection and then reused,
		// and numbers other than 0 and 1 create nothing.
		super.setContent(num);
		switch (num) {
		case 0:
			if (m_allRankingController == null) {
				m_allRankingController = new NMSDAllRankingController(
						getActivity());
			}
			break;
		case 1:
			if (m_buddyRankingController == null) {
				m_buddyRankingController = new NMSDBuddyRankingController(
						getActivity());
			}
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		open();
	}
	
	@Override
	public void onBackPressed() {
		
		// The head manager ends the activity before this controller finishes with code 0.
		m_headManager.endActivity(getActivity());
		finish(0);
	}

	public void update() {
		
	}
	
	@Override
	public void onPlatformResult(int msgid, int errorCode, IDarMsg e,
			String... params) {
		// Only messages 10019 and 10102 are handled; any other id is ignored.
		switch (msgid) {
		case 10019:
			// A non-zero error code does nothing here. On success, open() sends the profile
			// request again.
			if (errorCode == 0) {
				NetmarbleSListener listener = NMSDManager.getListener();
				if (listener != null) {
					// Passes 10012 on with the same zero error code and no message.
					listener.onNetmarbleSEvent(
							10012, errorCode, null);
				}
				NMSDManager.setLoginComplete(true);
				open();
			}
			break;
		case 10102:
			_setContent(msgid, errorCode, e, params);
			break;
		}
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		Context context = getContext();
		// One menu item is added, and any selection calls NMSDManager.close with the host
		// activity.
		menu.add(Menu.NONE, 0, Menu.NONE, "게임으로 나가기");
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
