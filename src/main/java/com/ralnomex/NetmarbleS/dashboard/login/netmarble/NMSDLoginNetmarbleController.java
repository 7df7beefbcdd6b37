/*
 * Builds a Netmarble ID and password login screen and runs the sign-in attempt from it. The
 * constructor stacks a login panel (head text, ID field, password field, consent layout, login
 * button) above a row of find-ID and find-password buttons that open URLs through ACTION_VIEW, all
 * inside a scroll view, with a loading layout added next to it. Text edits and consent clicks all
 * go through _checkEnableButton, whose result depends on the shared flag m_bIsLogin. A login click
 * runs _checkLogin, which either writes a message to the head text or disables the form and posts
 * a delayed message. The handler for that message sends the request and, on a non-empty reply,
 * restores the form through setFailLogin.
 */
package com.ralnomex.NetmarbleS.dashboard.login.netmarble;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.ralnomex.NetmarbleS.NetmarbleS;
import com.ralnomex.NetmarbleS.dashboard.NMSDConstants;
import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;
import com.ralnomex.NetmarbleS.dashboard.login.NMSDProvisionLayout;
import com.ralnomex.NetmarbleS.dashboard.login.NMSDProvisionLayout.ICheckBox;
import com.ralnomex.uilib.controller.SingleViewController;
import com.ralnomex.uilib.util.ByteLengthFilter;
import com.ralnomex.uilib.util.NetworkUtility;

public class NMSDLoginNetmarbleController extends SingleViewController{
	
	private ScrollView			m_scrContent = null;
	private LinearLayout 		m_llContentRoot = null; 
	private TextView 			m_headTextView = null;
	private Button				m_btnLogin = null;
	private EditText			m_editUserId = null;
	private EditText 			m_editUserPassword = null;
	private Button				m_btnFindID = null;	
	private Button 				m_btnFindPW = null;  
	/**
	 * Receives the single delayed message posted by _checkLogin, so the request runs 250 ms after
	 * the click handler has returned rather than inside it.
	 */
	private Handler  			m_loginHandler = null;
	private InputMethodManager	m_inputMethodManager = null;
	private NMSDLoadingManager 	m_loadingManager =null;
	/**
	 * True while the form accepts input. _setEnableAllObjects(false) clears it when a login is
	 * submitted, and it is set again only by open() or setFailLogin.
	 */
	private boolean				m_bIsLogin = false;
	private NMSDProvisionLayout m_llCheckAgree = null;
	
	public NMSDLoginNetmarbleController(final Activity activity) {
		super(activity);
		
		// Set manager which is for keyboard 
		m_inputMethodManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		
		// Performs the login request once the delayed message arrives
		m_loginHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg) 
			{
				// The fields are read when the message arrives. They were disabled before it was
				// posted, so they still hold the submitted values.
				m_loadingManager.setLoaded(false);
				String sUserId = m_editUserId.getText().toString();
				String sUserPassword = m_editUserPassword.getText().toString();
				String ret = NetmarbleS.reqProfileInfoListBySignToken(sUserId, sUserPassword, 2, true);
				// An empty return means there is no error text to show. In that case the form
				// stays disabled with m_bIsLogin false, and only open() or setFailLogin enables it
				// again.
				if (!ret.equals("")) {
					m_loadingManager.setLoaded(true);
					setFailLogin(ret);
				}
			}					
		};
		
		// Add root View
		m_scrContent = new ScrollView(activity);
		getSubLayout().addView(m_scrContent);
		
		// SET Loading Manager
		m_loadingManager = new NMSDLoadingManager(getActivity());
		// The loading layout is added to the sub layout second, after the scroll view, as a
		// sibling rather than inside the scrolling content.
		getSubLayout().addView(m_loadingManager.getRootLayout());
	
		// Add content root Layout
		m_llContentRoot = new LinearLayout(activity);
		m_llContentRoot.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		m_llContentRoot.setOrientation(LinearLayout.VERTICAL);
		// The 30dp value, converted to pixels, is reused as the side and bottom padding of both
		// the login panel and the find-button row.
		int pad = NMSDStyles.getPx(30, activity);
		m_scrContent.addView(m_llContentRoot);
				
		// Add Login Layout	
		LinearLayout llLoginLayout = new LinearLayout(activity);
		llLoginLayout.setOrientation(LinearLayout.VERTICAL);
		llLoginLayout.setPadding(pad, NMSDStyles.getPx(15, activity), pad, pad);
		llLoginLayout.setBackgroundDrawable(NMSDResources.getTopFunctionGradientDrawable());
		LayoutParams layoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The 1px bottom margin leaves a thin gap between the login panel and the find-button row
		// below it.
		layoutParam.bottomMargin = NMSDStyles.getPx(1, activity);
		llLoginLayout.setLayoutParams(layoutParam);		
		m_llContentRoot.addView(llLoginLayout);

		m_headTextView = new TextView(activity);
		m_headTextView.setText("넷마블 아이디가 있으신 분");
		m_headTextView.setTextColor(0xFF000000);
		m_headTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
		m_headTextView.setGravity(Gravity.CENTER);
		LayoutParams rootLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		m_headTextView.setLayoutParams(rootLayoutParams);
		m_headTextView.setPadding(0, 0, 0, NMSDStyles.getPx(15, activity));
		llLoginLayout.addView(m_headTextView);
		
		// This params object belongs to the ID field only. The password field gets a new instance
		// at 151 because it needs a different bottom margin (12dp instead of 15dp).
		layoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParam.bottomMargin = NMSDStyles.getPx(15, activity);	
		
		// ID
		m_editUserId = new EditText(activity);
		// Caps the ID at 12 characters counted by length, unlike the password, which gets a
		// byte-based filter.
		m_editUserId.setFilters(new InputFilter[]{new  InputFilter.LengthFilter(12)});
		m_editUserId.setHint("넷마블아이디");
		m_editUserId.setHintTextColor(0xFF999999);
		m_editUserId.setTextColor(0xFF000000);
		m_editUserId.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
		m_editUserId.setBackgroundResource(NMSDResources.getDrawableId(activity, "nm_common_square_txt"));			
		m_editUserId.setPadding(NMSDStyles.getPx(9, activity),NMSDStyles.getPx(9, activity),
								NMSDStyles.getPx(9, activity),NMSDStyles.getPx(9, activity));			
		m_editUserId.setLayoutParams(layoutParam);	
		m_editUserId.setSingleLine();
		m_editUserId.setImeActionLabel("확인",EditorInfo.IME_ACTION_DONE);
		m_editUserId.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// Returning false handles nothing here, so the keyboard's Done key falls back to the
		// platform's default handling. Login is never triggered from the keyboard.
		m_editUserId.setOnEditorActionListener(new OnEditorActionListener(){
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) 
			{
				return false;
			}});
		m_editUserId.addTextChangedListener(new TextWatcher(){
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				// Runs on every edit, including programmatic ones such as setIDText, so the login
				// button always matches the current field contents.
				_checkEnableButton();
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void afterTextChanged(Editable s) {}			
		});
		llLoginLayout.addView(m_editUserId);
		
		// PW
		layoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParam.bottomMargin = NMSDStyles.getPx(12, activity);	
		m_editUserPassword = new EditText(activity);		
		// The password gets a byte-length filter with a limit of 15 and the EUC-KR charset,
		// instead of the plain character count used for the ID.
		m_editUserPassword.setFilters(new InputFilter[]{new  ByteLengthFilter(15, "EUC-KR")});
		m_editUserPassword.setHint("비밀번호");
		m_editUserPassword.setHintTextColor(0xFF999999);
		m_editUserPassword.setTextColor(0xFF000000);
		m_editUserPassword.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
		m_editUserPassword.setBackgroundResource(NMSDResources.getDrawableId(activity, "nm_common_square_txt"));		
		m_editUserPassword.setPadding(NMSDStyles.getPx(9, activity),NMSDStyles.getPx(9, activity),
										NMSDStyles.getPx(9, activity),NMSDStyles.getPx(9, activity));			
		m_editUserPassword.setLayoutParams(layoutParam);
		m_editUserPassword.setSingleLine();
		// The password variation masks the typed characters.
		m_editUserPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		m_editUserPassword.setImeActionLabel("확인",EditorInfo.IME_ACTION_DONE);
		m_editUserPassword.setImeOptions(EditorInfo.IME_ACTION_DONE);
		m_editUserPassword.setOnEditorActionListener(new OnEditorActionListener() 
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				return false;
			}			
		});
		m_editUserPassword.addTextChangedListener(new TextWatcher(){
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				_checkEnableButton();
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void afterTextChanged(Editable s) {}
		});
		llLoginLayout.addView(m_editUserPassword);	
		
		m_llCheckAgree = new NMSDProvisionLayout(activity);
		m_llCheckAgree.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		int padding = NMSDStyles.getPx(12, activity);
		m_llCheckAgree.setPadding(NMSDStyles.getPx(2, activity), 0, NMSDStyles.getPx(2, activity), padding);		
		// A consent click re-evaluates the login button in either checked state, so unchecking
		// disables the button just as checking can enable it.
		m_llCheckAgree.m_iCheckBox = new ICheckBox() {
			@Override
			public void onClick(View v) {
				if (m_llCheckAgree.isChecked()) {
					_checkEnableButton();
				} else {
					_checkEnableButton();
				}
			}
		};
		llLoginLayout.addView(m_llCheckAgree);
		
		// Login button
		m_btnLogin = new Button(activity);
		m_btnLogin.setGravity(Gravity.CENTER);
		NMSDStyles.setTextColor(m_btnLogin, 0xFFFFFFFF, 0xFFFFFFFF,0x66FFFFFF);
		m_btnLogin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);		
		m_btnLogin.setBackgroundDrawable(NMSDResources.getSquareButtonDrawable(getContext()));	
		m_btnLogin.setPadding(NMSDStyles.getPx(9, activity),NMSDStyles.getPx(9, activity),
								NMSDStyles.getPx(9, activity),NMSDStyles.getPx(9, activity));		
		m_btnLogin.setText("로그인");
		m_btnLogin.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) 
			{
				// Clicks are ignored while the loading progress is showing, which stops a second
				// submit during a pending request.
				if(!NMSDLoadingManager.isProgressShowing())
				{
					_checkLogin();
					// The fixed code is sent after every accepted click, even when _checkLogin
					// only writes a validation message.
					NMSDManager.sendRDCode(201207210084L);
				}
			}
		});
		llLoginLayout.addView(m_btnLogin);
		
		// Find ID, Find PW 
		LinearLayout llFindBtn = new LinearLayout(activity);
		llFindBtn.setPadding(pad, NMSDStyles.getPx(15, getActivity()), pad, NMSDStyles.getPx(15, getActivity()));
		llFindBtn.setBackgroundDrawable(NMSDResources.getHalfFunctionGradientDrawable());
		LayoutParams findRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		llFindBtn.setLayoutParams(findRowParams);		
		llFindBtn.setOrientation(LinearLayout.HORIZONTAL);
		llFindBtn.setGravity(Gravity.CENTER);
		// With a weight sum of 2 and weight 1 on each button, the row is split in half. The 7dp
		// right and left margins leave a 14dp gap between the buttons.
		llFindBtn.setWeightSum(2);
		m_llContentRoot.addView(llFindBtn);
				
		// Find ID button, opens the page in a browser
		m_btnFindID = new Button(activity);
		m_btnFindID.setBackgroundDrawable(NMSDResources.getCellWhiteButtonDrawable(getContext()));
		
		LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		lp.weight = 1;
		lp.rightMargin = NMSDStyles.getPx(7, getActivity());
		
		m_btnFindID.setLayoutParams(lp);
		m_btnFindID.setGravity(Gravity.CENTER);
		NMSDStyles.setTextColor(m_btnFindID, 0xFF000000, 0xFF000000, 0xFF808080);
		m_btnFindID.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);			
		m_btnFindID.setPadding(NMSDStyles.getPx(5, getActivity()),NMSDStyles.getPx(5, getActivity()),
								NMSDStyles.getPx(5, getActivity()),NMSDStyles.getPx(5, getActivity()));	
		m_btnFindID.setText("아이디 찾기");
		m_btnFindID.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) 
			{
				if(!NMSDLoadingManager.isProgressShowing())
				{
					// Request code 0 is passed, but onActivityResult is empty, so whatever the
					// browser returns is ignored.
					startActivityForResult(new Intent(Intent.ACTION_VIEW,
							Uri.parse(NMSDConstants.getFindIDUrl())), 0);
					NMSDManager.sendRDCode(201207210085L); 
				}
			}
		});
		llFindBtn.addView(m_btnFindID);
		
		m_btnFindPW = new Button(activity);
		m_btnFindPW.setBackgroundDrawable(NMSDResources.getCellWhiteButtonDrawable(getContext()));
		
		lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		lp.weight = 1;
		lp.leftMargin = NMSDStyles.getPx(7, getActivity());
		
		m_btnFindPW.setLayoutParams(lp);
		m_btnFindPW.setGravity(Gravity.CENTER);
		NMSDStyles.setTextColor(m_btnFindPW, 0xFF000000, 0xFF000000, 0xFF808080);
		m_btnFindPW.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);			
		m_btnFindPW.setPadding(NMSDStyles.getPx(5, getActivity()),NMSDStyles.getPx(5, getActivity()),
								NMSDStyles.getPx(5, getActivity()),NMSDStyles.getPx(5, getActivity()));	
		m_btnFindPW.setText("비밀번호 찾기");
		m_btnFindPW.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) 
			{
				if(!NMSDLoadingManager.isProgressShowing())
				{
					startActivityForResult(new Intent(Intent.ACTION_VIEW,
							Uri.parse(NMSDConstants.getFindPasswordUrl())), 0);
					NMSDManager.sendRDCode(201207210086L); 
				}
			}
		});		
		llFindBtn.addView(m_btnFindPW);
			
		// Add gap
		View v = new View(activity);
		v.setBackgroundColor(0xFFC2C2C2);
		int pixel = NMSDStyles.getPx(1, activity);
		v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, pixel));
		m_llContentRoot.addView(v);
		
		// Set widget's style
		NMSDStyles.setRootViewStyle(activity, getRootLayout());
		NMSDStyles.setRootInnerViewStyle(activity, getSubLayout());
	}
	
		
	// User can do somethings before open view
	@Override
	public void open() 
	{
		// Each opening re-enables the form, which sets m_bIsLogin to true, and clears consent, so
		// the user must agree again before logging in.
		_setEnableAllObjects(true);
		m_llCheckAgree.setChecked(false);
	}
	
	@Override
	public void onBackPressed() 
	{
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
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

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * The flag is passed straight to setLoaded, which lets outside callers set the loading state
	 * the handler and _checkLogin also change.
	 */
	public void setLoadingManager(boolean show)
	{
		m_loadingManager.setLoaded(show);
	}
	
	/**
	 * Setting the text fires the ID field's watcher, which re-evaluates the login button.
	 */
	public void setIDText(String sID)
	{
		m_editUserId.setText(sID);
	}
	
	private boolean _isEnabledButton()
	{
		// Only emptiness is checked here; the content of the ID is validated later in _checkLogin.
		return m_editUserId.getText().length() != 0 && m_editUserPassword.getText().length() != 0?true:false;
	}
		
	private void _checkEnableButton()
	{
		// All three conditions must hold. For example, with ID "abc", password "x" and consent
		// checked, the button stays disabled while a request is pending, because m_bIsLogin is
		// false then.
		m_btnLogin.setEnabled(m_bIsLogin && _isEnabledButton() && m_llCheckAgree.isChecked());	
	}
	
	/**
	 * Resets the color to black each time, so callers that want another color must set it after
	 * this call, as setFailLogin does.
	 */
	private void _setHeadText(String str)
	{
		m_headTextView.setText(str);	
		m_headTextView.setTextColor(0xFF000000);	
	}
	
	private void _setHeadTextColor(int color)
	{
		m_headTextView.setTextColor(color);	
	}
	
	/**
	 * The order matters: text first, then red, because _setHeadText resets the color to black.
	 * Re-enabling the form last also brings back focus and the keyboard on the ID field.
	 */
	public void setFailLogin(String str)
	{
		_setHeadText(str);	
		_setHeadTextColor(0xFFD30F0F);
		_setEnableAllObjects(true);
	}
	
	/**
	 * Takes a boxed Boolean, so passing null would throw on unboxing at the if.
	 */
	private void _setEnableAllObjects(Boolean bEnable)
	{		
		if(bEnable)
		{
			m_editUserId.requestFocus();
			m_inputMethodManager.showSoftInputFromInputMethod(m_editUserId.getWindowToken(), InputMethodManager.SHOW_IMPLICIT);
		}
		else
		{
			m_editUserId.clearFocus();
			m_editUserPassword.clearFocus();
			m_inputMethodManager.hideSoftInputFromWindow(m_editUserId.getWindowToken(), 0);
			m_inputMethodManager.hideSoftInputFromWindow(m_editUserPassword.getWindowToken(), 0);
		}
		
		// The flag must be set before _checkEnableButton, which reads it. Setting it afterwards
		// would leave the button in its old state, for example still enabled while the request
		// runs.
		m_bIsLogin = bEnable;
		_checkEnableButton();
		m_editUserId.setEnabled(bEnable);
		m_editUserPassword.setEnabled(bEnable);
		m_btnFindID.setEnabled(bEnable);
		m_btnFindPW.setEnabled(bEnable);
		m_llCheckAgree.setEnabled(bEnable);
	}
	
	/**
	 * The checks run in order, and the first one that fails writes its message to the head text in
	 * black. Only when every check passes is the request scheduled.
	 */
	private void _checkLogin()
	{
		if(!NetworkUtility.isNetworkAvailable(getContext()))
			;
		else if(m_editUserId.getText().toString().matches("[!-}|0-9|a-z|A-Z|ㄱ-ㅎ|ㅏ-ㅣ|가-힝]*") == false)	{	
			_setHeadText("사용할 수 없는 아이디입니다.");	
			m_editUserId.requestFocus();
			m_inputMethodManager.showSoftInputFromInputMethod(m_editUserId.getWindowToken(), InputMethodManager.SHOW_IMPLICIT);
		}
		else if(m_editUserId.getText().toString().equals(""))
		{
			_setHeadText("아이디를 입력해 주세요.");
			m_editUserId.requestFocus();
			m_inputMethodManager.showSoftInputFromInputMethod(m_editUserId.getWindowToken(), InputMethodManager.SHOW_IMPLICIT);
		}
		else if(m_editUserPassword.getText().toString().equals(""))
		{
			_setHeadText("비밀번호를 입력해 주세요.");
			m_editUserPassword.requestFocus();
			m_inputMethodManager.showSoftInputFromInputMethod(m_editUserPassword.getWindowToken(), InputMethodManager.SHOW_IMPLICIT);
		}		
		else if(!m_llCheckAgree.isChecked())
		{
			_setHeadText("약관 및 개인정보취급방침에 동의해 주세요.");
		}
		else
		{
			// Disabling the form clears m_bIsLogin and the button before the message is posted, so
			// no second submit can start while this one is pending.
			_setHeadText("로그인하는 중입니다..");
			_setEnableAllObjects(false);
			m_loadingManager.setLoaded(false);
			m_loginHandler.sendEmptyMessageDelayed(0, 250);	
		}
	}
}
