/*
 * Builds and runs a simple-ID login screen in code: a scrolling column holds the ID and password
 * boxes, a terms agreement box, the login button, find-ID and find-password buttons and a join
 * button, with a loading view beside it. The login button is enabled only while the m_bIsLogin
 * gate is set, both boxes hold text and the agreement box is checked; text watchers and the
 * checkbox callback recompute this on each change. A click validates the input in _checkLogin,
 * locks every control, and 250 ms later the handler sends the credentials. On a non-empty error
 * code setFailLogin shows it and unlocks the controls. On success nothing here unlocks them, so
 * they stay disabled until open() or setFailLogin runs.
 */
package com.ralnomex.NetmarbleS.dashboard.login.simple;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralnomex.NetmarbleS.NetmarbleS;
import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;
import com.ralnomex.NetmarbleS.dashboard.login.NMSDProvisionLayout;
import com.ralnomex.NetmarbleS.dashboard.login.findid.NMSDFindIDActivity;
import com.ralnomex.NetmarbleS.dashboard.login.findpw.NMSDFindPasswordActivity;
import com.ralnomex.NetmarbleS.dashboard.login.join.NMSDJoinActivity;
import com.ralnomex.uilib.controller.SingleViewController;
import com.ralnomex.uilib.util.ByteLengthFilter;
import com.ralnomex.uilib.util.NetworkUtility;

/**
 * 로그인 화면에 대한 뷰 컨트롤러로서 roopLayout이 추가된 Layout View.
 */
public class NMSDLoginSimpleController extends SingleViewController {

	private ScrollView 			m_scrContent		= null;
	/**
	 * Holds every section of the screen in order; it is the only child of m_scrContent, so the
	 * whole form scrolls as one.
	 */
	private LinearLayout		m_llContentRoot		= null;

	/**
	 * Shows the description, and is reused for validation, progress and error messages;
	 * _setHeadText turns it black and setFailLogin then recolors it.
	 */
	private TextView 			m_headTextView		= null;
	
	private Button				m_btnLogin			= null;		//< Field: 로그인 버튼
	private EditText			m_editUserId		= null;		//< Field: 사용자 ID 텍스트박스
	private EditText			m_editUserPassword	= null;		//< Field : 사용자 패스워드 텍스트박스
	private Button				m_btnFindID			= null;		//< Field: ID찾기 버튼
	private Button				m_btnFindPW			= null;		//< Field: PW찾기 버튼
	private Button				m_btnJoin			= null;		//< Field: 회원가입 버튼
	private Handler				m_loginHandler		= null;		//< Field: 로그인 버튼 이벤트를 담는 핸들러
	private InputMethodManager	m_inputMethodManager= null;		//< Field: 소프트 키패드 메니저

	private NMSDLoadingManager	m_loadingManager	= null;		//< Field: 로딩 매니저

	/**
	 * Master gate for the login button: _checkEnableButton ANDs it with the text and agreement
	 * checks, so while it is false the button stays off whatever the fields hold. Only
	 * _setEnableAllObjects changes it.
	 */
	private boolean				m_bIsLogin			= false;	//< Field: 로그인 버튼 활성화 가능 여부 값
	
	private NMSDProvisionLayout	m_llCheckAgree		= null;		//< Field: 약관/개인정보방침에 대한 체크 버튼 뷰
	
	/**
	 * @param activity Activity
	 */
	public NMSDLoginSimpleController(Activity activity) {
		super(activity);
		
		m_inputMethodManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		
		// Created on the constructing thread, so handleMessage runs there; _checkLogin posts its
		// only message with a 250 ms delay after locking the form.
		m_loginHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				// The loaded state goes false before the blocking request and returns to true only
				// on failure; after a success it is left false here, and setLoadingManager lets
				// callers change it.
				m_loadingManager.setLoaded(false);

				// The fields are read when the message is handled, not when it was posted; they
				// are disabled during the delay, so the values match what _checkLogin validated.
				String userID = m_editUserId.getText().toString();
				String pw = m_editUserPassword.getText().toString();

				// error code를 반환한다. 성공일 경우 ""를 반환한다.
				String errorCode = NetmarbleS.reqProfileInfoListBySignToken(userID, pw, 1, true);

				// Any non-empty code counts as failure; the code itself becomes the head message,
				// and all controls are re-enabled so the user can retry.
				if (!errorCode.equals("")) {
					m_loadingManager.setLoaded(true);
					setFailLogin(errorCode);
				}
			}
		};
		
		//컨텐츠 뷰
		//-------------------------------------------------------------------
		m_scrContent = new ScrollView(activity);
		// The scroll view is added before the loading view, so it comes first in the sub layout's
		// child order.
		getSubLayout().addView(m_scrContent);

		// 로딩 뷰
        m_loadingManager = new NMSDLoadingManager(getActivity());
        getSubLayout().addView(m_loadingManager.getRootLayout());

		//5. Content Root Layout
		m_llContentRoot = new LinearLayout(activity);
		m_llContentRoot.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
		m_llContentRoot.setOrientation(LinearLayout.VERTICAL);
		// One padding value shared by the login, find and join sections, so their left and right
		// edges line up.
		int iPadding = NMSDStyles.getPx(30, activity);
		m_scrContent.addView(m_llContentRoot);
			
		//5. 로그인 입력 박스
		//-------------------------------------------------------------------
		LinearLayout llLoginLayout = new LinearLayout(activity);
		llLoginLayout.setOrientation(LinearLayout.VERTICAL);
		llLoginLayout.setPadding(iPadding, NMSDStyles.getPx(15, activity), iPadding, iPadding);
		llLoginLayout.setBackgroundDrawable(NMSDResources.getTopFunctionGradientDrawable());
		
		LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		lParam.bottomMargin = NMSDStyles.getPx(1, activity);
		llLoginLayout.setLayoutParams(lParam);
		
		m_llContentRoot.addView(llLoginLayout);
		
		//5-1. 설명
		//-------------------------------------------------------------------
		m_headTextView = new TextView(activity);
		m_headTextView.setText("가입하신 간편 아이디가 있으시다면?");
		m_headTextView.setTextColor(Color.BLACK);
		m_headTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		m_headTextView.setGravity(Gravity.CENTER);
		m_headTextView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		m_headTextView.setPadding(0, 0, 0, NMSDStyles.getPx(15, activity));
		llLoginLayout.addView(m_headTextView);
		
		//5-2. ID 입력 박스
		//-------------------------------------------------------------------
		{
			LinearLayout.LayoutParams lParamDlg = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			lParamDlg.bottomMargin = NMSDStyles.getPx(15, activity);
			m_editUserId = new EditText(activity);
			// The ID and password filters take different limits and encodings: 256 with UTF-8
			// here, 16 with EUC-KR for the password.
			m_editUserId.setFilters(new InputFilter[] {new ByteLengthFilter(256, "utf-8")});
	        m_editUserId.setHint("간편아이디");
			m_editUserId.setHintTextColor(0xff999999);
			m_editUserId.setTextColor(Color.BLACK);
			m_editUserId.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			m_editUserId.setBackgroundResource(NMSDResources.getDrawableId(activity, "nm_common_square_txt"));
			m_editUserId.setPadding(NMSDStyles.getPx(9, activity), NMSDStyles.getPx(9, activity), 
					NMSDStyles.getPx(9, activity), NMSDStyles.getPx(9, activity));
			m_editUserId.setLayoutParams(lParamDlg);
			m_editUserId.setSingleLine();
			m_editUserId.setImeActionLabel("확인", EditorInfo.IME_ACTION_DONE);
			m_editUserId.setImeOptions(EditorInfo.IME_ACTION_DONE);
			m_editUserId.setOnEditorActionListener(
				new TextView.OnEditorActionListener() {
					// Returning false leaves the Done action to the default editor handling; this
					// listener adds no behavior.
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						return false;
					}
				}
			);
			m_editUserId.addTextChangedListener(
				new TextWatcher() {
					// Re-evaluates the login button on every edit, so clearing the ID disables the
					// button at once.
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						_checkEnableButton();
					}
					
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

					public void afterTextChanged(Editable s) {}
				}
			);
			llLoginLayout.addView(m_editUserId);
		}
		
		//5-3. 비밀번호 입력 박스
		//-------------------------------------------------------------------
		{
			LinearLayout.LayoutParams lParamDlg = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			lParamDlg.bottomMargin = NMSDStyles.getPx(12, activity);
			m_editUserPassword = new EditText(activity);
			// The password filter takes a limit of 16 with EUC-KR, a different pair from the ID
			// box.
			m_editUserPassword.setFilters(new InputFilter[] {new ByteLengthFilter(16, "EUC-KR")});
	        m_editUserPassword.setHint("비밀번호");
			m_editUserPassword.setHintTextColor(0xff999999);
			m_editUserPassword.setTextColor(Color.BLACK);
			m_editUserPassword.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			m_editUserPassword.setBackgroundResource(NMSDResources.getDrawableId(activity, "nm_common_square_txt"));
			m_editUserPassword.setPadding(NMSDStyles.getPx(9, activity), NMSDStyles.getPx(9, activity), 
					NMSDStyles.getPx(9, activity), NMSDStyles.getPx(9, activity));
			m_editUserPassword.setLayoutParams(lParamDlg);
			m_editUserPassword.setSingleLine();
			// The password variation needs TYPE_CLASS_TEXT as its class; the two flags together
			// give a masked single-line text box.
			m_editUserPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
			m_editUserPassword.setImeActionLabel("확인", EditorInfo.IME_ACTION_DONE);
			m_editUserPassword.setImeOptions(EditorInfo.IME_ACTION_DONE);
			m_editUserPassword.setOnEditorActionListener(
				new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						return false;
					}
				}
			);
			m_editUserPassword.addTextChangedListener(
				new TextWatcher() {
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						// Same as the ID watcher: emptying the password disables the login button.
						_checkEnableButton();
					}
					
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

					public void afterTextChanged(Editable s) {}
				}
			);
			llLoginLayout.addView(m_editUserPassword);
		}

		//5-4. 약관 동의 버튼
		//-------------------------------------------------------------------
		m_llCheckAgree = new NMSDProvisionLayout(activity);
		m_llCheckAgree.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		m_llCheckAgree.setPadding(NMSDStyles.getPx(2, activity), 0, NMSDStyles.getPx(2, activity), NMSDStyles.getPx(12, activity));
		// Both branches make the same call, so checking or unchecking the terms box just
		// re-evaluates the button against the new state.
		m_llCheckAgree.m_iCheckBox =new NMSDProvisionLayout.ICheckBox() {			
			public void onClick(View v) {
				if( m_llCheckAgree.isChecked() ) {
					_checkEnableButton();
				} else {
					_checkEnableButton();
				}
			}
		};
		
		llLoginLayout.addView(m_llCheckAgree);
		
		//5-5. 확인 버튼
		//-------------------------------------------------------------------
		m_btnLogin = new Button(activity);
		m_btnLogin.setGravity(Gravity.CENTER);
		NMSDStyles.setTextColor(m_btnLogin, Color.WHITE, Color.WHITE, 0x66ffffff);
		m_btnLogin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		m_btnLogin.setBackgroundDrawable(NMSDResources.getSquareButtonDrawable(getContext()));
		m_btnLogin.setPadding(NMSDStyles.getPx(9, activity), NMSDStyles.getPx(9, activity), 
				NMSDStyles.getPx(9, activity), NMSDStyles.getPx(9, activity));
		m_btnLogin.setText("로그인");
		m_btnLogin.setOnClickListener(
			new View.OnClickListener() {
				public void onClick(View v) {
					// Clicks are ignored while the static loading progress is showing. When it is
					// not, the analytics code is sent after _checkLogin on every click, whether or
					// not validation passes.
					if( !NMSDLoadingManager.isProgressShowing() ) {
						NMSDLoginSimpleController.this._checkLogin();												
						NMSDManager.sendRDCode(201207210076L);						
					}
				}
			}
		);
		llLoginLayout.addView(m_btnLogin);
		
		//7-1 4. ID 찾기/PW찾기 버튼
		//-------------------------------------------------------------------
		LinearLayout llFindBtn = new LinearLayout(activity);
		llFindBtn.setPadding(iPadding, NMSDStyles.getPx(15, getActivity()), iPadding, NMSDStyles.getPx(15, getActivity()));
		llFindBtn.setBackgroundDrawable(NMSDResources.getHalfFunctionGradientDrawable());
		
		LinearLayout.LayoutParams lParamFindBtn = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		llFindBtn.setLayoutParams(lParamFindBtn);
		llFindBtn.setOrientation(LinearLayout.HORIZONTAL);
		llFindBtn.setGravity(Gravity.CENTER);
		// With a weight sum of 2 and each button at weight 1, the find-ID and find-password
		// buttons split the row evenly; the 7 px margins on their inner sides form the gap.
		llFindBtn.setWeightSum(2.0f);
		
		//ID찾기 버튼
		m_btnFindID = new Button(activity);
		m_btnFindID.setBackgroundDrawable(NMSDResources.getCellWhiteButtonDrawable(getContext()));
		
		LinearLayout.LayoutParams lParamBtnFindID = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		lParamBtnFindID.gravity = Gravity.CENTER;
		lParamBtnFindID.weight = 1.0f;
		lParamBtnFindID.rightMargin = NMSDStyles.getPx(7, getActivity());
		m_btnFindID.setLayoutParams(lParamBtnFindID);
		
		m_btnFindID.setGravity(Gravity.CENTER);
		NMSDStyles.setTextColor(m_btnFindID, Color.BLACK, Color.BLACK, 0xff808080);
		m_btnFindID.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		m_btnFindID.setPadding(NMSDStyles.getPx(5, getActivity()), NMSDStyles.getPx(5, getActivity()), 
				NMSDStyles.getPx(5, getActivity()), NMSDStyles.getPx(5, getActivity()));
		m_btnFindID.setText("아이디 찾기");
		m_btnFindID.setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						if( !NMSDLoadingManager.isProgressShowing() ) {
							Activity activity = NMSDLoginSimpleController.this.getActivity();
							Intent intent = new Intent(activity, NMSDFindIDActivity.class);
							// Request code 0 is shared by all three sub-screens; onActivityResult
							// here is empty, so their results are not handled by this controller.
							activity.startActivityForResult(intent, 0);	
							NMSDManager.sendRDCode(201207210077L);
						}
					}
				}
			);
		llFindBtn.addView(m_btnFindID);
		
		m_btnFindPW = new Button(activity);
		m_btnFindPW.setBackgroundDrawable(NMSDResources.getCellWhiteButtonDrawable(getContext()));
		
		LinearLayout.LayoutParams lParamBtnFindPW = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		lParamBtnFindPW.gravity = Gravity.CENTER;
		lParamBtnFindPW.weight = 1.0f;
		lParamBtnFindPW.leftMargin = NMSDStyles.getPx(7, getActivity());
		m_btnFindPW.setLayoutParams(lParamBtnFindPW);
		
		m_btnFindPW.setGravity(Gravity.CENTER);
		NMSDStyles.setTextColor(m_btnFindPW, Color.BLACK, Color.BLACK, 0xff808080);
		m_btnFindPW.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		m_btnFindPW.setPadding(NMSDStyles.getPx(5, getActivity()), NMSDStyles.getPx(5, getActivity()), 
				NMSDStyles.getPx(5, getActivity()), NMSDStyles.getPx(5, getActivity()));
		m_btnFindPW.setText("비밀번호 찾기");
		m_btnFindPW.setOnClickListener(
			new View.OnClickListener() {
				public void onClick(View v) {
					if( !NMSDLoadingManager.isProgressShowing() ) {
						Activity activity = NMSDLoginSimpleController.this.getActivity();
						Intent intent = new Intent(activity, NMSDFindPasswordActivity.class);
						activity.startActivityForResult(intent, 0);
						NMSDManager.sendRDCode(201207210078L);						
					}
				}
			}
		);
		llFindBtn.addView(m_btnFindPW);
		m_llContentRoot.addView(llFindBtn);

		//Divide
		{
			// A 1 px grey rule separating the find buttons from the join section.
			View v = new View(activity);
			v.setBackgroundColor(0xffc2c2c2);
			v.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, NMSDStyles.getPx(1, activity)));
			m_llContentRoot.addView(v);
		}
		
		
		//8. 회원가입 버튼 
		//-------------------------------------------------------------------
		LinearLayout llJoinBtn = new LinearLayout(activity);
		
		llJoinBtn.setPadding(iPadding, NMSDStyles.getPx(15, getActivity()), iPadding, NMSDStyles.getPx(15, getActivity()));
		llJoinBtn.setBackgroundDrawable(NMSDResources.getBackgroundPattern(getContext()));
		
		LinearLayout.LayoutParams lParamJoinBtn = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		llJoinBtn.setLayoutParams(lParamJoinBtn);
		llJoinBtn.setOrientation(LinearLayout.HORIZONTAL);
		llJoinBtn.setGravity(Gravity.CENTER);
		// The description text and the join button each take weight 1, so they share the row half
		// and half.
		llJoinBtn.setWeightSum(2.0f);
		
		TextView txtDesc = new TextView(activity);
		LinearLayout.LayoutParams lParamTxtDesc = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		lParamTxtDesc.gravity = Gravity.CENTER;
		lParamTxtDesc.weight = 1.0f;
		lParamTxtDesc.rightMargin = NMSDStyles.getPx(7, getActivity());
		txtDesc.setLayoutParams(lParamTxtDesc);
		
		txtDesc.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		txtDesc.setTextColor(Color.BLACK);
		txtDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		txtDesc.setText("간단한 회원가입으로 게임실행을 원하신다면?");
		llJoinBtn.addView(txtDesc);

		
		//4. Button
		m_btnJoin = new Button(activity);
		m_btnJoin.setBackgroundDrawable(NMSDResources.getSquareWhiteButtonDrawable(getContext()));
		
		LinearLayout.LayoutParams lParamBtnJoin = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		lParamBtnJoin.gravity = Gravity.CENTER;
		lParamBtnJoin.weight = 1.0f;
		lParamBtnJoin.leftMargin = NMSDStyles.getPx(7, getActivity());
		m_btnJoin.setLayoutParams(lParamBtnJoin);

		m_btnJoin.setGravity(Gravity.CENTER);
		NMSDStyles.setTextColor(m_btnJoin, Color.BLACK, Color.BLACK, 0xff808080);
		m_btnJoin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		m_btnJoin.setPadding(NMSDStyles.getPx(11, getActivity()), NMSDStyles.getPx(11, getActivity()), 
				NMSDStyles.getPx(11, getActivity()), NMSDStyles.getPx(11, getActivity()));
		m_btnJoin.setText("회원가입");
		m_btnJoin.setOnClickListener(
			new View.OnClickListener() {
				public void onClick(View v) {
					if( !NMSDLoadingManager.isProgressShowing() ) {
						Activity activity = NMSDLoginSimpleController.this.getActivity();
						Intent intent = new Intent(activity, NMSDJoinActivity.class);
						// Same pattern as the find buttons: blocked while progress is showing,
						// otherwise it opens the join screen and sends its own analytics code.
						activity.startActivityForResult(intent, 0);
						NMSDManager.sendRDCode(201207210079L);						
					}
				}
			}
		);
		llJoinBtn.addView(m_btnJoin);
		m_llContentRoot.addView(llJoinBtn);
		
		//-------------------------------------------------------------------
		
		NMSDStyles.setRootViewStyle(activity, getRootLayout());
		NMSDStyles.setRootInnerViewStyle(activity, getSubLayout());
	}

    @Override
    public void open() {
        // Unlocks the form and focuses the ID box with the soft keyboard. The button state is
        // computed here before the agreement box is cleared on the next line, so that pass still
        // sees the checkbox value from before open.
        _setEnableAllObjects(true);
        
        m_llCheckAgree.setChecked(false);
    }
    
    /**
     * Does nothing at this level.
     */
    @Override
    public void onBackPressed() {
    }
    
    /**
     * Left empty, so results from the find-ID, find-password and join screens are ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
    
//----------------------------------------------------------------------------
    // 내부 메소드
//----------------------------------------------------------------------------
    /**
     * 로딩화면 설정.
     * @param bLoaded
     */
    public void setLoadingManager(boolean bLoaded) {
        // Lets outside code set the loading view's loaded state, for example after a login that
        // the handler left marked as not loaded.
        m_loadingManager.setLoaded(bLoaded);
    }

	/**
	 * ID 텍스트 설정
	 * @param strID String
	 */
	public void setIDText(String strID) {
		// Setting the text fires the ID watcher, so the login button is re-evaluated immediately.
		m_editUserId.setText(strID);
	}
	
	private boolean _isEnabledButton() {
		// ID / 패스워드가 모두 설정되어야 로그인 버튼을 활성화시킨다.
		return !(m_editUserId.getText().length() == 0 || m_editUserPassword.getText().length() == 0);
	}


	/** 
	 * 로그인 버튼 활성화 상태 갱신
	 */
	private void _checkEnableButton() {
		// All three conditions must hold. For example, after a failed login m_bIsLogin is true
		// again, but if the password was cleared the button stays off until it is retyped.
		m_btnLogin.setEnabled(m_bIsLogin && _isEnabledButton() && m_llCheckAgree.isChecked());
	}
	
	/**
	 * 로그인 정보 표시 문구 
	 * @param str String
	 */
	private void _setHeadText(String str) {
		// Always resets the color to black, so a message set after an error no longer carries the
		// error color.
		m_headTextView.setText(str);
		m_headTextView.setTextColor(Color.BLACK);
	}

	/**
	 * 텍스트 설정 
	 * @param nColor int color
	 */
	private void _setHeadTextColor(int nColor) {
		m_headTextView.setTextColor(nColor);
	}
	
	/**
	 * 로그인 실패시
	 * @param strErrorMessage String
	 */
	public void setFailLogin(String strErrorMessage) {
		// Order matters: the text is set (and turned black) before the color call overrides it;
		// reversing them would show the error in black.
		_setHeadText(strErrorMessage);
		_setHeadTextColor(-2945265);
		_setEnableAllObjects(true);
	}

	/**
	 * 모든객체 활성/비활성
	 * @param bIsEnabled boolean
	 */
	private void _setEnableAllObjects(Boolean bIsEnabled) {
		// Enabling focuses the ID box and asks for the keyboard; disabling clears focus from both
		// boxes and hides the keyboard for each window token.
		if( bIsEnabled ) {
			m_editUserId.requestFocus();
			m_inputMethodManager.showSoftInputFromInputMethod(m_editUserId.getWindowToken(), InputMethodManager.SHOW_IMPLICIT);
		} else {
			m_editUserId.clearFocus();
			m_editUserPassword.clearFocus();
			m_inputMethodManager.hideSoftInputFromWindow(m_editUserId.getWindowToken(), 0);
			m_inputMethodManager.hideSoftInputFromWindow(m_editUserPassword.getWindowToken(), 0);
		}
		
		// The gate is updated before _checkEnableButton so the button reflects the new state:
		// false always disables it, true defers to the field and checkbox tests.
		m_bIsLogin = bIsEnabled;
		_checkEnableButton();
		m_editUserId.setEnabled(bIsEnabled);
		m_editUserPassword.setEnabled(bIsEnabled);
		m_btnFindID.setEnabled(bIsEnabled);
		m_btnFindPW.setEnabled(bIsEnabled);
		m_btnJoin.setEnabled(bIsEnabled);
		m_llCheckAgree.setEnabled(bIsEnabled);
	}

	/**
	 * 로그인 체크 
	 */
	private void _checkLogin() {
		// With no network the method returns silently, with no message and no change to any
		// control.
		if( NetworkUtility.isNetworkAvailable(getContext()) ) {
			String strText = m_editUserId.getText().toString();
			// The pattern is a bracket class, where '|' is literal. It accepts underscore, '|',
			// '.', '@', digits and ASCII letters, and '*' lets the empty string match, so an empty
			// ID passes here and is caught by the next test.
			if( !strText.matches("[_|.|@|0-9|a-z|A-Z]*") ) {
				_setHeadText("사용할 수 없는 아이디입니다.");
				m_editUserId.requestFocus();
				m_inputMethodManager.showSoftInputFromInputMethod(m_editUserId.getWindowToken(), InputMethodManager.SHOW_IMPLICIT);
			} else if( m_editUserId.getText().toString().equals("") ) {
				_setHeadText("아이디를 입력해 주세요.");
				m_editUserId.requestFocus();
				m_inputMethodManager.showSoftInputFromInputMethod(m_editUserId.getWindowToken(), InputMethodManager.SHOW_IMPLICIT);
			} else if( m_editUserPassword.getText().toString().equals("") ) {
				_setHeadText("비밀번호를 입력해 주세요.");
				m_editUserPassword.requestFocus();
				m_inputMethodManager.showSoftInputFromInputMethod(m_editUserPassword.getWindowToken(), InputMethodManager.SHOW_IMPLICIT);
			} else if( !m_llCheckAgree.isChecked() ) {
				// No focus change here; only the message tells the user to tick the agreement box.
				_setHeadText("약관 및 개인정보취급방침에 동의해 주세요.");
			} else {
				_setHeadText("로그인하는 중입니다..");
				// Locks every control and clears m_bIsLogin before posting, so a second click
				// cannot start another attempt while the first is pending.
				_setEnableAllObjects(false);
				m_loadingManager.setLoaded(false);
				
				// The 250 ms delay lets the disabled state and the progress message be drawn
				// before the handler makes the request.
				m_loginHandler.sendEmptyMessageDelayed(0, 250);
			}
		}
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No options menu is offered; the next two methods likewise report nothing prepared or
        // handled.
        return false;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }
}
