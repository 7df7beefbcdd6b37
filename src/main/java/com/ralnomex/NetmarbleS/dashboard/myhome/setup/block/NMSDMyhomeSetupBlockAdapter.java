/*
 * List adapter that shows one row per blocked buddy, built on NMSDTypeC_Wrapper. Each row shows
 * the nickname (or a fixed fallback label), an unblock button and a profile image. Tapping a row
 * opens that buddy's home. Tapping the button asks to remove the block, unless a loading overlay
 * is showing. Both actions also send a fixed rdcode through NMSDManager.
 */
package com.ralnomex.NetmarbleS.dashboard.myhome.setup.block;

import Magpie.SS.Buddy.BlackBuddyInfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.buddy.NMSDBuddyUtility;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;
import com.ralnomex.NetmarbleS.dashboard.commons.util.ImageDownloader;
import com.ralnomex.NetmarbleS.dashboard.home.NMSDHomeController;
import com.ralnomex.NetmarbleS.dashboard.list.NMSDTypeC_Wrapper;
import com.ralnomex.uilib.controller.ListViewAdapter;

import java.util.List;

public class NMSDMyhomeSetupBlockAdapter extends ListViewAdapter<BlackBuddyInfo>{
	/*
	 * standard function
	 */
	public NMSDMyhomeSetupBlockAdapter(NMSDMyhomeSetupBlockController controller) {
		super(controller);
	}
	
	@Override
	public void setData(List<BlackBuddyInfo> data) {
		super.setData(data);

		// The item click listener is installed again on every setData call, replacing the earlier
		// one. The position is used directly as an index into getData(), which assumes the list
		// view has no header rows shifting positions.
		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				BlackBuddyInfo data = getData().get(position);
				NMSDHomeController.goHome(
						 getController().getContext(), 
						 data.instantID,
						 data.nickName,
						 true);
				
				// rdcode
				NMSDManager.sendRDCode(201207210093L);
			}
		});
	}

	/*
	 * override ListViewAdapter function
	 */
	@Override
	public final View initViewItem(int position, ViewGroup parent) {
		NMSDTypeC_Wrapper wrapper = new NMSDTypeC_Wrapper(getController().getActivity());
		View base = wrapper.getBase();
		// The wrapper is stored as the view's tag so setViewItem can reach its child views when
		// the row is reused, without building them again.
		base.setTag(wrapper);
		
		return base;
	}

	@Override
	public void setViewItem(int position, View view, ViewGroup parent) {
		// Kept final so the button listener below can capture it. The listener is set again on
		// every bind, so a reused row always acts on its current item and not on the one it showed
		// before.
		final BlackBuddyInfo data = getData().get(position);
		NMSDTypeC_Wrapper wrapper = (NMSDTypeC_Wrapper)view.getTag();
		ImageView imageView = wrapper.getImageView();
		// set title
		String title = "";
		// nickName must not be null here. An empty nickname is replaced by the fixed fallback
		// title.
		if(!data.nickName.equals("")) {
			title = data.nickName;
		}else{
			title = "손님";
		}
		wrapper.setTitleText(title);
		// wrapper - button
		wrapper.getButton().setText("해제");
		wrapper.getButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ignore click while loading
				if(NMSDLoadingManager.isProgressShowing()) {
					return;
				}
				// The row is not removed locally. The controller reloads the whole list when it
				// receives a successful removal result (10312).
				NMSDBuddyUtility.requestRemoveBlockBuddy(getController().getActivity(), data.instantID, data.nickName);
				// rdcode
				NMSDManager.sendRDCode(201207210133L);
			}
		});
		// imageview
		ImageDownloader.download(data.profileImage, 20, imageView);
	}
}
