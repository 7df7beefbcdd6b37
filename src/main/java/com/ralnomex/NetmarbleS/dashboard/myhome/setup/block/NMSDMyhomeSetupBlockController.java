/*
 * Screen controller for the blocked buddy list, made up of a header, a list view and a loading
 * layout. open registers this object with the connect manager and then calls update, which shows
 * the loading state and requests the list from NetmarbleS. Platform results come back through
 * onPlatformResult. A received list is copied into the shared BlackBuddyInfoList that the adapter
 * reads, a successful removal triggers a fresh request, and a finished login reopens the screen.
 * Returning from another activity also calls open again, which re-registers and reloads.
 */
package com.ralnomex.NetmarbleS.dashboard.myhome.setup.block;

import Magpie.SS.Buddy.BlackBuddyInfoList;
import Magpie.SS.IDarMsg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.ralnomex.NetmarbleS.NetmarbleS;
import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDConnectListener;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDConnectManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDHeadManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NetmarbleSListener;
import com.ralnomex.NetmarbleS.dashboard.commons.util.NMSDErrorMessage;
import com.ralnomex.NetmarbleS.dashboard.commons.util.NMSDLog;
import com.ralnomex.uilib.controller.ListViewController;

import java.util.Vector;

public class NMSDMyhomeSetupBlockController extends ListViewController implements NMSDConnectListener{
	/*
	 * local variable
	 */
	private NMSDMyhomeSetupBlockAdapter m_adapter = null;
	
	private NMSDConnectManager m_platformManager = null;
	private NMSDHeadManager m_headManager = null;
	private NMSDLoadingManager m_loadingManager = null;
	
	private BlackBuddyInfoList m_listBlackBuddy = null;
	
	/*
	 * standard function
	 */
	public NMSDMyhomeSetupBlockController(Activity activity) {
		super(activity);
		
		m_platformManager = new NMSDConnectManager(getContext());
		
		m_headManager = new NMSDHeadManager(getActivity());
		m_headManager.setText("차단");
		
		// Inserting the header at index 0 puts it before the sub layout that holds the list.
		getRootLayout().addView(m_headManager.getRootLayout(), 0);
		
		m_loadingManager = new NMSDLoadingManager(getActivity());
		getSubLayout().addView(getListView());
		getSubLayout().addView(m_loadingManager.getRootLayout());

		NMSDStyles.setRootViewStyle(activity, this.getRootLayout());
		NMSDStyles.setRootInnerViewStyle(activity, this.getSubLayout());
		NMSDStyles.setListViewStyle(activity, this.getListView());
		this.setContentView(this.getRootLayout());
		
		// data
		m_adapter = new NMSDMyhomeSetupBlockAdapter(this);
		
		// The adapter is bound to this object's infos list once, here. Later results reach the
		// adapter only through Copy on this same object followed by notifyDataSetChanged, so the
		// field must not be replaced with a new object.
		m_listBlackBuddy = new BlackBuddyInfoList();
		m_adapter.setData(m_listBlackBuddy.infos);
	}
	
	@Override
	public void open() {
		m_platformManager.setListener(this);
		this.update();
	}
	
	public void update() {
		// The loading state stays up until the reply arrives. Only a non-empty successful list
		// clears it; an empty list or an error instead leaves a status message showing.
		m_loadingManager.setLoaded(false);
		NetmarbleS.reqBlackBuddyList();
	}

	private void _setContent(int msgid, int error, IDarMsg o, String... strings) {
		switch (msgid) {
		case 10310: // block list received
		{
			if (error == 0) {
				BlackBuddyInfoList Blacklist = (BlackBuddyInfoList)o;
				m_listBlackBuddy.Copy(Blacklist);
				m_adapter.notifyDataSetChanged();
				// For example, a successful reply with zero entries keeps the loading layout up
				// and shows the "no blocked members" text instead of an empty list.
				if(m_listBlackBuddy.infos.size() != 0) {
					m_loadingManager.setLoaded(true);
				} else {
					m_loadingManager.setStatusText("차단 회원이 없습니다.");
				}
			} else {
				// The error code is turned into a message, and the given text is passed as the
				// fallback.
				String errorMsg = NMSDErrorMessage.getErrorMessage(error, "데이터를 불러올 수 없습니다.");
				m_loadingManager.setStatusText(errorMsg);
			}
		}
		break;
		default:
		break;
		}
	}
	
	public void removeMemo(String memoHash){
		Vector<String> vec = new Vector<String>();
		vec.add(memoHash);
	}
	
	/*
	 * override InterfaceListener function
	 */
	@Override
	public void onPlatformResult(int msgid, int error, IDarMsg o, String... strings) {
		NMSDLog.e("MyhomeMemoController", String.valueOf(msgid));
		switch (msgid) {
			case 10019: // status set, login finished
			{
				if (error == 0) {
					NetmarbleSListener listener = NMSDManager.getListener();
					if(listener != null && listener instanceof NetmarbleSListener){
						// Any registered game listener is told about the login with event 10012.
						// Login is then marked complete and open is called again to register and
						// reload the list.
						listener.onNetmarbleSEvent(10012, error, null);
					}
					NMSDManager.setLoginComplete(true);
					open();
				}
			}
			break;
			case 10310: // block list received
			{
				_setContent(msgid, error, o, strings);
			}
			break; 
			case 10312: // block removed
			{
				if(error == 0) {
					// On success, the whole list is requested again rather than removing the entry
					// locally. On failure, nothing changes.
					update();
				}
			}
			break; 
			default:
			break;
		}
	}

	/*
	 * override ActivityController Function
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every return from another activity reloads the list, whatever the request or result
		// code.
		open();
	}

	@Override
	public void onBackPressed() {
		// The header manager gets its turn to end the activity before this controller finishes
		// with code 0.
		m_headManager.endActivity(getActivity());
		finish(0);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Context context = getContext();
		// A single item with id 0 is added. onOptionsItemSelected does not check the item, so
		// choosing it closes the dashboard.
		menu.add(0, 0, 0, "게임으로 나가기");
		MenuItem item = menu.getItem(0);
		item.setIcon(NMSDResources.getDrawableId(context, "nm_menu_icon_exit"));
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		NMSDManager.close(this.getActivity());
		return true;
	}
}
