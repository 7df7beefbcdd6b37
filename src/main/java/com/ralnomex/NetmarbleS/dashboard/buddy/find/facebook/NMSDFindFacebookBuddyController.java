/*
 * Drives the Facebook friend-finding screen by laying out a header, a list and a loading view,
 * then starting Facebook authorization when opened, reusing any token saved in the activity's
 * preferences. After a successful login it saves the token, pages through the user's friends into
 * m_list, and then either hands them to the adapter or shows a no-data status. The hosting
 * activity forwards its callbacks here, and login results arrive through the DialogListener
 * methods.
 */
package com.ralnomex.NetmarbleS.dashboard.buddy.find.facebook;

import Magpie.SS.IDarMsg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDConnectListener;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDConnectManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDHeadManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;
import com.ralnomex.NetmarbleS.dashboard.commons.model.SimpleBuddy;
import com.ralnomex.NetmarbleS.dashboard.commons.util.NMSDLog;
import com.ralnomex.uilib.controller.ListViewController;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NMSDFindFacebookBuddyController extends ListViewController implements Facebook.DialogListener, NMSDConnectListener
{
	
	private NMSDFindFacebookBuddyAdapter m_adapter = null;
	private NMSDConnectManager m_platformManager = null;
	private NMSDHeadManager m_headManager = null;
	private NMSDLoadingManager m_loadingManager = null;
	private Facebook m_facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
	private SharedPreferences m_prefs;
	/**
	 * Running count of friend ids received so far, used as the offset of the next page request.
	 */
	private int m_limit = 0;
	/**
	 * Friends collected across all pages; it is cleared on each open and handed to the adapter by
	 * _setContent.
	 */
	private ArrayList<SimpleBuddy> m_list = new ArrayList<SimpleBuddy>();
	/**
	 * Holds the id of every friend received, in the same order as m_list.
	 */
	private Vector<String> m_vecFB = null;

	//constructor
	public NMSDFindFacebookBuddyController(Activity activity)
	{
		super(activity);
				
		m_platformManager = new NMSDConnectManager(getContext());
				
		m_headManager = new NMSDHeadManager(getActivity());
		
		m_headManager.setText("Facebook 친구찾기");

		// Index 0 puts the header above anything already in the root layout.
		getRootLayout().addView(m_headManager.getRootLayout(), 0);
		
		m_loadingManager = new NMSDLoadingManager(getActivity());
		
		getSubLayout().addView(getListView());
		getSubLayout().addView(m_loadingManager.getRootLayout());
		
		NMSDStyles.setRootViewStyle(activity, getRootLayout());
		NMSDStyles.setRootInnerViewStyle(activity, getSubLayout());
		NMSDStyles.setListViewStyle(activity, getListView());
		
		setContentView(getRootLayout());
		
		// getPreferences keys the file to this activity class, so only this same activity finds
		// the saved token again.
		m_prefs = getActivity().getPreferences(Context.MODE_PRIVATE);
		
		//페이스북 연동 list.
		m_vecFB = new Vector<String>();
		
		m_adapter = new NMSDFindFacebookBuddyAdapter(this);
	}
	
	@Override
	public void open()
	{
		m_platformManager.setListener(this);

		// 데이터 로딩
		m_loadingManager.setLoaded(false);
		
		// Clearing first keeps a repeated open from adding the same friends twice.
		m_list.clear();
		//====================================페북 데이터 매치 코드 시작===============================
		String access_token = m_prefs.getString("access_token", null);
		long expires = m_prefs.getLong("access_expires", 0);
		if (access_token != null) {
			m_facebook.setAccessToken(access_token);
		}

		if (expires != 0) {
			m_facebook.setAccessExpires(expires);
		}
		// The result arrives later in onComplete, onFacebookError, onError or onCancel; when login
		// runs through another app, it comes back via onActivityResult and authorizeCallback.
		m_facebook.authorize(getActivity(), new String[] {
			"publish_stream",
		}, this);//권한설정
		//====================================페북 데이터 매치 코드 끝===============================
		
		
	}
	
	/**
	 * The message id, error code, message and params are not read; only whether m_list is empty
	 * decides between binding the list and showing the no-data text.
	 */
	private void _setContent(int msgid, int errorCode, IDarMsg buddiesMsg, String... params)
	{
		if(m_list.size() != 0)
		{
			m_loadingManager.setLoaded(true);

			m_adapter.setData(m_list);
			m_adapter.notifyDataSetChanged();
		}
		else
		{
			m_loadingManager.setStatusText("데이터가 없습니다.");
		}
	}
	
	/**
	 * Requests one page of /me/friends and appends each id to m_vecFB and each friend, by the
	 * name and id the Graph data carries, to m_list, which the screen shows. m_limit is the running
	 * count of ids received and becomes the next offset: pages of 30 and 30 give offset 60. It
	 * recurses while paging.next is present. A network or JSON failure stops paging and shows the
	 * empty-data message.
	 */
	private void _findBuddies(int offset, int limit){
		try {
			Bundle param = new Bundle();
			param.putString("offset",""+offset);
			param.putString("limit",""+limit);
			String res = m_facebook.request("/me/friends", param);
			NMSDLog.e("findBuddies:"+offset+","+limit,res);
			JSONObject reObj = new JSONObject(res);
			JSONArray data = reObj.getJSONArray("data");
			m_limit += data.length();
			for(int i=0;i<data.length();i++){
				m_vecFB.add( data.getJSONObject(i).getString("id"));
				m_list.add(new SimpleBuddy(data.getJSONObject(i).getString("name"), data.getJSONObject(i).getString("id")));
			}
			// Paging stops when there is no next link; a response without a paging object throws
			// JSONException and is handled below.
			if(!reObj.getJSONObject("paging").isNull("next")){
				_findBuddies(m_limit, 30);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			m_loadingManager.setStatusText("데이터가 없습니다.");
		} catch (IOException e) {
			e.printStackTrace();
			m_loadingManager.setStatusText("데이터가 없습니다.");
		} catch (JSONException e) {
			e.printStackTrace();
			m_loadingManager.setStatusText("데이터가 없습니다.");
		}
	}

	@Override
	public void onPlatformResult(int msgid, int errorCode, IDarMsg buddiesMsg, String... params)
	{		
		// Connection results only refresh the display from m_list; their arguments are passed
		// along unread.
		_setContent(msgid, errorCode, buddiesMsg, params);		
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Hands the login result to the Facebook session, which then calls onComplete or one of
		// the error methods.
		m_facebook.authorizeCallback(requestCode, resultCode, data);
	}
	
	
	@Override
	public void onBackPressed()
	{	    
		// The header manager ends the activity before finish runs.
		m_headManager.endActivity(getActivity());
		
		finish(0);
	}
	
	public void update()
	{
				
	}

	@Override
	public void onComplete(Bundle values) {
		NMSDLog.i("token", "aaaa");
		// An empty bundle skips saving and loading, leaving the loading state set by open.
		if(!values.isEmpty()){
			SharedPreferences.Editor editor = m_prefs.edit();
			editor.putString("access_token", m_facebook.getAccessToken());
			editor.putLong("access_expires", m_facebook.getAccessExpires());
			editor.commit();
			// The first page starts at offset 0 with 30 per page. m_limit is not reset here, so
			// later offsets add to any earlier count. The friends gathered are then shown.
			_findBuddies(0,30);
			// Runs only after every page has been fetched, because _findBuddies recurses
			// synchronously; the zero and null arguments are not read.
			_setContent(0, 0, null);
		}
		
	}

	@Override
	public void onFacebookError(FacebookError e) {
		// Login failures and cancels are only logged, so the loading view stays as open left it.
		NMSDLog.i("token", "onFacebookError");
	}

	@Override
	public void onError(DialogError e) {
		NMSDLog.i("token", "onError");
	}

	@Override
	public void onCancel() {
		NMSDLog.i("token", "onCancel");
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		Context context = getContext();
		// Adds a single item with id 0, the exit-to-game entry.
		menu.add(0, 0, 0, "게임으로 나가기");
		menu.getItem(0).setIcon(NMSDResources.getDrawableId(context, "nm_menu_icon_exit"));
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The selected item is not checked, so any item closes the dashboard; the exit entry is
		// the only item added.
		NMSDManager.close(getActivity());
		return true;
	}

}
