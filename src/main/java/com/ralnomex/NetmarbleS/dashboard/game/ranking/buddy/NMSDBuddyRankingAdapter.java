/*
 * Binds the buddy ranking list of ProfileInfo entries to the controller's list view, one
 * NMSDTypeF_Wrapper row per entry. setData attaches the adapter, initViewItem builds a row and
 * keeps its wrapper in the view tag, and setViewItem fills in rank, nickname, a fixed points text
 * and the profile image.
 */
package com.ralnomex.NetmarbleS.dashboard.game.ranking.buddy;

import Magpie.SS.Profile.ProfileInfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.ralnomex.NetmarbleS.dashboard.commons.util.ImageDownloader;
import com.ralnomex.NetmarbleS.dashboard.list.NMSDTypeF_Wrapper;
import com.ralnomex.uilib.controller.ListViewAdapter;

import java.util.List;

public class NMSDBuddyRankingAdapter extends ListViewAdapter<ProfileInfo>
{
	public NMSDBuddyRankingAdapter(NMSDBuddyRankingController controller)
	{
		super(controller);
	}

	@Override
	public void setData(List<ProfileInfo> data)
	{
		super.setData(data);
		
		if(getData() != null)
		{
			// Attached only for non-null data, so a null list leaves the list view's earlier
			// adapter in place.
			getListView().setAdapter(this);
		}
		
		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{				
				
			}
		});
	}

	@Override
	public View initViewItem(int position, ViewGroup parent) 
	{
		NMSDTypeF_Wrapper wrapper = new NMSDTypeF_Wrapper(getController().getActivity());
		View view = wrapper.getBase();
		// Tagging the view lets setViewItem reuse the wrapper when the list recycles this row.
		view.setTag(wrapper);
		
		return view;
	}

	@Override
	public void setViewItem(int position, View view, ViewGroup parent) 
	{
		NMSDTypeF_Wrapper wrapper = (NMSDTypeF_Wrapper) view.getTag();
		ImageView imageView = wrapper.getImageView();
		
		ProfileInfo data = getData().get(position);
		// Displayed rank is position + 1, so the third row (position 2) with nickname "abc" reads
		// "3. abc".
		wrapper.setTitleText(String.format("%d. %s", position+1, data.nickName));
		wrapper.setContentText("100,000P");
		
		ImageDownloader.download(data.profileImage, 10, imageView);
	}
}
