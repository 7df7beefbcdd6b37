/*
 * Feeds the user's played games into the list view and binds each one to a Type_G row. The
 * constructor wires item clicks, and setData attaches this adapter to the list only once data
 * exists. Each row is built once by initViewItem and refilled by setViewItem through the wrapper
 * kept in the view's tag.
 */
package com.ralnomex.NetmarbleS.dashboard.game.mygames;

import Magpie.SS.GameMaster.GamePlayHistoryInfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.commons.util.ImageDownloader;
import com.ralnomex.NetmarbleS.dashboard.commons.util.NMSDDate;
import com.ralnomex.NetmarbleS.dashboard.game.NMSDGameButtonUtility;
import com.ralnomex.NetmarbleS.dashboard.game.home.NMSDGameHomeController;
import com.ralnomex.NetmarbleS.dashboard.list.NMSDTypeG_Wrapper;
import com.ralnomex.uilib.controller.ListViewAdapter;

import java.util.List;

/**
 * 유저가 가진 게임의 리스트 어댑터. Type_G 리스트 양식으로 표현한다.
 */
public class NMSDMyGameAdapter extends ListViewAdapter<GamePlayHistoryInfo> {

	public NMSDMyGameAdapter(NMSDMyGameController controller) {
		super(controller);

		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View v, int index, long id) {
					// index is the clicked row's position, which equals the data position because
					// each row is bound from getData().get(index); the click opens that game's
					// home screen with 0 passed to goHome, then sends a fixed code to NMSDManager.
					GamePlayHistoryInfo game = getData().get(index);
					NMSDGameHomeController.goHome(getController().getContext(), 0, game.gameCode);
					NMSDManager.sendRDCode(201207210081L);
				}
			});
	}

	@Override
	public void setData(List<GamePlayHistoryInfo> data) {
		super.setData(data);
		// A null list leaves the list view without an adapter, so nothing is drawn until non-null
		// data is set.
		if(getData() != null) {
			getListView().setAdapter(this);
		}
	}

	@Override
	public View initViewItem(int index, ViewGroup parent) {
		NMSDTypeG_Wrapper wrapper = new NMSDTypeG_Wrapper(getController().getActivity());
		View item = wrapper.getBase();
		// The wrapper rides in the tag so setViewItem can reuse the row's child views without
		// looking them up again.
		item.setTag(wrapper);
		return item;
	}

	@Override
	public void setViewItem(int index, View item, ViewGroup parent) {
		NMSDTypeG_Wrapper wrapper = (NMSDTypeG_Wrapper)item.getTag();
		ImageView imageView = wrapper.getImageView();
		
		GamePlayHistoryInfo game = getData().get(index);
		wrapper.setTitleText(NMSDManager.getGameTitle(game.gameCode));
		// The running game shows a green status and an empty button text; other games show their
		// play history in grey and let NMSDGameButtonUtility set the button.
		if(NMSDManager.getGameID().equals(game.gameCode)) {
			wrapper.setContentText("실행중");
			wrapper.setContentTextColor(0xFF5F990B);
			wrapper.setButtonText("");
		}else {
			wrapper.setContentText(NMSDDate.getGameHistory(game));
			wrapper.setContentTextColor(0xFF808080);
			// 게임 상태, 버튼 텍스트 설정
			NMSDGameButtonUtility.setButton(getController().getActivity(), game, wrapper);
		}
		wrapper.setNewText("");

		// The thumbnail downloads only when the game's metadata is known; otherwise the image
		// view's background is cleared.
		if(NMSDManager.getGame(game.gameCode) != null) {
			ImageDownloader.download(NMSDManager.getGame(game.gameCode).thumbUrl, 20, imageView);
		}else {
			imageView.setBackgroundDrawable(null);
		}
	}

}
