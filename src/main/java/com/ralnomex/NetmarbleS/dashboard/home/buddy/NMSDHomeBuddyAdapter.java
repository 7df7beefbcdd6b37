/*
 * Shows NMSDBuddyInfo entries in one of three row kinds chosen per position. Type 0 is a row with
 * an add-buddy button for users not found in the controller's buddy list. Type 1 is a row with a
 * right-side label for users in that list. Type 2 is the same row with an empty label, used for
 * the entry whose instantID equals NMSDManager.getUserId() and for every row when the account type
 * is 0. getItemViewType picks the type, initViewItem builds the matching wrapper and setViewItem
 * casts the tag back to it, so all three must agree on the mapping from type to wrapper. Tapping a
 * row calls NMSDHomeController.goHome for that entry and sends RD code 201207210093.
 */
package com.ralnomex.NetmarbleS.dashboard.home.buddy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralnomex.NetmarbleS.NetmarbleS;
import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;
import com.ralnomex.NetmarbleS.dashboard.commons.model.NMSDBuddyInfo;
import com.ralnomex.NetmarbleS.dashboard.commons.util.ImageDownloader;
import com.ralnomex.NetmarbleS.dashboard.commons.util.NMSDDate;
import com.ralnomex.NetmarbleS.dashboard.home.NMSDHomeController;
import com.ralnomex.NetmarbleS.dashboard.list.NMSDTypeGBuddyWrapper;
import com.ralnomex.NetmarbleS.dashboard.list.NMSDTypeH_Wrapper;
import com.ralnomex.uilib.controller.ListViewAdapter;

import java.util.List;

public class NMSDHomeBuddyAdapter extends ListViewAdapter<NMSDBuddyInfo>
{
	public NMSDHomeBuddyAdapter(NMSDHomeBuddyController controller)
	{
		super(controller);
	}
	
	@Override
	public void setData(List<NMSDBuddyInfo> data) 
	{
		super.setData(data);
		
		if(getData() != null)
		{
			getListView().setAdapter(this);	
		}
		
		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				// The tapped entry is read by position from the current data, so it reflects the
				// list passed to the latest setData.
				NMSDHomeController.goHome(getController().getContext(), getData().get(position).instantID, getData().get(position).profileInfo.nickName, false);
				NMSDManager.sendRDCode(201207210093L);
			}
		});
	}
	
	@Override
	public int getItemViewType(int position) 
	{
		int type = 0;
		
		// With account type 0 every row is type 2, whatever its buddy status, so such accounts
		// never get the add-buddy row.
		if(NMSDManager.getAccountType() == 0)
		{
			type = 2;
		}
		else
		{
			List<NMSDBuddyInfo> data = getData();
			// The own-entry test comes before the buddy check, so the user's own row shows neither
			// the button nor the label even if it appears in the buddy list.
			if(data.get(position).instantID.equals(NMSDManager.getUserId()))
			{
				type = 2;
			}
			else
			{
				NMSDHomeBuddyController controller = (NMSDHomeBuddyController) getController();
				// isBuddy scans the whole buddy list on each call, and both setViewItem and, for
				// new rows, initViewItem call this method, so each bind repeats the scan.
				boolean isBuddy = controller.isBuddy(data.get(position).instantID);
				
				type = (isBuddy == true) ? 1 : 0;
			}
		}
		
		return type;
	}
	
	@Override
	public int getViewTypeCount() 
	{
		// Must equal the number of distinct values getItemViewType returns (0, 1 and 2), so the
		// list reuses a recycled view only for a row of the same type.
		return 3;
	}
	
	@Override
	public View initViewItem(int position, ViewGroup parent) 
	{
		View view = null;
		
		switch(getItemViewType(position))
		{
		case 0:
		{
			// Only type 0 uses NMSDTypeGBuddyWrapper, the wrapper with the add button. Types 1 and
			// 2 share NMSDTypeH_Wrapper.
			NMSDTypeGBuddyWrapper wrapper = new NMSDTypeGBuddyWrapper(getController().getActivity());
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
		
		case 2:
		{
			// Built the same way as case 1. The two differ only in the right-side text that
			// setViewItem sets.
			NMSDTypeH_Wrapper wrapper = new NMSDTypeH_Wrapper(getController().getActivity());
			view = wrapper.getBase();
			view.setTag(wrapper);
		}
		break;
		}
		
		// Stays null only for a type outside 0 to 2, which getItemViewType does not return.
		return view;
	}
	
	@Override
	public void setViewItem(int position, View view, ViewGroup parent) 
	{
		NMSDBuddyInfo data = getData().get(position);
		
		switch(getItemViewType(position))
		{
		case 0:
		{
			final NMSDBuddyInfo user = data;
			final NMSDTypeGBuddyWrapper wrapper = (NMSDTypeGBuddyWrapper) view.getTag();
			final ImageView imageView = wrapper.getImageView();
			
			// An empty nickname is replaced by a fixed fallback title instead of being left blank.
			wrapper.setTitleText((!data.profileInfo.nickName.equals("")) ? data.profileInfo.nickName : "손님");
			
			// When presenceInfo.show is 0, the content line names the game from
			// presenceInfo.gameinfo in 0xFF5F990B. Any other value shows the recent play history
			// in grey (0xFF808080).
			if(data.presenceInfo.show == 0)
			{
				String gameName = NMSDManager.getGameTitle(data.presenceInfo.gameinfo);				
				wrapper.setContentText(gameName + " 실행중");
				wrapper.setContentTextColor(0xFF5F990B);
			}
			else
			{
				wrapper.setContentText(NMSDDate.getRecentPlayGameHistory(data.profileInfo.gamePlayHistoryInfoList));
				wrapper.setContentTextColor(0xFF808080);
			}
			
			// Set on every bind because a recycled view may still show text from an earlier entry.
			wrapper.setNewText("");
			
			wrapper.setButtonText("친구추가");
			// INVISIBLE rather than GONE hides the button but keeps its space in the row layout.
			wrapper.getButton().setVisibility((data.instantID.equals(NMSDManager.getUserId()) == false) ? View.VISIBLE : View.INVISIBLE);
			
			NMSDStyles.setCellButtonBlueStyle(getController().getActivity(), wrapper.getButton());
			
			// A new listener replaces the previous entry's listener on each bind. It captures
			// user, so a click acts on the entry shown when the row was bound.
			wrapper.getButton().setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					// A tap sends nothing while NMSDLoadingManager reports a progress indicator
					// showing.
					if(NMSDLoadingManager.isProgressShowing() == false)
					{
						NetmarbleS.reqAddBuddy(user.instantID, "");
					}
				}
			});
			
			wrapper.getFavoriteButton().setVisibility(View.INVISIBLE);
			
			ImageDownloader.download(data.profileInfo.profileImage, 20, imageView);
			
			// Entries with buddyType -1 are dimmed: title, content and image alpha drop from 255
			// to 80, which is about 31% opacity (80/255).
			wrapper.getTitleTextView().setTextColor(wrapper.getTitleTextView().getTextColors().withAlpha((data.buddyType != -1) ? 255 : 80));
			wrapper.getContentTextView().setTextColor(wrapper.getContentTextView().getTextColors().withAlpha((data.buddyType != -1) ? 255 : 80));
			// ImageView.setAlpha(int) takes the same 0 to 255 scale as the text colours above.
			imageView.setAlpha((data.buddyType != -1) ? 255 : 80);
		}
		break;
		
		case 1:
		{
			final NMSDTypeH_Wrapper wrapper = (NMSDTypeH_Wrapper) view.getTag();
			final ImageView imageView = wrapper.getImageView();
			
			wrapper.setTitleText((!data.profileInfo.nickName.equals("")) ? data.profileInfo.nickName : "손님");
			
			if(data.presenceInfo.show == 0)
			{
				String gameName = NMSDManager.getGameTitle(data.presenceInfo.gameinfo);				
				wrapper.setContentText(gameName + " 실행중");
				wrapper.setContentTextColor(0xFF5F990B);
			}
			else
			{
				wrapper.setContentText(NMSDDate.getRecentPlayGameHistory(data.profileInfo.gamePlayHistoryInfoList));
				wrapper.setContentTextColor(0xFF808080);
			}
			
			wrapper.setNewText("");
			// Type 1 rows mark existing buddies with this fixed label in grey.
			wrapper.setRightText("내친구");
			
			wrapper.getRightTextView().setTextColor(0xFF808080);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) wrapper.getRightTextView().getLayoutParams();
			// Passing 0 removes the ALIGN_PARENT_TOP rule, and CENTER_VERTICAL centres the label.
			// setLayoutParams is needed so the view lays itself out again with the changed rules.
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
    		wrapper.getRightTextView().setLayoutParams(params);
			
			ImageDownloader.download(data.profileInfo.profileImage, 20, imageView);
			
			wrapper.getTitleTextView().setTextColor(wrapper.getTitleTextView().getTextColors().withAlpha((data.buddyType != -1) ? 255 : 80));
			wrapper.getContentTextView().setTextColor(wrapper.getContentTextView().getTextColors().withAlpha((data.buddyType != -1) ? 255 : 80));
			imageView.setAlpha((data.buddyType != -1) ? 255 : 80);
		}
		break;
		
		case 2:
		{
			final NMSDTypeH_Wrapper wrapper = (NMSDTypeH_Wrapper) view.getTag();
			final ImageView imageView = wrapper.getImageView();
			
			wrapper.setTitleText((!data.profileInfo.nickName.equals("")) ? data.profileInfo.nickName : "손님");
			
			if(data.presenceInfo.show == 0)
			{
				String gameName = NMSDManager.getGameTitle(data.presenceInfo.gameinfo);				
				wrapper.setContentText(gameName + " 실행중");
				wrapper.setContentTextColor(0xFF5F990B);
			}
			else
			{
				wrapper.setContentText(NMSDDate.getRecentPlayGameHistory(data.profileInfo.gamePlayHistoryInfoList));
				wrapper.setContentTextColor(0xFF808080);
			}
			
			wrapper.setNewText("");
			// Type 2 rows get an empty right label but the same centring, so their layout matches
			// type 1 rows.
			wrapper.setRightText("");
			
			wrapper.getRightTextView().setTextColor(0xFF808080);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) wrapper.getRightTextView().getLayoutParams();
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
    		wrapper.getRightTextView().setLayoutParams(params);
			
			ImageDownloader.download(data.profileInfo.profileImage, 20, imageView);
			
			// Dimmed the same way as the other two types when buddyType is -1, using alpha 80
			// instead of 255.
			wrapper.getTitleTextView().setTextColor(wrapper.getTitleTextView().getTextColors().withAlpha((data.buddyType != -1) ? 255 : 80));
			wrapper.getContentTextView().setTextColor(wrapper.getContentTextView().getTextColors().withAlpha((data.buddyType != -1) ? 255 : 80));
			imageView.setAlpha((data.buddyType != -1) ? 255 : 80);
		}
		break;
		}
	}
}
