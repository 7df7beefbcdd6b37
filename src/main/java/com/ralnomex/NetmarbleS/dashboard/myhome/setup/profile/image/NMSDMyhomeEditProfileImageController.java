/*
 * Drives the thumbnail picker. The constructor builds the layout: a grid, a loading overlay and a
 * header inserted at the top. open() shows loading and requests the profile list for the current
 * user only. Platform results come back through onPlatformResult, which sends the two profile
 * message ids to _setContent. The retrieval result keeps the first profile, builds 24 index
 * strings, marks the one whose URL equals the profile image, and fills the adapter. select()
 * writes the chosen URL into that kept profile and requests an update; the update result closes
 * the screen.
 */
package com.ralnomex.NetmarbleS.dashboard.myhome.setup.profile.image;

import Magpie.SS.Common.InstantIDList;
import Magpie.SS.IDarMsg;
import Magpie.SS.Profile.ProfileInfo;
import Magpie.SS.Profile.ProfileInfoList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;

import com.ralnomex.NetmarbleS.NetmarbleS;
import com.ralnomex.NetmarbleS.dashboard.NMSDConstants;
import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDConnectListener;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDConnectManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDHeadManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NetmarbleSListener;
import com.ralnomex.NetmarbleS.dashboard.commons.util.NMSDErrorMessage;
import com.ralnomex.uilib.controller.GridViewController;

import java.util.ArrayList;
import java.util.List;

public class NMSDMyhomeEditProfileImageController
					extends
						GridViewController
					implements
						NMSDConnectListener {

	// Variable
	private NMSDHeadManager 
					m_headManager = null;
	private NMSDConnectManager 
					m_platformManager = null;
	private ProfileInfo
					m_profileInfo;
	private NMSDLoadingManager
					m_loadingManager = null;
	private int 
					m_iThumbnail = 0;
	private NMSDMyhomeEditProfileImageAdapter
					m_adapter = null;
	
	//==================================================
	// Global methods
	//==================================================
	public NMSDMyhomeEditProfileImageController(Activity activity) {
		
		super(activity);
		
		// Its listener is set to this controller in open(), not here.
		m_platformManager = new NMSDConnectManager(getContext());
		
		// With AUTO_FIT the grid fits as many columns of this width as it can, and uniform spacing
		// stretch spreads the leftover width between them.
		getGridView().setColumnWidth(NMSDStyles.getPx(72, activity));
		getGridView().setNumColumns(GridView.AUTO_FIT);
		getGridView().setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
		getGridView().setVerticalSpacing(NMSDStyles.getPx(5, activity));
		int px6 = NMSDStyles.getPx(6, activity);
		getGridView().setPadding(px6, px6, px6, px6);
		
		m_loadingManager = new NMSDLoadingManager(getActivity());
		
		getSubLayout().addView(getGridView());
		getSubLayout().addView(m_loadingManager.getRootLayout());

	    m_headManager = new NMSDHeadManager(getActivity());
	    m_headManager.setText("프로필 사진 선택");
	    // Index 0 places the header before the layout's existing children.
	    getRootLayout().addView(m_headManager.getRootLayout(), 0);
	    
	    m_adapter = new NMSDMyhomeEditProfileImageAdapter(this);

		setContentView(getRootLayout());
	}

	@Override
	public void open() {

		m_loadingManager.setLoaded(false);
		
		m_platformManager.setListener(this);
		// The request holds only the current user's id, so the first profile in the reply is
		// treated as that user's.
		InstantIDList list = new InstantIDList();
		list.instantList.add(NMSDManager.getUserId());
		NetmarbleS.reqProfileInfoList(list);
	}

	public void update() {

	}

	private void _setContent(int msgid,
			 				 int nError,
			 				 IDarMsg e,
			 				 String... args) {
		
		switch (msgid) {
		
			// updating profile info 
			case 10101: {
				
				// Both success and failure end the activity; a failure first shows a toast.
				if (nError == 0) {
					
					m_loadingManager.setLoaded(true);
					
					m_headManager.endActivity(getActivity());
					finish(0);
				}
				else {
					
					String sMessage = NMSDErrorMessage
							.getErrorMessage(nError,
											 "프로필 정보가 수정되지 않았습니다.");
					
					NMSDErrorMessage.showErrorMessageByToast
							(getContext(), sMessage, 3, 17);
	
					m_headManager.endActivity(getActivity());
					finish(0);
				}
			} break;
				
			// retrieved profile info 
			case 10102: {
			
				if (nError == 0) {

					// This cast assumes the payload for this message id is a ProfileInfoList.
					ProfileInfoList collection = (ProfileInfoList)e;
					
					// A null payload leaves the case early, so the grid is not filled and the
					// loading state stays.
					if (collection == null) {
						
						break;
					}

					// keep a copy of the first profile only
					for (ProfileInfo profileInfo : collection.infos) {

						// The loop breaks after one element, so only the first profile is kept,
						// and an empty list leaves m_profileInfo unchanged.
						m_profileInfo = new ProfileInfo();
						m_profileInfo.Copy(profileInfo);
						break;
					}

				} else {

					String sMessage = NMSDErrorMessage
							.getErrorMessage(
									nError,
									"데이터를 불러올 수 없습니다.");
					m_loadingManager.setStatusText(sMessage);
				}
				
				List<String> data = new ArrayList<String>();
				int numOfThumbnails = 24;
				for (int i = 0; i < numOfThumbnails; i++) {
					
					data.add(i + "");
					// If profileImage equals getThumbnailUrl(7), m_iThumbnail becomes 7; with no
					// match it keeps its earlier value, 0 at first.
					if (m_profileInfo != null
							&& NMSDConstants.getThumbnailUrl(i).equals(m_profileInfo.profileImage)) {
						m_iThumbnail = i;
					}
				}
				if (data.size() == 0) {

					m_loadingManager.setStatusText("데이터를 불러올 수 없습니다.");
				}
				else {
					
					// setData attaches the adapter to the grid and installs the click handler.
					m_adapter.setData(data);
					m_adapter.notifyDataSetChanged();
					m_loadingManager.setLoaded(true);
				}
				
			} break;
		}
	}
	
	public void select(int iThumbnail) {
		
		// Taps are ignored until a profile has been loaded, because the update needs that object.
		if (m_profileInfo == null) {
			return;
		}
		// This is stored before the request so the adapter highlights the new choice.
		m_iThumbnail = iThumbnail;
		m_loadingManager.setLoaded(false);

		m_profileInfo.profileImage
				= NMSDConstants.getThumbnailUrl(iThumbnail);
		
		NetmarbleS.reqUpdateProfileInfo(m_profileInfo);
	}
	
	//==================================================
	// Override methods
	//==================================================
	@Override
	public void onPlatformResult(
			int nMsgID, int nError, IDarMsg arMsg, String... args) {
		
		switch (nMsgID) {
			case 10019 : {

				// On success the external listener, if any, is notified, login is marked complete,
				// and open() runs again to reload the profile.
				if (nError == 0) { // login success

					NetmarbleSListener listener
								= NMSDManager.getListener();
					
					if (listener != null) {
						
						listener.onNetmarbleSEvent(
								10012, nError, null);
					}
				
					// update current status
					NMSDManager.setLoginComplete(true);
					
					open();
				}
		    	
			} break;
			
			// updating profile info 
			case 10101: {
				
				_setContent(nMsgID, nError, arMsg, args);
				
			} break;
				
			// retrieved profile info 
			case 10102: {

				_setContent(nMsgID, nError, arMsg, args);
			
			} break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Any activity result reloads the profile, whatever its request or result code.
		open();
	}

	@Override
	public void onBackPressed() {
		m_headManager.endActivity(getActivity());
		finish(0);
	}

	/**
	 * The adapter reads this to decide which cell to highlight.
	 */
	public int getThumbnailId() {
		return m_iThumbnail;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		Context context = getContext();
		// There is one item, with id 0; onOptionsItemSelected does not check the id, so any
		// selection closes through NMSDManager.close.
		menu.add(0, 0, 0, "게임으로 나가기");
		menu.getItem(0).setIcon(NMSDResources
				.getDrawableId(context, "nm_menu_icon_exit"));
		return true;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
	    // Returning true keeps the menu shown without changing it.
	    return true;
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		NMSDManager.close(getActivity());
		return true;
	}
}
