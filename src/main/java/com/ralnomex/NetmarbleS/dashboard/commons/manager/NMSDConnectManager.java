/*
 * Turns events from the IDarEventListener callback into Android messages and reacts to them in the
 * dashboard UI. The constructor builds a listener that packs msgid, errorCode and params into a
 * Message bundle and puts the IDarMsg in msg.obj. setListener registers that listener with
 * NetmarbleS, and NMSDConnectHandler passes each message back to handleMessage. handleMessage acts
 * on known msgids only while NMSDHeadManager reports open activities. It updates shared
 * NMSDManager state and the static progress dialog in NMSDLoadingManager, and notifies the app
 * listener. Unless a branch returns early, it then forwards the raw event to the platform
 * listener.
 */
package com.ralnomex.NetmarbleS.dashboard.commons.manager;

import Magpie.SS.Auth.SignResult;
import Magpie.SS.IDarEventListener;
import Magpie.SS.IDarMsg;
import Magpie.SS.Profile.ProfileInfo;
import Magpie.SS.Profile.ProfileInfoList;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralnomex.NetmarbleS.NetmarbleS;
import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.commons.util.NMSDErrorMessage;
import com.ralnomex.NetmarbleS.dashboard.commons.util.NMSDLog;
import com.ralnomex.NetmarbleS.dashboard.login.NMSDLoginActivity;

import java.lang.ref.WeakReference;

public class NMSDConnectManager {
	// msg
	private IDarEventListener m_listener = null;
	/**
	 * Gets each event at the end of handleMessage, except from the branches that return early; it
	 * is assigned only in setListener.
	 */
	private NMSDConnectListener m_platformListener = null;

	/**
	 * The no-argument Handler constructor binds to the Looper of the constructing thread, so the
	 * dialogs and callbacks in handleMessage run on that thread.
	 */
	private NMSDConnectHandler m_handler = null;

	// 중복 로그인
	private AlertDialog m_dlgDuplicate = null;
	/**
	 * Used as the owner of dialogs, toasts and intents, and cast to Activity for
	 * NMSDManager.close, so those paths need an Activity here.
	 */
	private Context m_context = null;

	// 로그인 액티비티인지 체크
	public boolean isLoginActivity = false;

	private boolean isShowing = false;

	public NMSDConnectManager(Context a_context) {

		m_context = a_context;
		// Created before the listener so that events it forwards find a handler; the listener also
		// checks for null.
		m_handler = new NMSDConnectHandler(this);

		m_listener = new IDarEventListener() {
			public void IDarEventOccur(int msgid, int errorCode, IDarMsg darmsg, String... params) {
				// 이벤트를 handler로 전달
				if( m_handler != null){
					// Callback values are copied into a Bundle so handleMessage can read them on
					// the handler's thread; the IDarMsg travels as the object reference in
					// msg.obj.
					Message msg = new Message();
					Bundle bundle = new Bundle();
					bundle.putInt("msgid", msgid);
					bundle.putInt("errorCode", errorCode);
					bundle.putStringArray("params", params);
					msg.obj = darmsg;
					msg.setData(bundle);
					m_handler.sendMessage(msg);					
				}
				
			}
		};
	}
	
	/**
	 * Static, and holds the manager only weakly, so queued messages do not keep the manager or its
	 * Context reachable; once the manager is collected, messages are dropped.
	 */
	private static class NMSDConnectHandler extends Handler {
    	private final WeakReference<NMSDConnectManager> manager; 
    	
        public NMSDConnectHandler(NMSDConnectManager manager) {
        	this.manager = new WeakReference<NMSDConnectManager>(manager);
        }
        
        @Override
        public void handleMessage(Message msg) {
        	NMSDConnectManager manager = this.manager.get();
            if (manager != null) {
            	manager.handleMessage(msg);
            }
        }
    }
	
	protected void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		IDarMsg darmsg = (IDarMsg) msg.obj;
		int msgid = bundle.getInt("msgid");
		int errorCode = bundle.getInt("errorCode");
		String[] params = bundle.getStringArray("params");

		// With no dashboard activity open, all UI handling is skipped and the event only reaches
		// the platform listener.
		if( NMSDHeadManager.getActivityCount() > 0 ) {
			switch (msgid) {
			//함수수행결과
			case 10001 :									// Netmarble S 연결 결과
				// Only errorCode 0 shows this non-cancelable dialog. Close notifies the app
				// listener, then closes the dashboard and clears the connected flag. Retry clears
				// the flag and requests a reconnect.
				if (errorCode == 0) {
					AlertDialog.Builder dlg = new AlertDialog.Builder( m_context );
					dlg
						.setTitle("양해 말씀")
						.setMessage ("네트워크 접속이 원활하지 않아 접속할 수 없습니다.")
						.setCancelable(false)
						.setPositiveButton("닫기", new DialogInterface.OnClickListener() {
							// 닫기
							public void onClick(DialogInterface dialog, int which) {
								NetmarbleSListener l = NMSDManager.getListener();
								
								if (l != null) {					
									l.onNetmarbleSEvent(msgid, errorCode, darmsg, params);
								}
								
								dialog.dismiss();
								NMSDManager.close ( (Activity) m_context );
								NMSDManager.setIsConnected(false);
							}
					});
					dlg.setNegativeButton("재시도", new DialogInterface.OnClickListener(){
						// 재시도
						public void onClick(DialogInterface dialog, int which) {
							NMSDManager.setIsConnected(false);
							NetmarbleS.reqReconnect();
							dialog.dismiss();
						}});
					dlg.create().show();
				}
				break;
			case 10010 :								// Netmarble S 자동로그인 결과
				if (errorCode == 0) {
					// The nested SignResult carries its own errorCode; the outer errorCode 0 only
					// means the call itself completed.
					SignResult result = (SignResult) darmsg;
					if (result.errorCode == 0) {
						String oldInstantID = NMSDManager.getUserId();
						// params is read as [ID, nickname], so it needs at least two entries.
						String instantID = params[0];
						String nickName = params[1];
						
						NMSDManager.setUserId(instantID);
						NMSDManager.setUserNickName(nickName);
						
						// oldInstantID was read before setUserId overwrote it, which is what lets
						// a switch of account be detected here.
						if (oldInstantID != null && !oldInstantID.equals("")) {
							// A different ID after a completed login triggers a full reset. The
							// progress dialog is removed, the app gets 10011, login state is
							// cleared, the dashboard closes and the account type is requested
							// again. The return skips the platform listener.
							if (!oldInstantID.equals(instantID) && NMSDManager.isLoginComplete()){
								
								NMSDLog.e("login", "other account : " + nickName);
								// 동일한 계정이 아님. 계정교체 로그인 성공
	
								if (NMSDLoadingManager.s_progressDialog != null) {
									if (NMSDLoadingManager.s_isShowing) {
										NMSDLoadingManager.s_progressDialog.dismiss();
										NMSDLoadingManager.s_isShowing = false;
									}
	
									NMSDLoadingManager.s_progressDialog = null;
								}
	
								NetmarbleSListener l = NMSDManager.getListener();
								if (l != null) {
									l.onNetmarbleSEvent(10011, 0, null); 
								}
	
								NMSDManager.setLoginComplete(false);
								NMSDManager.close( (Activity) m_context );
								NetmarbleS.reqAccountType();
								return;
							}else {
								// Same ID, or login not yet complete: the account type is
								// refreshed, but not while the login activity is showing.
								if( !isLoginActivity ) {									
									NetmarbleS.reqAccountType();
								}
							}
						}
					}else {
						// A failed SignResult tears down the spinner. Outside the login activity,
						// it also disconnects and reports 10001 to the app.
						if (NMSDLoadingManager.s_progressDialog != null) {
							if (NMSDLoadingManager.s_isShowing) {
								NMSDLoadingManager.s_progressDialog.dismiss();
								NMSDLoadingManager.s_isShowing = false;
							}
							NMSDLoadingManager.s_progressDialog = null;
						}
						if( !isLoginActivity ) {
							NetmarbleS.disconnect();
							// 연결실패 callback 호출
							NetmarbleSListener l = NMSDManager.getListener();
							if (l != null) {
								l.onNetmarbleSEvent(10001, 0, null); 
							}
							NMSDManager.close( (Activity) m_context );
							NMSDManager.setIsConnected(false);
						}
					}
				}else {
					// Same teardown as a failed SignResult, for a failed call.
					if (NMSDLoadingManager.s_progressDialog != null) {
						if (NMSDLoadingManager.s_isShowing) {
							NMSDLoadingManager.s_progressDialog.dismiss();
							NMSDLoadingManager.s_isShowing = false;
						}
						NMSDLoadingManager.s_progressDialog = null;
					}
					if( !isLoginActivity ) {
						NetmarbleS.disconnect();
						// 연결실패 callback 호출
						NetmarbleSListener l = NMSDManager.getListener();
						if (l != null) {
							l.onNetmarbleSEvent(10001, 0, null); 
						}
						NMSDManager.close( (Activity) m_context );
						NMSDManager.setIsConnected(false);
					}
					
				}
				break;
			case 10011 :
				if (errorCode == 0) {
					NetmarbleSListener l = NMSDManager.getListener();
					if (l != null) {
						l.onNetmarbleSEvent(msgid, errorCode, darmsg, params);
					}
					NMSDManager.setLoginComplete(false);
				}
				break;
			// Auto-login failure. Outside the login activity, the app gets 10011, login state is
			// reset, and the login screen opens for manual sign-in.
			case 10014: //자동로그인 실패
				NMSDLog.i("msg", "AUTO_LOGIN_FAILURE");
				if (NMSDLoadingManager.s_progressDialog != null) {
					if (NMSDLoadingManager.s_isShowing) {
						NMSDLoadingManager.s_progressDialog.dismiss();
						NMSDLoadingManager.s_isShowing = false;
					}

					NMSDLoadingManager.s_progressDialog = null;
				}
				if( !isLoginActivity ) {
					
					NetmarbleSListener l = NMSDManager.getListener();
					if (l != null) {
						l.onNetmarbleSEvent(10011, 0, null); 
					}
					NMSDManager.setLoginComplete(false);
					onLoginActivity();
				}
				break;
			case 10013 :							// 중복로그인 발생
				if (errorCode == 0) {
					// Built once and reused. Its click handler keeps msgid, errorCode, darmsg and
					// params from the first 10013 event. Calling dismiss before show keeps
					// repeated events from stacking dialogs.
					if (m_dlgDuplicate == null) {		
						m_dlgDuplicate = new AlertDialog.Builder(m_context)						
						.setTitle("게임 종료")
						.setMessage("타 단말의 요청으로 게임이 종료됩니다.")
						.setPositiveButton("확인", new DialogInterface.OnClickListener() {											
						public void onClick(DialogInterface dialog, int whichButton) {
							NetmarbleSListener l = NMSDManager.getListener();
							
							if (l != null) {
								l.onNetmarbleSEvent(msgid, errorCode, darmsg, params);
							}
							
							dialog.dismiss();
							NMSDManager.setIsConnected(false);
							NMSDManager.close ( (Activity) m_context );
						}})
						.create();
					}
					m_dlgDuplicate.dismiss();
					m_dlgDuplicate.show();
				}
				break;
			case 10019 :		                   	// Netmarble S 계정타입 갱신
				// The spinner is cleared whether the account-type call succeeded or failed.
				if (NMSDLoadingManager.s_progressDialog != null) {
					if (NMSDLoadingManager.s_isShowing) {
						NMSDLoadingManager.s_progressDialog.dismiss();
						NMSDLoadingManager.s_isShowing = false;
					}

					NMSDLoadingManager.s_progressDialog = null;
				}
				if (errorCode == 0) {
					// params[0] must be a decimal integer, or parseInt throws.
					int acType = Integer.parseInt(params[0]);
					// Example: the stored type is 1, the new type is 2 and login is complete. Type
					// 2 is stored, the app gets 10011, login is reset, the dashboard closes, the
					// type is requested again, and the method returns. If the type is unchanged,
					// the event falls through to the platform listener.
					if (NMSDManager.getAccountType() != acType && NMSDManager.isLoginComplete()) {
						NMSDManager.setAccountType(acType);
						NetmarbleSListener l = NMSDManager.getListener();

						if (l != null) {
							l.onNetmarbleSEvent(10011, 0, null);
						}

						NMSDManager.setLoginComplete(false);
						NMSDManager.close( (Activity) m_context );
						NetmarbleS.reqAccountType();
						return;
					}
				}
				else {
					if( !isLoginActivity ) {
						NetmarbleS.disconnect();
						// 연결실패 callback 호출
						NetmarbleSListener l = NMSDManager.getListener();
						if (l != null) {
							l.onNetmarbleSEvent(10001, 0, null); 
						}
						NMSDManager.close( (Activity) m_context );
						NMSDManager.setIsConnected(false);
					}
					
				}
				break;
			case 10400 :								// Netmarble S 연동결과 
				if (errorCode == 0) {
					// When logged in, any existing spinner is replaced by a fresh non-cancelable
					// one before auto-login is requested; later branches that clear
					// s_progressDialog remove it.
					if (NetmarbleS.isLogin()) {
						if (NMSDLoadingManager.s_progressDialog != null) {
							if (NMSDLoadingManager.s_isShowing) {
								NMSDLoadingManager.s_progressDialog.dismiss();
								NMSDLoadingManager.s_isShowing = false;
							}
							NMSDLoadingManager.s_progressDialog = null;
						}
						NMSDLoadingManager.s_progressDialog = new ProgressDialog(m_context);
						NMSDLoadingManager.s_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						NMSDLoadingManager.s_progressDialog.setMessage("잠시만 기다려주세요.");
						NMSDLoadingManager.s_progressDialog.setCancelable(false);
						NMSDLoadingManager.s_isShowing = true;
						NMSDLoadingManager.s_progressDialog.show();
						NMSDLog.d("progress","show");
						
						NetmarbleS.reqAutoLogin();
					}
		
					// The connection is marked up and the app gets 10000 whether or not auto-login
					// was started.
					NMSDManager.setIsConnected(true);
					
					NetmarbleSListener l = NMSDManager.getListener();
					if (l != null) {
						l.onNetmarbleSEvent(10000, 0, null); 
					}
				}
				else {
					NetmarbleS.disconnect();
					// 연결실패 callback 호출
					NetmarbleSListener l = NMSDManager.getListener();
					if (l != null) {
						l.onNetmarbleSEvent(10001, 0, null);
					}
					NMSDManager.close( (Activity) m_context );
					NMSDManager.setIsConnected(false);
				}
				
				break;

			//비동기수행결과
			case 10102 :
				if (errorCode == 0) {
					ProfileInfoList infos = (ProfileInfoList) darmsg;
					// Stores the first profile whose instantID equals the current user ID; with no
					// match, the personal info is left unchanged.
					for (ProfileInfo info : infos.infos) {
						if (info.instantID.equals(NMSDManager.getUserId())) {
							NMSDManager.setPersonalInfo(info);
							break;
						}
					}
				}
				break;
			case 10301 :
				// Friend-add result: 0 and 656403 have fixed texts, and other codes use
				// getErrorMessage with a fallback text.
				switch (errorCode) {
				case 0:
					NMSDErrorMessage.showErrorMessageByToast(m_context, "친구 추가가 완료되었습니다.", 3, 17);
					break;
				case 656403:
					NMSDErrorMessage.showErrorMessageByToast(m_context, "더 이상 친구를 추가할 수 없습니다.", 3, 17);
					break;
				default:
					String errorStr = NMSDErrorMessage.getErrorMessage(errorCode, "친구가 추가되지 않았습니다.");
					NMSDErrorMessage.showErrorMessageByToast(m_context, errorStr, 3, 17);
					break;
				}
				
				break;
			case 10302 :
				switch (errorCode) {
				case 0:
					NMSDErrorMessage.showErrorMessageByToast(m_context, "삭제되었습니다.", 3, 17);
					break;
				default:
					String errorStr = NMSDErrorMessage.getErrorMessage(errorCode, "삭제되지 않았습니다.");
					NMSDErrorMessage.showErrorMessageByToast(m_context, errorStr, 3, 17);
					break;
				}
				break;
			case 10311 :
				switch (errorCode) {
				case 0:
					NMSDErrorMessage.showErrorMessageByToast(m_context, "차단이 완료되었습니다.", 3, 17);
					break;
				case 656402:
					NMSDErrorMessage.showErrorMessageByToast(m_context, "더 이상 차단할 수 없습니다.", 3, 17);
					break;
				case 656407:
					NMSDErrorMessage.showErrorMessageByToast(m_context, "이미 차단된 회원입니다.", 3, 17);
					break;
				default:
					String errorStr = NMSDErrorMessage.getErrorMessage(errorCode, "차단되지 않았습니다.");
					NMSDErrorMessage.showErrorMessageByToast(m_context, errorStr, 3, 17);
					break;
				}
				break;
			case 10312 :
				switch (errorCode) {
				case 0:
					NMSDErrorMessage.showErrorMessageByToast(m_context, "차단 해제되었습니다.", 3, 17);
					break;
				default:
					// Unlike the other result codes, this failure always shows the fixed text and
					// never looks up errorCode.
					String errorStr = "차단 해제되지 않았습니다.";
					NMSDErrorMessage.showErrorMessageByToast(m_context, errorStr, 3, 17);
					break;
				}
				break;
			
			default: 
				break;
			}
		}

		// Reached by every event when no branch returned early, including events while no activity
		// is open.
		m_platformListener.onPlatformResult(msgid, errorCode, darmsg, params);
	}
	
	/**
	 * Account types 0 and 1 map to login selection 0, and type 2 maps to 1. Any other type adds no
	 * selection extra. The current ID is passed along in nm_user_id.
	 */
	private void onLoginActivity() {
		
		String id = NetmarbleS.getNetmarbleID(); 
		
		Intent intent = new Intent( m_context, NMSDLoginActivity.class );
		switch ( NMSDManager.getAccountType() ) {
		case 0:
		case 1:
			intent.putExtra( "nm_login_select", 0 );
			break;
		case 2:
			intent.putExtra( "nm_login_select", 1 );
			break;
		}

		intent.putExtra("nm_user_id", id );
		m_context.startActivity( intent );

	}
	
	/**
	 * Events flow only after this registers the manager's listener with NetmarbleS, so call it
	 * before expecting any callbacks.
	 */
	public void setListener(NMSDConnectListener a_callback) {
		m_platformListener = a_callback;
		
		NetmarbleS.setEventListener(m_listener);
	}
	public Context getContext(){
		return m_context;
	}
}
