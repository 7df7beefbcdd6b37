/*
 * Shows profile search results as list rows in three layouts, chosen per row by comparing the
 * profile's instantID with the signed-in user and with the controller's buddy list. initViewItem
 * builds a wrapper for the row's type and stores it as the view's tag. setViewItem reads that tag
 * back and fills in the text and image, and for profiles that are not yet buddies it adds a button
 * that sends an add-buddy request. Tapping any row opens that profile's home screen.
 */
package com.ralnomex.NetmarbleS.dashboard.buddy.find;

import Magpie.SS.Buddy.BuddyInfo;
import Magpie.SS.Buddy.BuddyInfoList;
import Magpie.SS.Profile.ProfileInfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.ralnomex.NetmarbleS.NetmarbleS;
import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;
import com.ralnomex.NetmarbleS.dashboard.commons.util.ImageDownloader;
import com.ralnomex.NetmarbleS.dashboard.home.NMSDHomeController;
import com.ralnomex.NetmarbleS.dashboard.list.NMSDTypeF_Wrapper;
import com.ralnomex.NetmarbleS.dashboard.list.NMSDTypeG_Wrapper;
import com.ralnomex.NetmarbleS.dashboard.list.NMSDTypeH_Wrapper;
import com.ralnomex.uilib.controller.ListViewAdapter;

import java.util.List;

/**
 * Adapter class to find buddy.
 */
public class NMSDFindBuddyAdapter extends ListViewAdapter<ProfileInfo>
{
	/**
	 * constructor
	 * 
	 * @param controller
	 *            controller class
	 * @remarks create instance
	 */
	public NMSDFindBuddyAdapter(NMSDFindBuddyController controller)
	{
		super(controller);
	}

	@Override
	public void setData(final List<ProfileInfo> data)
	{
		super.setData(data);

		// The adapter is attached to the list only once real data arrives, so the constructor's
		// setData(null) leaves the list without an adapter.
		if(getData() != null)
		{
			getListView().setAdapter(this);
		}

		// The listener is installed on every call, including the null call, and reads getData() at
		// click time, so it always follows the latest result set.
		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
			{
				ProfileInfo profile = getData().get(position);
				
				NMSDHomeController.goHome(view.getContext(), profile.instantID, profile.nickName, true);
				NMSDManager.sendRDCode(201207210093L);
			}
		});
	}

	// 0: not a buddy yet, 1: already a buddy, 2: own profile
	@Override
	public int getItemViewType(int position)
	{
		NMSDFindBuddyController controller = (NMSDFindBuddyController) getController();
		// The buddy list stays null until a successful 10300 result; until then no row is shown
		// as a buddy.
		BuddyInfoList buddyList = controller.getBuddyInfoList();
		ProfileInfo profileInfo = getData().get(position);

		// The own-profile check runs first, so the current user's row is type 2 even if the buddy
		// list lists that ID.
		if(!profileInfo.instantID.equals(NMSDManager.getUserId()))
		{
			if(buddyList != null)
			{
				// This is a linear scan on every call, and both initViewItem and setViewItem call
				// this method, so each row binding walks the whole buddy list twice.
				for(final BuddyInfo buddy : buddyList.infos)
				{
					if(buddy.instantID.equals(profileInfo.instantID))
					{
						return 1;
					}
				}
			}

			return 0;
		}
		else
		{
			return 2;
		}
	}

	@Override
	public int getViewTypeCount()
	{
		// This must cover every value getItemViewType returns (0, 1 and 2), since list views index
		// their recycled views by type.
		return 3;
	}

	@Override
	public View initViewItem(int position, ViewGroup parent)
	{
		View view = null;
		
		// setViewItem recomputes the type for the same position and casts the tag by it, so both
		// calls must agree or the cast fails.
		switch(getItemViewType(position))
		{
			case 0:
				NMSDTypeG_Wrapper typeG_wrapper = new NMSDTypeG_Wrapper(getController().getActivity());
				
				view = typeG_wrapper.getBase();
				view.setTag(typeG_wrapper);
				
				break;
				
			case 1:
				NMSDTypeH_Wrapper typeH_wrapper = new NMSDTypeH_Wrapper(getController().getActivity());
				
				view = typeH_wrapper.getBase();
				view.setTag(typeH_wrapper);
				
				break;

			case 2:
				NMSDTypeF_Wrapper typeF_wrapper = new NMSDTypeF_Wrapper(getController().getActivity());
				
				view = typeF_wrapper.getBase();
				view.setTag(typeF_wrapper);
				
				break;
		}
		
		return view;
	}

	@Override
	public void setViewItem(int position, View view, ViewGroup parent)
	{
		final ProfileInfo profileInfo = getData().get(position);

		switch(getItemViewType(position))
		{
			case 0:
				NMSDTypeG_Wrapper typeG_wrapper = (NMSDTypeG_Wrapper)view.getTag();
				ImageView typeG_image = typeG_wrapper.getImageView();
				
				typeG_wrapper.setTitleText(profileInfo.nickName);
				typeG_wrapper.setContentText(profileInfo.introduceText);
				typeG_wrapper.setNewText("");
				typeG_wrapper.setButtonText("친구요청");
				
				ImageDownloader.download(profileInfo.profileImage, 20, typeG_image);
				
				// A new listener replaces any earlier one on each bind, so a recycled row's button
				// always acts on the profile bound here.
				typeG_wrapper.getButton().setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Taps are ignored while a progress indicator is showing, so a pending
						// operation does not get a second request on top of it.
						if(!NMSDLoadingManager.isProgressShowing())
						{
							// The row only switches to type 1 after the controller receives a
							// successful 10301 buddy, appends it to its list and refreshes the
							// adapter.
							NetmarbleS.reqAddBuddy(profileInfo.instantID, "");
							NMSDManager.sendRDCode(201207210131L);
						}
					}
				});
				
				break;
				
			case 1:
				// Rows of existing buddies get a fixed right-hand label and no button, so no
				// second request can be sent from them.
				NMSDTypeH_Wrapper typeH_wrapper = (NMSDTypeH_Wrapper)view.getTag();
				ImageView typeH_image = typeH_wrapper.getImageView();
				
				typeH_wrapper.setTitleText(profileInfo.nickName);
				typeH_wrapper.setContentText(profileInfo.introduceText);
				typeH_wrapper.setNewText("");
				typeH_wrapper.setRightText("이미 친구");
				
				ImageDownloader.download(profileInfo.profileImage, 20, typeH_image);
				
				break;
			case 2:
				// The user's own row shows only name, introduction and image, with no action.
				NMSDTypeF_Wrapper typeF_wrapper = (NMSDTypeF_Wrapper)view.getTag();
				ImageView typeF_image = typeF_wrapper.getImageView();
				
				typeF_wrapper.setTitleText(profileInfo.nickName);
				typeF_wrapper.setContentText(profileInfo.introduceText);
				typeF_wrapper.setNewText("");
				
				ImageDownloader.download(profileInfo.profileImage, 20, typeF_image);
				
				break;
		}
	}
}
