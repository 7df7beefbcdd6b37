/*
 * Drives a two-tab login screen, one tab for simple IDs and one for Netmarble IDs, and reacts to
 * platform results to tie the current instant ID to an account. The constructor builds the header,
 * the tab buttons and the loading view, then opens the tab named in the intent; each tab's
 * controller is created on first use. Results arrive through onPlatformResult, where a success
 * often issues the next request: 10017 leads to reqAccountType, 10019 may lead to
 * reqIsPhoneNumber, 10057 leads to phone verification or nickname entry, and 10100 finishes the
 * login. 10103 either asks about an existing account or maps the instant ID, and 10011 opens the
 * login activity. Failures are routed to whichever tab is showing.
 */
package com.ralnomex.NetmarbleS.dashboard.login.mapping;

import Magpie.SS.IDarMsg;
import Magpie.SS.Profile.ProfileInfoList;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnomex.NetmarbleS.NetmarbleS;
import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDConnectListener;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDConnectManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDHeadManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NetmarbleSListener;
import com.ralnomex.NetmarbleS.dashboard.commons.util.NMSDErrorMessage;
import com.ralnomex.NetmarbleS.dashboard.commons.util.NMSDLog;
import com.ralnomex.NetmarbleS.dashboard.login.NMSDLoginActivity;
import com.ralnomex.NetmarbleS.dashboard.login.netmarble.NMSDLoginNetmarbleController;
import com.ralnomex.NetmarbleS.dashboard.login.simple.NMSDLoginSimpleController;
import com.ralnomex.NetmarbleS.dashboard.myhome.setup.phone.NMSDModifyPhoneNumberActivity;
import com.ralnomex.uilib.controller.MultiViewController;
import com.ralnomex.uilib.controller.SingleViewController;
import com.ralnomex.uilib.util.ByteLengthFilter;

/**
 * The ID and token fields are shared across callbacks: 10103 fills them, and login() and
 * reqMappingInstantID read them later.
 */
public class NMSDMappingController extends MultiViewController implements NMSDConnectListener {

	private NMSDHeadManager m_headManager;
	private NMSDConnectManager m_platformManager;
	private NMSDLoadingManager m_loadingManager;
	
	private NMSDLoginSimpleController m_loginSimpleController;
	private NMSDLoginNetmarbleController m_loginNetmarbleController;
	/**
	 * Built on the first existing-account prompt and reused on later prompts.
	 */
	private Dialog m_dlgExistAccount;
	/**
	 * These two fields are replaced on every call to setFirstNickName, so the confirm handler
	 * always reads the field of the dialog just shown.
	 */
	private Dialog m_dlgEditNickName;
	private EditText m_editNickName;
	/**
	 * Instant ID of the existing account taken from the first 10103 profile entry; login() sends
	 * it.
	 */
	private String m_instantID;
	/**
	 * Taken from 10103 params: params[0] is the sign token and params[1] the persistent token.
	 */
	private String m_signToken;
	private String m_persistentToken;

	public NMSDMappingController(Activity activity) {
		// Two views, one per tab; navigation button indices 0 and 1 match the tab numbers handled
		// by _getController.
		super(activity, 2);
		
		//intent에 저장된 선택 탭 위치를 읽어온다
		int contentNumber = 0;
		// Falls back to tab 0 when nm_mapping_select is absent.
		if(getIntent().hasExtra("nm_mapping_select"))
			contentNumber = getIntent().getIntExtra("nm_mapping_select", 0);

		m_headManager = null;
		m_platformManager = null;
		m_loadingManager = null;
		
		m_loginSimpleController = null;
		m_loginNetmarbleController = null;
		m_dlgExistAccount = null;
		m_dlgEditNickName = null;
		m_editNickName = null;
		m_instantID = "";
		m_signToken = "";
		m_persistentToken = "";
		
		// Registers this controller with the connect manager so that onPlatformResult receives the
		// platform replies.
		m_platformManager = new NMSDConnectManager(getContext());
		m_platformManager.setListener(this);
		m_headManager = new NMSDHeadManager(getActivity());
		m_headManager.setText("로그인");
		// Index 0 puts the header ahead of every view already in the root layout.
		getRootLayout().addView(m_headManager.getRootLayout(), 0);
		
		LinearLayout llContentRoot = new LinearLayout(activity);
		llContentRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		llContentRoot.setGravity(Gravity.TOP);
		llContentRoot.setOrientation(LinearLayout.VERTICAL);
		getSubLayout().addView(llContentRoot);
		
		getNaviBtns()[0].setText("간편아이디");
		getNaviBtns()[1].setText("넷마블아이디");
		
		//첫번째, 마지막 네비게이션 버튼 스타일 셋팅
		NMSDStyles.setTopNaviButtonStyle(getActivity(), getNaviBtns()[0], 1);
		NMSDStyles.setTopNaviButtonStyle(getActivity(), getNaviBtns()[1], 3);
		NMSDStyles.setTopNaviBackgroundStyle(getActivity(), getNaviLayout());
		
		//로딩 빙글빙글 선언
		m_loadingManager = new NMSDLoadingManager(getActivity());
		getSubLayout().addView(m_loadingManager.getRootLayout());

		NMSDStyles.setRootViewStyle(activity,getRootLayout());
		NMSDStyles.setRootInnerViewStyle(activity, getSubLayout());

		setContentView(getRootLayout());
		// Selects the tab read from the intent only after all layouts are in place.
		setContentNumber(contentNumber);
	}
	
	@Override
	public void initContent(int num) {
		// Stores the tab controller's root view in the slot for that tab; the controller is
		// created here if it does not exist yet.
		getViews()[num] = _getController(num).getRootLayout();
	}
	
	@Override
	public void setContent(int num) {
		super.setContent(num);
		// The base implementation runs first, then the tab's controller is opened.
		_getController(num).open();
	}
	
	//로그인 요청
	private void login() {
		// Sends the instant ID stored by onExistAccountDialog, with 1 as the second argument.
		NetmarbleS.reqLogin(m_instantID, 1);
	}
	
	//기존에 사용하던 계정으로 로그인 Dialog 생성
	private void onExistAccountDialog(String instantID) {
		// Asks whether to log in to the existing account found by 10103. The existing-account
		// button calls login(). The new-account button and Cancel both put the active tab into its
		// failure state with the "account already in use" text.
		Context context = m_platformManager.getContext();
		// Stored before the dialog is shown, because the button listener reads it later through
		// login().
		m_instantID = instantID;
		
		int layoutMargin= NMSDStyles.getPx(5, context);
		LinearLayout btnLayout = new LinearLayout(context);
		btnLayout.setOrientation(LinearLayout.VERTICAL);
		btnLayout.setPadding(layoutMargin, layoutMargin, layoutMargin, layoutMargin);
		
		TextView txtExistAccountDesc = new TextView(context);
		txtExistAccountDesc.setText("기존에 사용하시던 계정으로 전환하시면 체험하기 게임기록은 모두 삭제됩니다.\n" +
								  		   "체험하기 기록을 이어서 하시려면 새로운 넷마블 아이디/간편아이디를 입력하시거나 회원가입을 해주세요.");
		txtExistAccountDesc.setTextColor(Color.WHITE);
		txtExistAccountDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		LinearLayout.LayoutParams txtMappingDescParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		txtMappingDescParams.bottomMargin = layoutMargin;
		txtExistAccountDesc.setLayoutParams(txtMappingDescParams);
		btnLayout.addView(txtExistAccountDesc);
		
		Button btnLoginByExistAccount = new Button(context);
		btnLoginByExistAccount.setText("기존 계정으로 로그인");
		LinearLayout.LayoutParams btnLoginByExistAccountParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		btnLoginByExistAccountParams.bottomMargin = layoutMargin;
		btnLoginByExistAccount.setLayoutParams(btnLoginByExistAccountParams);
		btnLoginByExistAccount.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				login();
				if(m_dlgExistAccount != null)
					m_dlgExistAccount.dismiss();
			}
		});
		btnLayout.addView(btnLoginByExistAccount);
		
		Button btnLoginByNewAccount = new Button(context);
		btnLoginByNewAccount.setText("새로운 계정으로 로그인");
		btnLoginByNewAccount.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int contentNum = getContentNumber();
				
				// Only tabs 0 and 1 exist; any other number leaves both tab controllers untouched.
				if(contentNum == 0) {
					m_loginSimpleController.setLoadingManager(true);
					m_loginSimpleController.setFailLogin("이미 사용중인 계정입니다.");
				}
				else if(contentNum == 1) {
					m_loginNetmarbleController.setLoadingManager(true);
					m_loginNetmarbleController.setFailLogin("이미 사용중인 계정입니다.");
				}
				
				if(m_dlgExistAccount != null)
					m_dlgExistAccount.dismiss();
			}
		});
		btnLayout.addView(btnLoginByNewAccount);
		
		// The dialog is created only on the first call. Later calls reshow that same dialog with
		// its first layout, so the btnLayout built here is not used. Its login button still sends
		// the newest ID, because login() reads the field.
		if(m_dlgExistAccount == null) {
			m_dlgExistAccount = (new AlertDialog.Builder(context))
									.setView(btnLayout)
									.setNegativeButton("취소"
											, new DialogInterface.OnClickListener() {
														public void onClick(DialogInterface dialog, int which) {
															int contentNum = getContentNumber();
															
															if(contentNum == 0) {
																m_loginSimpleController.setLoadingManager(true);
																m_loginSimpleController.setFailLogin("이미 사용중인 계정입니다.");
															}
															else if(contentNum == 1) {
																m_loginNetmarbleController.setLoadingManager(true);
																m_loginNetmarbleController.setFailLogin("이미 사용중인 계정입니다.");
															}
															dialog.dismiss();
														}
													})
									.create();
		}
		
		m_dlgExistAccount.show();
	}
	
	//닉네임을 입력하는 Dialog를 생성
	private void setFirstNickName() {
		// Every call starts over with a new field and a new dialog, including the retry after
		// empty input or a rejected nickname.
		m_editNickName = null;
		m_dlgEditNickName = null;
		
		m_editNickName = new EditText(m_platformManager.getContext());
		m_editNickName.setFilters(new InputFilter[]{new ByteLengthFilter(24, "utf-8")});
		m_editNickName.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		m_editNickName.setSingleLine();
		m_editNickName.setImeActionLabel("확인", EditorInfo.IME_ACTION_DONE);
		m_editNickName.setImeOptions(EditorInfo.IME_ACTION_DONE);
		m_editNickName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Returning false leaves the Done action to the framework; the nickname is sent
				// only from the dialog's confirm button.
				return false;
			}
		});

		// The dialog cannot be cancelled, so the user can leave it only by confirming a nickname.
		m_dlgEditNickName = (new AlertDialog.Builder(m_platformManager.getContext()))
								.setTitle("원하시는 닉네임으로 변경할 수 있습니다.")
								.setView(m_editNickName)
								.setCancelable(false)
								.setPositiveButton("확인",
										new DialogInterface.OnClickListener() {

											public void onClick(DialogInterface dialog, int which) {

												String userID_t = m_editNickName.getText().toString();
												
												// A non-empty nickname is sent, and its reply
												// arrives as 10100. An empty one shows a toast and
												// builds a fresh dialog, because an AlertDialog
												// closes itself after a button click.
												if( ! userID_t.equals("")) {
													NetmarbleS.reqUpdateNickName(userID_t);
													dialog.dismiss();
												}
												else {
													NMSDErrorMessage.showErrorMessageByToast(getActivity(), "사용하실 닉네임을 입력해 주세요.", 3, Gravity.CENTER);
													setFirstNickName();
												}
											}
										})
								.create();
		
		m_dlgEditNickName.show();
	}

	/**
	 * Returns the controller for tab 0 or 1, creating it on the first request and reusing it
	 * afterwards; any other number returns null.
	 */
	private SingleViewController _getController(int num) {
		SingleViewController controller = null;
		
		switch (num) {
		case 0:
			if(m_loginSimpleController == null) {
				m_loginSimpleController = new NMSDLoginSimpleController(getActivity());
			}
			controller = m_loginSimpleController;
			break;
		case 1:
			if(m_loginNetmarbleController == null) {
				m_loginNetmarbleController = new NMSDLoginNetmarbleController(getActivity());
			}
			controller = m_loginNetmarbleController;
			break;
		default:
			break;
		}
			
		return controller;
	}

	@Override
	public void onBackPressed() {
		// With the expiry flag set, going back disconnects, clears the connected and login flags,
		// closes the manager and reports event 10001. Otherwise the header ends the activity,
		// which finishes with RESULT_CANCELED.
		if(NMSDManager.getExpiryID()) {
			NetmarbleS.disconnect();
			NMSDManager.setIsConnected(false);
			NMSDManager.setLoginComplete(false);
			NMSDManager.close(getActivity());
			NetmarbleSListener listener = NMSDManager.getListener();
			if(listener != null)
				listener.onNetmarbleSEvent(10001, 0, null);
		}
		else {
			m_headManager.endActivity(getActivity());
			finish(Activity.RESULT_CANCELED);
		}
	}

	public void update() {
		// Reopens whichever tab is current.
		open(getContentNumber());
	}

	@Override
	public void open() {
		// Re-registers this controller before refreshing, so platform results come here again.
		m_platformManager.setListener(this);
		update();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Re-registers when an activity started from here returns, such as the phone verification
		// screen launched on 10057.
		m_platformManager.setListener(this);
	}

	/**
	 * The three menu callbacks each return true without touching the menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return true;
	}

	@Override
	public void onPlatformResult(int msgid, int errorCode, IDarMsg message, String... params) {
		// Each branch reads params by position, so the meaning of params[0] and params[1] differs
		// per message id.
		switch (msgid) {
		case 10011:
		{
			// A success opens the login activity. A failure tears down the connection the same way
			// onBackPressed does with the expiry flag set, then reports 10001.
			if(errorCode == 0) {
				onLoginActivity();
			}
			else {
				NetmarbleS.disconnect();
				NMSDManager.setIsConnected(false);
				NMSDManager.setLoginComplete(false);
				NMSDManager.close(getActivity());
				NetmarbleSListener listener = NMSDManager.getListener();
				if(listener != null)
					listener.onNetmarbleSEvent(10001, 0, null);
			}
		}
		break;
		case 10103:
		{
			if(errorCode == 0) {
				// A null message or an empty profile list means there is no existing account, so
				// both tokens are kept and the instant ID is mapped. If there is at least one
				// profile, the first entry's instant ID is offered in the prompt, and only the
				// sign token is updated.
				if(message != null) {
					ProfileInfoList profileInfoList = ((ProfileInfoList)message);
					if(profileInfoList.infos.size() > 0) {
						String id = profileInfoList.infos.get(0).instantID;
						//기존 아이디로 로그인할것인지 물어보는 다이얼로그를 띄운다
						onExistAccountDialog(id);
						//그리고 서명값을 받아 온다
						m_signToken = params[0];
					}
					else {
						//계정이 없으므로 계정등록
						m_signToken = params[0];
						m_persistentToken = params[1];
						NetmarbleS.reqMappingInstantID(m_signToken, m_persistentToken);
					}
				}
				else {
					//계정이 없으므로 계정등록
					m_signToken = params[0];
					m_persistentToken = params[1];
					NetmarbleS.reqMappingInstantID(m_signToken, m_persistentToken);
				}
			}
			else if(errorCode == 66305) {
				String errorMsg = params[0];
				int contentNum = getContentNumber();
				
				if(contentNum == 0) {
					m_loginSimpleController.setLoadingManager(true);
					m_loginSimpleController.setFailLogin(errorMsg);
				}
				else if(contentNum == 1) {
					m_loginNetmarbleController.setLoadingManager(true);
					m_loginNetmarbleController.setFailLogin(errorMsg);
				}
			}
			else {
				// Other codes are looked up in the error table, with a "cannot log in, try again
				// later" text as the fallback.
				NMSDLog.i("netmarble", "errorCode : " + errorCode);
				String errorMsg = NMSDErrorMessage.getErrorMessage(errorCode, "로그인할 수 없습니다. 잠시 후 다시 시도해 주세요.");
				int contentNum = getContentNumber();
				
				if(contentNum == 0) {
					m_loginSimpleController.setLoadingManager(true);
					m_loginSimpleController.setFailLogin(errorMsg);
				}
				else if(contentNum == 1) {
					m_loginNetmarbleController.setLoadingManager(true);
					m_loginNetmarbleController.setFailLogin(errorMsg);
				}
			}
		}
		break;
		case 10057:
		{
			if(errorCode == 0) {
				// parseBoolean yields true only for the text "true" in any letter case; anything
				// else counts as no phone number.
				boolean isPhoneNumber = Boolean.parseBoolean(params[0]);
				// Without a phone number, the tab's loading state is reset and phone verification
				// is started for a result; onActivityResult re-registers this listener when it
				// returns.
				if(isPhoneNumber == false) {
					int contentNum = getContentNumber();
					
					if(contentNum == 0) {
						m_loginSimpleController.setLoadingManager(true);
					}
					else if(contentNum == 1) {
						m_loginNetmarbleController.setLoadingManager(true);
					}
					
					Activity activity = getActivity();
					Intent intent = new Intent(activity, NMSDModifyPhoneNumberActivity.class);
					intent.putExtra("nm_phone_verification_need", true);
					activity.startActivityForResult(intent, 0);
				}
				else {
					// With a phone number, an empty stored nickname opens the nickname prompt.
					// Otherwise login completes: the listener gets 10012, the login flag is set, a
					// welcome toast is shown and the manager closes.
					String strNickName = NMSDManager.getNickName();
					if(strNickName.equals("")) {
						setFirstNickName();
					}
					else {
						NetmarbleSListener listener = NMSDManager.getListener();
						if(listener != null)
							listener.onNetmarbleSEvent(10012, errorCode, null);
						NMSDManager.setLoginComplete(true);
						
						int contentNum = getContentNumber();
						
						if(contentNum == 0) {
							m_loginSimpleController.setLoadingManager(true);
						}
						else if(contentNum == 1) {
							m_loginNetmarbleController.setLoadingManager(true);
						}

						NMSDErrorMessage.showErrorMessageByToast(getContext(), (strNickName+"님 환영합니다"), 3, Gravity.BOTTOM);
						NMSDManager.close(getActivity());
					}
				}
			}
			else {
				// Any failure here logs out.
				NetmarbleS.reqLogout();
			}
		}
		break;
		case 10100:
		{
			if(errorCode == 0) {
				// params[0] is the nickname the server accepted; it is stored before the welcome
				// toast uses it.
				String nickName = params[0];
				NMSDManager.setUserNickName(nickName);
				
				int contentNum = getContentNumber();
				
				if(contentNum == 0) {
					m_loginSimpleController.setLoadingManager(true);
				}
				else if(contentNum == 1) {
					m_loginNetmarbleController.setLoadingManager(true);
				}
				
				// The listener gets 10012 only when the expiry flag was set, and the flag is then
				// cleared; the login-complete flag is set in either case.
				if(NMSDManager.getExpiryID()) {
					NMSDManager.setExpiryID(false);
					NetmarbleSListener listener = NMSDManager.getListener();
					if(listener != null)
						listener.onNetmarbleSEvent(10012, 0, null);
				}
				NMSDManager.setLoginComplete(true);
				NMSDErrorMessage.showErrorMessageByToast(getContext(), (nickName+"님 환영합니다"), 3, Gravity.BOTTOM);
				NMSDManager.close(getActivity());
			}
			else {
				// Codes 1053955, 1053956 and 1053957 get fixed texts for a duplicate nickname, a
				// disallowed nickname and the length rule; other codes use the error table. In
				// every case the prompt is rebuilt afterwards.
				switch (errorCode) {
				case 1053955:
					NMSDErrorMessage.showErrorMessageByToast(m_platformManager.getContext(), "이미 사용되고 있는 닉네임입니다.", 3, Gravity.CENTER);
					break;
				case 1053956:
					NMSDErrorMessage.showErrorMessageByToast(m_platformManager.getContext(), "사용할 수 없는 닉네임입니다.", 3, Gravity.CENTER);
					break;
				case 1053957:
					NMSDErrorMessage.showErrorMessageByToast(m_platformManager.getContext(), "닉네임은 한글 2~8자, 영문 기준 4~24자 사이로 입력해주세요.", 3, Gravity.CENTER);
					break;
				default:
					String errorMsg = NMSDErrorMessage.getErrorMessage(errorCode, "닉네임을 다시 입력해주세요.");
					NMSDErrorMessage.showErrorMessageByToast(m_platformManager.getContext(), errorMsg, 3, Gravity.CENTER);
					break;
				}
				//토스트 출력후 입력 다이얼로그 생성
				setFirstNickName();
			}
		}
		break;
		case 10019:
		{
			if(errorCode == 0) {
				// The account type from params[0] is stored before branching, so onLoginActivity
				// can read it later.
				int accountType = Integer.parseInt(params[0]);
				NMSDManager.setAccountType(accountType);
				
				String netmarbleID = NetmarbleS.getNetmarbleID();
				
				// Example: type 1 with an ID containing "@" asks whether a phone number is
				// registered, answered as 10057. Type 1 without "@", and any type other than 0 or
				// 1, goes to the nickname check. Type 0 only resets the tab's loading state.
				if(accountType == 1 && netmarbleID.contains("@")) {
					NetmarbleS.reqIsPhoneNumber(netmarbleID);
				}
				else if(accountType == 0) {
					int contentNum = getContentNumber();
					
					if(contentNum == 0) {
						m_loginSimpleController.setLoadingManager(true);
					}
					else if(contentNum == 1) {
						m_loginNetmarbleController.setLoadingManager(true);
					}
				}
				else {
					String strNickName = NMSDManager.getNickName();
					if(strNickName.equals("")) {
						setFirstNickName();
					}
					else {
						int contentNum = getContentNumber();
						
						if(contentNum == 0) {
							m_loginSimpleController.setLoadingManager(true);
						}
						else if(contentNum == 1) {
							m_loginNetmarbleController.setLoadingManager(true);
						}

						if(NMSDManager.getExpiryID()) {
							NMSDManager.setExpiryID(false);
						}
						
						// Unlike 10100, this branch sends 10012 whether or not the expiry flag was
						// set.
						NetmarbleSListener listener = NMSDManager.getListener();
						if(listener != null)
							listener.onNetmarbleSEvent(10012, 0, null);
						NMSDManager.setLoginComplete(true);
					    NMSDErrorMessage.showErrorMessageByToast(getContext(), (strNickName+"님 환영합니다"), 3, Gravity.BOTTOM);
						NMSDManager.close(getActivity());
					}
				}
			}
			else {
				// A failure shows the message as a toast and then logs out.
				String errorMsg = NMSDErrorMessage.getErrorMessage(errorCode, "로그인할 수 없습니다. 잠시 후 다시 시도해 주세요.");
				NMSDErrorMessage.showErrorMessageByToast(getContext(), errorMsg, 3, Gravity.CENTER);
				NetmarbleS.reqLogout();
			}
		}
		break;
		case 10017:
		{
			// The account type reply arrives as 10019.
			if(errorCode == 0) {
				//먼저 계정타입을 구해온다.
				NetmarbleS.reqAccountType();
			}
			else {
				// A failure puts the looked-up message into the active tab.
				String errorMsg = NMSDErrorMessage.getErrorMessage(errorCode, "로그인할 수 없습니다. 잠시 후 다시 시도해 주세요.");

				int contentNum = getContentNumber();
				
				if(contentNum == 0) {
					m_loginSimpleController.setLoadingManager(true);
					m_loginSimpleController.setFailLogin(errorMsg);
				}
				else if(contentNum == 1) {
					m_loginNetmarbleController.setLoadingManager(true);
					m_loginNetmarbleController.setFailLogin(errorMsg);
				}
			}
		}
		break;
		default:
			break;
		}
	}
	
	private void onLoginActivity() {
    	// Opens the login activity with the current Netmarble ID and a tab chosen from the stored
    	// account type. Types 0 and 1 select tab 0 and type 2 selects tab 1; any other type adds
    	// no nm_login_select extra.
    	String netmarbleID = NetmarbleS.getNetmarbleID();
    	int accountType = NMSDManager.getAccountType();
    	Context context = m_platformManager.getContext();

    	Intent intent = new Intent(context,NMSDLoginActivity.class);
    	
    	switch (accountType) {
			case 0:
			case 1:
			{
				intent.putExtra("nm_login_select", 0);
			}
			break;
			case 2:
			{
				intent.putExtra("nm_login_select", 1);
			}
			break;
	
			default:
			break;
			
		}
    	
    	intent.putExtra("nm_user_id", netmarbleID);
    	// Started with startActivity from the connect manager's context, so no result comes back
    	// to onActivityResult.
    	context.startActivity(intent);
	}
}
