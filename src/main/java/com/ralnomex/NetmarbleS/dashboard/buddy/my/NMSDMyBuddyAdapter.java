/*
 * Binds grouped buddy lists to an expandable list. Each Group holds NMSDBuddyInfo children, and a
 * group with no children is drawn as a single placeholder row (child type 0), while real buddies
 * use type 1. setGroupData installs the data, attaches group, child and long-click listeners to
 * the list, and chooses which groups start expanded. Child rows show the nickname, a status line
 * picked from presence and play history, and a faded look for blocked buddies. Taps open the
 * buddy's home, long presses offer block/unblock or removal, and the favorite button forwards to
 * NMSDMyBuddyController.
 */
package com.ralnomex.NetmarbleS.dashboard.buddy.my;

import Magpie.SS.GameMaster.GamePlayHistoryInfo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.buddy.NMSDBuddyUtility;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;
import com.ralnomex.NetmarbleS.dashboard.commons.model.NMSDBuddyInfo;
import com.ralnomex.NetmarbleS.dashboard.commons.util.ImageDownloader;
import com.ralnomex.NetmarbleS.dashboard.commons.util.NMSDDate;
import com.ralnomex.NetmarbleS.dashboard.commons.util.NMSDLog;
import com.ralnomex.NetmarbleS.dashboard.home.NMSDHomeController;
import com.ralnomex.NetmarbleS.dashboard.list.NMSDHeadWrapper;
import com.ralnomex.NetmarbleS.dashboard.list.NMSDTypeANoneWrapper;
import com.ralnomex.NetmarbleS.dashboard.list.NMSDTypeGMyBuddyWrapper;
import com.ralnomex.uilib.controller.ExpandableListViewAdapter;
import com.ralnomex.uilib.model.Group;

import java.util.ArrayList;

public class NMSDMyBuddyAdapter extends ExpandableListViewAdapter<NMSDBuddyInfo> {
	/**
	 * Labels for the long-press dialog. Index 0 is rewritten on each long press so it matches the
	 * pressed buddy's blocked state, and index 1 is the removal entry.
	 */
	private final CharSequence[] m_items = { "친구차단", "친구삭제" };
	
	public NMSDMyBuddyAdapter(NMSDMyBuddyController controller){
		super(controller);
	}
	
	@Override
	public void setGroupData(ArrayList<Group<NMSDBuddyInfo>> data){
		super.setGroupData(data);
		
		// Listeners are attached only when the list view exists, but the expansion logic at the
		// end runs either way.
		if(getExpandableListView() != null){
			getExpandableListView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
				@Override
				public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
					// Returning true consumes the click, so the list does not toggle the group a
					// second time itself. A group that was just expanded is also scrolled to the
					// top.
					if(!isExpanded(groupPosition)){
						expandGroup(groupPosition);
						setSelectionGroupFromTop(groupPosition);
					}else{
						collapseGroup(groupPosition);
					}
					
					return true;
				}
			});
			
			getExpandableListView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
				@Override
				public boolean onChildClick(ExpandableListView parent, View v, int group, int child, long id) {
					// Type 0 is the empty-group placeholder and has no buddy behind it. Only real
					// rows open the buddy's home screen and send the RD code.
					switch(getChildType(group, child)){
					case 0:
						break;
					default:
						NMSDHomeController.goHome(
								getController().getContext(),
								getGroupData().get(group).getChildren().get(child).instantID,
								getGroupData().get(group).getChildren().get(child).profileInfo.nickName,
								true
								);
						
						NMSDManager.sendRDCode(201207210093L);
						break;
					}
					
					return false;
				}
			});
			
			getExpandableListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View v, int pos, long id){
					// The listener receives a flat list position. Converting it to a packed
					// position separates group headers from child rows and yields the group and
					// child indexes.
					long packedPosition = getExpandableListView().getExpandableListPosition(pos);
					
					if(ExpandableListView.getPackedPositionType(packedPosition) == ExpandableListView.PACKED_POSITION_TYPE_CHILD){
						final int group = ExpandableListView.getPackedPositionGroup(packedPosition);
						final int child = ExpandableListView.getPackedPositionChild(packedPosition);
						
						// Placeholder rows have no buddy, so the press is left unhandled and no
						// dialog appears.
						if(getChildType(group, child) == 0){
							return false;
						}
						
						NMSDLog.e("", group + " " + child);
						final NMSDBuddyInfo user = getGroupData().get(group).getChildren().get(child);
						
						// buddyType -1 marks a blocked buddy
						m_items[0] = user.buddyType == -1 ? "친구차단 해제" : "친구차단";
						
						AlertDialog.Builder builder = new AlertDialog.Builder(getController().getContext());
						builder.setTitle("기능 선택").setItems(m_items, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Option 0 toggles the block: a buddy that is not blocked gets a
								// block request and a blocked one gets an unblock request. Option
								// 1 requests removal.
								switch(which){
								case 0:
									if(user.buddyType != -1){
										NMSDBuddyUtility.requestBlockBuddy(getController().getActivity(), user.instantID, user.profileInfo.nickName);
									}else{
										NMSDBuddyUtility.requestRemoveBlockBuddy(getController().getActivity(), user.instantID, user.profileInfo.nickName);
									}
									break;
									
								case 1:
									NMSDBuddyUtility.requestRemoveBuddy(getController().getActivity(), user.instantID, user.profileInfo.nickName);
									break;
								}
								dialog.cancel();
							}
						});
						
						builder.create().show();
						// Returning true consumes the long press.
						return true;
					}
					
					return false;
				}
			});
		}
		
		// When the second group is named after the current game, only that group starts expanded;
		// otherwise every group is expanded. A list with fewer than two groups always takes the
		// expand-all branch.
		if(data.size() > 1 && data.get(1).getName().equals(NMSDManager.getGameTitle())){
			collapseAllGroups();
			expandGroup(1);
		}else{
			expandAllGroups();
		}
	}
	
	@Override
	public int getChildTypeCount(){
		return 2;
	}
	
	@Override
	public int getChildType(int group, int child){
		// The type depends only on whether the group is empty. Every child of a non-empty group is
		// type 1, and the lone row of an empty group is type 0.
		return getGroupData().get(group).getChildren().size() == 0 ? 0 : 1;
	}

	@Override
	public int getChildrenCount(int group) {
		// An empty group still reports one child so that the placeholder row is shown. For
		// example, zero buddies gives 1 and five buddies give 5.
		return getGroupData().get(group).getChildren().size() == 0 ? 1 : getGroupData().get(group).getChildren().size();
	}
	
	@Override
	public View initGroupViewItem(int group, ViewGroup parent) {
		NMSDHeadWrapper wrapper = new NMSDHeadWrapper(getController().getActivity());
		View item = wrapper.getBase();
		
		item.setTag(wrapper);
		
		return item;
	}

	@Override
	public void setGroupViewItem(int group, View item, ViewGroup parent) {
		NMSDHeadWrapper wrapper = (NMSDHeadWrapper)item.getTag();
		
		String groupName = getGroupData().get(group).getName();
		// The count comes from the real children, not getChildrenCount, so an empty group reads
		// (0). %,d groups digits with the default locale's separator; for example, 1234 buddies
		// become "Name (1,234)" in an English locale.
		groupName += String.format(" (%,d)", getGroupData().get(group).getChildren().size());
		
		wrapper.getTitleTextView().setText(groupName);
		// The indicator mirrors the current expanded state each time the header is rebound.
		wrapper.setIndicator(getExpandableListView().isGroupExpanded(group));
	}

	@Override
	public View initChildViewItem(int group, int child, ViewGroup parent) {
		View item;
		
		// Each view type gets its own wrapper, stored as the tag so setChildViewItem can cast it
		// back. This relies on getChildTypeCount returning 2, so recycled views come back only for
		// rows of the same type.
		switch(getChildType(group, child)){
		case 0:
			NMSDTypeANoneWrapper wrapperNone = new NMSDTypeANoneWrapper(getController().getActivity());
			item = wrapperNone.getBase();
			item.setTag(wrapperNone);
			break;
			
		default:
			NMSDTypeGMyBuddyWrapper wrapper = new NMSDTypeGMyBuddyWrapper(getController().getActivity());
			item = wrapper.getBase();
			item.setTag(wrapper);
			break;
		}
		
		return item;
	}

	@Override
	public void setChildViewItem(int group, final int child, View item, ViewGroup parent) {
		switch(getChildType(group, child)){
		case 0:
			((NMSDTypeANoneWrapper)item.getTag()).setTitleText("친구가 없습니다.");
			break;
			
		default:
			final NMSDBuddyInfo user = getGroupData().get(group).getChildren().get(child);
			final NMSDTypeGMyBuddyWrapper wrapper = (NMSDTypeGMyBuddyWrapper)item.getTag();
			final ImageView imageView = wrapper.getImageView();
			
			// Listeners are reattached on every bind because a recycled row may have belonged to
			// another buddy.
			wrapper.getFavoriteImageButton().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// No favorite request is issued while a progress indicator is showing. The
					// flag passed is false when buddyType is 1 and true for any other type.
					if(!NMSDLoadingManager.isProgressShowing()){
						((NMSDMyBuddyController)getController()).addFavorite(user.instantID, user.buddyType == 1 ? false : true);
					}					
				}
			});
			
			wrapper.getMemoImageButton().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
				}
			});
			
			// An empty nickname falls back to a fixed guest label.
			wrapper.setTitleText(!user.profileInfo.nickName.equals("") ? user.profileInfo.nickName : "손님");
			
			String gameTitle = getGroupData().get(group).getName();
			// Outside the all-buddies group, the group name is a game title. The first history
			// entry whose game code maps to that title is used.
			if(!gameTitle.equals("모든 친구")){
				GamePlayHistoryInfo info = null;
				for(int i = 0; i < user.profileInfo.gamePlayHistoryInfoList.infos.size(); i++){
					if(gameTitle.equals(NMSDManager.getGameTitle(user.profileInfo.gamePlayHistoryInfoList.infos.get(i).gameCode))){
						info = user.profileInfo.gamePlayHistoryInfoList.infos.get(i);
						break;
					}
				}

				// The running label is shown only when presence show is 0 and the presence game
				// equals this entry's code; otherwise the entry's history text is shown. With no
				// matching entry, the most recent play history is shown instead.
				if(info != null){
					if(user.presenceInfo.show == 0){
						if(user.presenceInfo.gameinfo.equals(info.gameCode)) {
							wrapper.setContentText("실행중");
							wrapper.setContentTextColor(-10512117);
						}else{
							wrapper.setContentText(NMSDDate.getGameHistory(info));
							wrapper.setContentTextColor(-8355712);
						}
					}else{
						wrapper.setContentText(NMSDDate.getGameHistory(info));
						wrapper.setContentTextColor(-8355712);
					}
				}else{
					wrapper.setContentText(NMSDDate.getRecentPlayGameHistory(user.profileInfo.gamePlayHistoryInfoList));
					wrapper.setContentTextColor(-8355712);
				}
			}else{
				// In the all-buddies group, a show value of 0 names whichever game the presence
				// reports and marks it as running.
				if(user.presenceInfo.show == 0){
					String gameName = NMSDManager.getGameTitle(user.presenceInfo.gameinfo);
					wrapper.setContentText(gameName + " 실행중");
					wrapper.setContentTextColor(-10512117);
				}else{
					wrapper.setContentText(NMSDDate.getRecentPlayGameHistory(user.profileInfo.gamePlayHistoryInfoList));
					wrapper.setContentTextColor(-8355712);
				}
			}
			
			// Blocked buddies (type -1) are drawn at alpha 80 of 255 for the title, content and
			// image, and other buddies are fully opaque. This is set on every bind so a recycled
			// row does not keep another buddy's fading.
			wrapper.getTitleTextView().setTextColor(wrapper.getTitleTextView().getTextColors().withAlpha(user.buddyType != -1 ? 255 : 80));
			wrapper.getContentTextView().setTextColor(wrapper.getContentTextView().getTextColors().withAlpha(user.buddyType != -1 ? 255 : 80));
			imageView.setAlpha(user.buddyType != -1 ? 255 : 80);
			
			wrapper.setFavoriteButton(user.buddyType);
			wrapper.setMemoButton(user.buddyType);
			
			ImageDownloader.download(user.profileInfo.profileImage, 20, imageView);
			
			break;
		}
	}
}
