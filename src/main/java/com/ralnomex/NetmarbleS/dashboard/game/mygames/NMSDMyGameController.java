/*
 * Shows the user's games in a list built from the play history passed to the constructor. The
 * constructor stacks the list view and a loading overlay in the sub layout, hands the data to
 * NMSDMyGameAdapter and styles the views. open() refreshes the adapter and then either dismisses
 * the overlay or shows an empty-list message. Because the data is fixed at construction, update()
 * and onActivityResult do nothing.
 */
package com.ralnomex.NetmarbleS.dashboard.game.mygames;

import Magpie.SS.GameMaster.GamePlayHistoryInfo;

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

/**
 * 나의 게임 controller
 */
public class NMSDMyGameController extends ListViewController {

	private NMSDMyGameAdapter m_adapter = null;
	private NMSDLoadingManager m_loadingManager = null;

	/**
	 * Same list the adapter holds; open() reads its size, so it must be non-null by then.
	 */
	private List<GamePlayHistoryInfo> m_listMyGames = null;

	public NMSDMyGameController(Activity activity, List<GamePlayHistoryInfo> data) {
		super(activity);
		
		getSubLayout().addView(getListView());

		m_loadingManager = new NMSDLoadingManager(getActivity());
		getSubLayout().addView(m_loadingManager.getRootLayout());

		// 어댑터 설정.
		m_adapter = new NMSDMyGameAdapter(this);

		// 받아온 데이터를 설정해준다.
		m_listMyGames = data;
		// Setting the data also attaches the adapter to the list view, but only when the list is
		// non-null.
		m_adapter.setData(m_listMyGames);
		
		NMSDStyles.setRootViewStyle(activity, getRootLayout());
		NMSDStyles.setRootInnerViewStyle(activity, getSubLayout());
		NMSDStyles.setListViewStyle(activity, getListView());
	}

	@Override
	public void open() {
		m_adapter.notifyDataSetChanged();
		
		// --------------------------------------------------
		// 로딩 매니저를 통한 로딩.
		// --------------------------------------------------
		if (m_listMyGames.size() != 0) {
			// A non-empty list hides the overlay; an empty one keeps it visible with the no-games
			// message.
			m_loadingManager.setLoaded(true);
		}
		else {
			m_loadingManager.setStatusText("보유한 게임이 없습니다.");
		}
	}

	public void update() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * 뒤로가기 버튼 무시.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Context context = getContext();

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
		// Any selection closes the dashboard, matching the single exit item added in
		// onCreateOptionsMenu.
		NMSDManager.close(getActivity());
		return true;
	}

}
