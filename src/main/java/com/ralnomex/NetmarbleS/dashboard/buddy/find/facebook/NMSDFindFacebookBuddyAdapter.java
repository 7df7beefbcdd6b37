/*
 * Binds a list of buddies to the controller's list view, alternating two row layouts by position.
 * Even rows use one wrapper with a request-button label, and odd rows use another with a
 * right-hand status label. Each row shows the buddy's name and a profile picture downloaded from
 * the Facebook Graph picture path for the buddy's id. Row views are built in initViewItem with
 * their wrapper stored as the tag, then filled in setViewItem.
 */
package com.ralnomex.NetmarbleS.dashboard.buddy.find.facebook;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.ralnomex.NetmarbleS.dashboard.commons.model.SimpleBuddy;
import com.ralnomex.NetmarbleS.dashboard.commons.util.ImageDownloader;
import com.ralnomex.NetmarbleS.dashboard.list.NMSDTypeG_Wrapper;
import com.ralnomex.NetmarbleS.dashboard.list.NMSDTypeH_Wrapper;
import com.ralnomex.uilib.controller.ListViewAdapter;

import java.util.List;

public class NMSDFindFacebookBuddyAdapter extends ListViewAdapter<SimpleBuddy>
{
	public NMSDFindFacebookBuddyAdapter(NMSDFindFacebookBuddyController controller)
	{
		super(controller);
	}
	
	@Override
	public void setData(List<SimpleBuddy> list)
	{
		super.setData(list);
		
		// A null list skips attaching this adapter, but the click listener below is still set.
		if(getData() != null)
		{
			getListView().setAdapter(this);
		}
		
		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
			{
			}
		});
	}
	
	@Override
	public int getItemViewType(int position)
	{
		// The type depends only on row parity, not on the buddy: position 4 gives 0 and position 7
		// gives 1.
		if(position % 2 == 0) return 0;
		
		return 1;
	}
	
	@Override
	public int getViewTypeCount()
	{
		return 2;
	}
	
	@Override
	public View initViewItem(int position, ViewGroup parent)
	{
		View view = null;
		
		int type = getItemViewType(position);
		switch(type)
		{
		// Any other type value falls through to the type-0 layout.
		default:
		case 0:
			{
				NMSDTypeG_Wrapper wrapper = new NMSDTypeG_Wrapper(getController().getActivity());
				
				view = wrapper.getBase();
				view.setTag(wrapper);
			}
			break;
		case 1:
			{
				NMSDTypeH_Wrapper wrapper = new NMSDTypeH_Wrapper(getController().getActivity());
				
				view = wrapper.getBase();
				view.setTag(wrapper);
			}
			break;
		}
		
		return view;
	}
	
	@Override
	public void setViewItem(int position, View convertView, ViewGroup parent)
	{		
		SimpleBuddy buddy = getData().get(position);
		
		int type = getItemViewType(position);
		switch(type)
		{
		default:
		case 0:
			{
				// initViewItem stored the wrapper as the tag, and the same parity picks the same
				// wrapper class, so this cast matches the view.
				NMSDTypeG_Wrapper wrapper = (NMSDTypeG_Wrapper)convertView.getTag();
				
				ImageView imageView = wrapper.getImageView();
				wrapper.setTitleText(buddy.name);
				wrapper.setNewText("");
				wrapper.setButtonText("친구요청");
				ImageDownloader.download(String.format("http://graph.facebook.com/%s/picture/", buddy.id), 10, imageView);
			}
			break;
			
		case 1:
			{
				NMSDTypeH_Wrapper wrapper = (NMSDTypeH_Wrapper)convertView.getTag();
				
				ImageView imageView = wrapper.getImageView();
				wrapper.setTitleText(buddy.name);
				wrapper.setNewText("");
				wrapper.setRightText("이미 친구");
				ImageDownloader.download(String.format("http://graph.facebook.com/%s/picture/", buddy.id), 10, imageView);
			}
			break;
		}
	}
}
