/*
 * Renders recommended buddies as an expandable list whose groups stay open, each header showing
 * the group name with its child count. Once setGroupData supplies the groups, a child tap opens
 * that buddy's home and sends an RD code, while each row's button requests adding that buddy
 * unless a loading progress is showing. Row text depends on presence: a running game's title in
 * green, otherwise recent play history in gray. Header and row views are built once through
 * wrapper objects stored as view tags, then refilled by the set methods.
 */
package com.ralnomex.NetmarbleS.dashboard.buddy.recommended;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.ralnomex.NetmarbleS.NetmarbleS;
import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;
import com.ralnomex.NetmarbleS.dashboard.commons.model.NMSDBuddyInfo;
import com.ralnomex.NetmarbleS.dashboard.commons.util.ImageDownloader;
import com.ralnomex.NetmarbleS.dashboard.commons.util.NMSDDate;
import com.ralnomex.NetmarbleS.dashboard.home.NMSDHomeController;
import com.ralnomex.NetmarbleS.dashboard.list.NMSDHeadDisabledWrapper;
import com.ralnomex.NetmarbleS.dashboard.list.NMSDTypeANoneWrapper;
import com.ralnomex.NetmarbleS.dashboard.list.NMSDTypeGBuddyWrapper;
import com.ralnomex.uilib.controller.ExpandableListViewAdapter;
import com.ralnomex.uilib.model.Group;

import java.util.ArrayList;

class NMSDRecommendedBuddyAdapter extends ExpandableListViewAdapter<NMSDBuddyInfo> {
	public NMSDRecommendedBuddyAdapter(NMSDRecommendedBuddyController controller) {
		super(controller);
	}

	@Override
	public void setGroupData(ArrayList<Group<NMSDBuddyInfo>> groupData) {
		super.setGroupData(groupData);

		// The click listener is attached only when a list view exists, and each call replaces the
		// previous listener.
		if(getExpandableListView() != null){
			getExpandableListView().setOnChildClickListener(new ExpandableListView.OnChildClickListener(){
				public boolean onChildClick(final ExpandableListView view, final View childView, final int groupPosition, final int childPosition, final long id) {
					switch(getChildType(groupPosition, childPosition)){
						case 0:
							break;
						default:
							// Looks up the tapped buddy by the same group and child positions used
							// to fill the row, and passes its instant ID and nickname to the home
							// screen.
							NMSDHomeController.goHome(getController().getContext(), getGroupData().get(groupPosition).getChildren().get(childPosition).instantID, getGroupData().get(groupPosition).getChildren().get(childPosition).profileInfo.nickName, true);
							NMSDManager.sendRDCode(201207210093L);
							break;
					}

					// Returning true marks every child click as handled, including those in the
					// branch that does nothing.
					return true;
				}
			});
		}

		// Expanding right after binding opens every group, and onGroupCollapsed keeps them that
		// way.
		expandAllGroups();
	}

	public void onGroupExpanded(int groupPosition) {}
	// Groups are kept expanded at all times
	public void onGroupCollapsed(int groupPosition) {
		getExpandableListView().expandGroup(groupPosition);
	}

	public int getChildTypeCount() {
		// Two view types let the list recycle the empty-state row and the buddy row separately, so
		// getChildType must return a value below this count.
		return 2;
	}

	public int getChildType(int groupPosition, int childPosition) {
		return 1;
	}

	public int getChildrenCount(int groupPosition) {
		return getGroupData().get(groupPosition).getChildren().size();
	}

	public View initGroupViewItem(int groupPosition, ViewGroup parent) {
		NMSDHeadDisabledWrapper wrapper = new NMSDHeadDisabledWrapper(getController().getActivity());
		View base = wrapper.getBase();
		// Storing the wrapper as the tag lets setGroupViewItem reach the title view without
		// searching the layout.
		base.setTag(wrapper);

		return base;
	}
	public void setGroupViewItem(int groupPosition, View base, ViewGroup parent) {
		NMSDHeadDisabledWrapper wrapper = (NMSDHeadDisabledWrapper)base.getTag();
		// Builds the name plus a grouped count, so a group named Friends with 1234 children shows
		// "Friends (1,234)" under a locale that groups with commas; a null name prints as "null".
		wrapper.getTitleTextView().setText(new StringBuilder(String.valueOf(getGroupData().get(groupPosition).getName())).append(String.format(" (%,d)", getGroupData().get(groupPosition).getChildren().size())).toString());
	}

	public View initChildViewItem(int groupPosition, int childPosition, ViewGroup parent) {
		View base = null;

		switch(getChildType(groupPosition, childPosition)){
			case 0:
				final NMSDTypeANoneWrapper wrapperNone = new NMSDTypeANoneWrapper(getController().getActivity());
				base = wrapperNone.getBase();
				base.setTag(wrapperNone);
				break;
			default:
				final NMSDTypeGBuddyWrapper wrapper = new NMSDTypeGBuddyWrapper(getController().getActivity());
				base = wrapper.getBase();
				base.setTag(wrapper);
				break;
		}

		return base;
	}

	public void setChildViewItem(int groupPosition, int childPosition, View base, ViewGroup parent) {
		switch(getChildType(groupPosition, childPosition)){
			case 0:
				final NMSDTypeANoneWrapper wrapperNone = (NMSDTypeANoneWrapper)base.getTag();
				wrapperNone.setTitleText("친구가 없습니다.");
				break;
			default:
				// The buddy is read by position on every refill, so the click listener below
				// captures the buddy of this binding.
				final NMSDBuddyInfo user = getGroupData().get(groupPosition).getChildren().get(childPosition);
				final NMSDTypeGBuddyWrapper wrapper = (NMSDTypeGBuddyWrapper)base.getTag();
				final Button btn = wrapper.getButton();
				ImageView imageView = wrapper.getImageView();

				NMSDStyles.setCellButtonBlueStyle(getController().getActivity(), btn);
				btn.setText("친구추가");

				// A new listener is set on each refill, so a recycled row adds the buddy it now
				// shows and not the one it showed before.
				btn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Taps while a loading progress is showing do nothing; otherwise the add
						// request goes out with an empty second argument and an RD code is sent.
						if(!NMSDLoadingManager.isProgressShowing()) {
							NetmarbleS.reqAddBuddy(user.instantID, "");
							NMSDManager.sendRDCode(201207230111L);
						}
					}
				});

				// An empty nickname is replaced by a fixed placeholder label.
				wrapper.setTitleText(!user.profileInfo.nickName.equals("") ? user.profileInfo.nickName : "손님");

				// A show value of 0 is treated as in-game, and the row names the running game; any
				// other value shows recent play history instead.
				if(user.presenceInfo.show == 0) {
					String gameName = NMSDManager.getGameTitle(user.presenceInfo.gameinfo); // 실행 중인 게임의 명칭을 반환한다.
					wrapper.setContentText(new StringBuilder(String.valueOf(gameName)).append(" 실행중").toString());
					wrapper.setContentTextColor(0xFF5F990B);

				} else {
					wrapper.setContentText(NMSDDate.getRecentPlayGameHistory(user.profileInfo.gamePlayHistoryInfoList));
					wrapper.setContentTextColor(0xFF807F80);
				}
				// INVISIBLE hides the favorite button but keeps its space in the row layout.
				wrapper.getFavoriteButton().setVisibility(View.INVISIBLE);

				// Loads the profile image into the row's image view, passing 20 to the downloader
				// unchanged.
				ImageDownloader.download(user.profileInfo.profileImage, 20, imageView);
				break;
		}
	}
}
