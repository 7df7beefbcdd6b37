/*
 * Builds a password-change screen in code and sends the change request through a two-step flow. A
 * non-empty "nm_user_id" intent extra switches the screen to find mode: the current-password field
 * is hidden and reqFindAccountPassword is called directly. Without that extra, submitting first
 * calls reqSignToken. The token comes back to onPlatformResult as message 10021, which then calls
 * reqModifyAccountBySignToken. The outcome comes back as message 10051. onClick fills
 * m_accountInfo before the request, and the later callback reads that same object again. So the
 * field must not be changed between the click and the result.
 */
package com.ralnomex.NetmarbleS.dashboard.myhome.setup.password;

import Magpie.SS.IDarMsg;
import Magpie.SS.SimpleAccount.SimpleAccountInfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralnomex.NetmarbleS.NetmarbleS;
import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDConnectListener;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDConnectManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDHeadManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;
import com.ralnomex.NetmarbleS.dashboard.commons.util.NMSDErrorMessage;
import com.ralnomex.uilib.controller.SingleViewController;
import com.ralnomex.uilib.util.ByteLengthFilter;

public class NMSDModifyPasswordController extends SingleViewController implements View.OnClickListener, NMSDConnectListener {

	/**
	 * Empty means the logged-in flow. Any other value means find mode. Every mode check in this
	 * class compares this field with "".
	 */
	private String m_userID = "";
	private ScrollView m_scrContent;
	private NMSDHeadManager m_headManager = null;
	private NMSDConnectManager m_platformManager = null;
	private NMSDLoadingManager m_loadingManager = null;
	private TextView m_headTextView;
	private EditText m_editPassword;
	private EditText m_editNewPassword;
	private EditText m_editNewPasswordCheck;
	private Button m_btnModifyPassword;
	/**
	 * Shared request state. onClick writes the user ID and the old and new passwords here. The
	 * 10021 handler passes the same instance to reqModifyAccountBySignToken.
	 */
	private SimpleAccountInfo m_accountInfo = null;
	
	public NMSDModifyPasswordController(Activity activity) {

		super(activity);
		
		// A missing extra becomes "" instead of null, so the later equals("") checks cannot throw.
		m_userID = getIntent().hasExtra("nm_user_id") ? getIntent().getStringExtra("nm_user_id") : "";
		
		m_accountInfo = new SimpleAccountInfo();
		
		// Registering this controller as the listener is what routes the 10021 and 10051 results
		// into onPlatformResult. open() registers it again.
		m_platformManager = new NMSDConnectManager(getContext());
		m_platformManager.setListener(this);
		
		/* Head 생성 */
		m_headManager = new NMSDHeadManager(getActivity());
		m_headManager.setText("비밀번호 변경");
		
		// Index 0 places the header above everything else in the root layout.
		getRootLayout().addView(m_headManager.getRootLayout(), 0);
		
		m_scrContent = new ScrollView(activity);
		getSubLayout().addView(m_scrContent);
		
		
		/* Loading 생성 */
		m_loadingManager = new NMSDLoadingManager(getActivity());
		// The loading view is added to the sub layout after the scroll view, so it sits as a
		// sibling of the form.
		getSubLayout().addView(m_loadingManager.getRootLayout());
		
		
		LinearLayout llContentRoot = new LinearLayout(activity);
		llContentRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		llContentRoot.setBackgroundDrawable(NMSDResources.getTopFunctionGradientDrawable());
		llContentRoot.setGravity(Gravity.TOP);
		llContentRoot.setOrientation(LinearLayout.VERTICAL);
		m_scrContent.addView(llContentRoot);
		
		int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;
		int FILL_PARENT = ViewGroup.LayoutParams.FILL_PARENT;
		
		int px18 = NMSDStyles.getPx(18, activity);
		int px12 = NMSDStyles.getPx(12, activity);
		int px9 = NMSDStyles.getPx(9, activity);
		int px3 = NMSDStyles.getPx(3, activity);
		
		m_headTextView = new TextView(activity);
		m_headTextView.setText("현재 사용중인 비밀번호와 새로 등록하실 비밀번호를 입력해주세요.");
		m_headTextView.setTextColor(Color.BLACK);
		m_headTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		m_headTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		m_headTextView.setLayoutParams(new LinearLayout.LayoutParams(FILL_PARENT, WRAP_CONTENT));
		m_headTextView.setPadding(px12, px12, px12, px12);
		llContentRoot.addView(m_headTextView);
		
		View v = new View(activity);
		v.setBackgroundColor(0xffc2c2c2);
		v.setLayoutParams(new LinearLayout.LayoutParams(FILL_PARENT, NMSDStyles.getPx(1, activity)));
		llContentRoot.addView(v);
		
		// The three field labels share this params object, so a margin change here moves all
		// three.
		LinearLayout.LayoutParams txtParams = new LinearLayout.LayoutParams(FILL_PARENT, FILL_PARENT);
		txtParams.setMargins(px12, px12, 0, px3);
		
		LinearLayout.LayoutParams boxParams = new LinearLayout.LayoutParams(FILL_PARENT, WRAP_CONTENT);
		boxParams.setMargins(px12, 0, px12, 0);

		// 패스워드
		TextView txtPW = new TextView(activity);
		txtPW.setText("현재 비밀번호");
		txtPW.setTextColor(Color.BLACK);
		txtPW.setLayoutParams(txtParams);
		txtPW.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		llContentRoot.addView(txtPW);
		
		m_editPassword = new EditText(activity);
		m_editPassword.setHint("영문, 숫자포함 8~15자");
		m_editPassword.setHintTextColor(0xff999999);
		// Limits the current-password input by UTF-8 byte count rather than characters. For ASCII
		// text, 16 bytes means 16 characters.
		m_editPassword.setFilters(new InputFilter[] { new ByteLengthFilter(16, "utf-8") });
		m_editPassword.setTextColor(Color.BLACK);
		m_editPassword.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		m_editPassword.setBackgroundResource(NMSDResources.getDrawableId(activity, "nm_common_square_txt"));
		m_editPassword.setPadding(px9, px9, px9, px9);
		m_editPassword.setLayoutParams(boxParams);
		m_editPassword.setSingleLine();
		m_editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		llContentRoot.addView(m_editPassword);
		
		// 새로운 비밀번호
		TextView txtNewPW = new TextView(activity);
		txtNewPW.setText("새 비밀번호");
		txtNewPW.setTextColor(Color.BLACK);
		txtNewPW.setLayoutParams(txtParams);
		txtNewPW.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		llContentRoot.addView(txtNewPW);
		
		m_editNewPassword = new EditText(activity);
		m_editNewPassword.setHint("영문, 숫자포함 8~15자");
		m_editNewPassword.setHintTextColor(0xff999999);
		// The new-password fields are capped at 15 UTF-8 bytes. For ASCII input this matches the
		// 15-character upper bound checked in onClick.
		m_editNewPassword.setFilters(new InputFilter[] { new ByteLengthFilter(15, "utf-8") });
		m_editNewPassword.setTextColor(Color.BLACK);
		m_editNewPassword.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		m_editNewPassword.setBackgroundResource(NMSDResources.getDrawableId(activity, "nm_common_square_txt"));
		m_editNewPassword.setPadding(px9, px9, px9, px9);
		m_editNewPassword.setLayoutParams(boxParams);
		m_editNewPassword.setSingleLine();
		m_editNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		llContentRoot.addView(m_editNewPassword);
		
		// 새로운 비밀번호 확인
		TextView txtNewPasswordCheck = new TextView(activity);
		txtNewPasswordCheck.setText("새 비밀번호 확인");
		txtNewPasswordCheck.setTextColor(Color.BLACK);
		txtNewPasswordCheck.setLayoutParams(txtParams);
		txtNewPasswordCheck.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		llContentRoot.addView(txtNewPasswordCheck);
		
		m_editNewPasswordCheck = new EditText(activity);
		m_editNewPasswordCheck.setHint("영문, 숫자포함 8~15자");
		m_editNewPasswordCheck.setHintTextColor(0xff999999);
		m_editNewPasswordCheck.setFilters(new InputFilter[] { new ByteLengthFilter(15, "utf-8") });
		m_editNewPasswordCheck.setTextColor(Color.BLACK);
		m_editNewPasswordCheck.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		m_editNewPasswordCheck.setBackgroundResource(NMSDResources.getDrawableId(activity, "nm_common_square_txt"));
		m_editNewPasswordCheck.setPadding(px9, px9, px9, px9);
		m_editNewPasswordCheck.setLayoutParams(boxParams);
		m_editNewPasswordCheck.setSingleLine();
		m_editNewPasswordCheck.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		llContentRoot.addView(m_editNewPasswordCheck);

		// 변경 완료 버튼
		m_btnModifyPassword = new Button(activity);
		m_btnModifyPassword.setGravity(Gravity.CENTER);
		NMSDStyles.setTextColor(m_btnModifyPassword, Color.WHITE, Color.WHITE, 0x66FFFFFF);
		m_btnModifyPassword.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		m_btnModifyPassword.setBackgroundDrawable(NMSDResources.getSquareButtonDrawable(getContext()));
		m_btnModifyPassword.setPadding(NMSDStyles.getPx(9, activity), NMSDStyles.getPx(9, activity), NMSDStyles.getPx(9, activity), NMSDStyles.getPx(9, activity));
		m_btnModifyPassword.setText("완료");
		LinearLayout.LayoutParams btnJoinParams = new LinearLayout.LayoutParams(FILL_PARENT, WRAP_CONTENT);
		btnJoinParams.setMargins(px12, px18, px12, px18);
		m_btnModifyPassword.setLayoutParams(btnJoinParams);
		m_btnModifyPassword.setOnClickListener(this);
		llContentRoot.addView(m_btnModifyPassword);
		
		// Find_SEQ라면,
		if (!m_userID.equals("")) {
			m_headTextView.setText("새로 변경하실 비밀번호를 입력해주세요.");
			
			m_headTextView.setGravity(Gravity.CENTER);
			
			txtPW.setVisibility(View.GONE);
			m_editPassword.setVisibility(View.GONE);
		}
		
		// Styles are applied only after every child exists. The root is then set as the content
		// view.
		NMSDStyles.setRootViewStyle(activity, getRootLayout());
		NMSDStyles.setRootInnerViewStyle(activity, getSubLayout());
		setContentView(getRootLayout());
	}

	@Override
	public void onPlatformResult(int msgid, int errorCode, IDarMsg darMsg, String... params) {
		
		switch (msgid){
		// The sign-token step of the logged-in flow. On failure it shows a toast, turns the
		// loading state off and closes the screen with RESULT_CANCELED, so no modify request is
		// sent.
		case 10021:{
			if(errorCode != 0){
				String errorMsg = NMSDErrorMessage.getErrorMessage(errorCode, "비밀번호가 수정되지 않았습니다.");
				NMSDErrorMessage.showErrorMessageByToast(getContext(), errorMsg, 3, Gravity.CENTER);
				
				m_loadingManager.setLoaded(true);
				m_headManager.endActivity(getActivity());
				finish(Activity.RESULT_CANCELED);
				return;
			}
			
			// Uses the first extra parameter as the token. The account data it is paired with
			// comes from the earlier click.
			String signToken = params[0];
			
			NetmarbleS.reqModifyAccountBySignToken(signToken, m_accountInfo);
		}
		break;
		// The modify result. Loading is turned off first, so the form can be used again on every
		// outcome.
		case 10051: {
			m_loadingManager.setLoaded(true);
			
			if (errorCode == 0) {
				NMSDErrorMessage.showErrorMessageByToast(getContext(), "비밀번호가 수정되었습니다.", 3, Gravity.CENTER);
				
				// In the logged-in flow a successful change closes the dashboard and calls
				// reqLogout. In find mode only this screen is closed.
				if (m_userID.equals("")) {
					NMSDManager.close(getActivity());
					NetmarbleS.reqLogout();
				} else {
					m_headManager.endActivity(getActivity());
					finish(Activity.RESULT_CANCELED);
				}
			} else {
				// Known validation codes get a specific inline message. Any other code falls back
				// to NMSDErrorMessage with a default text. In every failure case the screen stays
				// open for another try.
				switch (errorCode) {
				case 1048846: {
					setErrorMsg("비밀번호는 영문, 숫자가 조합되어야 하며, 특수문자는 허용되지 않습니다.", 0xffd30f0f);
				}
				break;
				case 1048847: 
				{
					setErrorMsg("아이디와 동일한 문자나 숫자가 " + "4" + "개 이상 포함된 비밀번호는 허용되지 않습니다.", 0xffd30f0f);
				}
				break;
				case 1048848: 
				{
					setErrorMsg("연속되거나 동일한 문자나 숫자가 " + "3" + "개 이상 포함된 비밀번호는 허용되지 않습니다.", 0xffd30f0f);
				}
				break;
				case 1048849: 
				{
					setErrorMsg("비밀번호는 8~15자 사이로 입력해주세요.", 0xffd30f0f);
				}
				break;
				case 1048850: {
					setErrorMsg("특수문자 ,(쉼표) '(작은따옴표) \"(큰따옴표)가 포함된 비밀번호는 허용되지 않습니다.", 0xffd30f0f);
				}
				break;
				default: {
					String errorMsg = NMSDErrorMessage.getErrorMessage(errorCode, "비밀번호가 수정되지 않았습니다.");
					setErrorMsg(errorMsg, 0xffd30f0f);
				}
				break;
				}
			}
		}
		break;
		}
		
	}	

	@Override
	public void onClick(View v) {

		// Clicks are ignored while a progress indicator is showing. This stops a second request
		// from starting before the first result arrives.
		if(!NMSDLoadingManager.isProgressShowing())
		{
			if(v.equals(m_btnModifyPassword)){
				
				boolean isFindSeq = false;
				// Find_SEQ라면
				if (!m_userID.equals("")) {
					isFindSeq = true;
				}
				
				String oldPassword = m_editPassword.getText().toString();
				
				// 현재 비밀번호 체크
				if(isFindSeq == false) {
					if(oldPassword == null || oldPassword.equals("")){
						setErrorMsg("현재 비밀번호를 입력해 주세요.", 0xffd30f0f);
						
						return;
					}
				}
				
				String newPassword = m_editNewPassword.getText().toString();
				
				// 새로운 비밀번호 체크
				if(newPassword == null || newPassword.equals("")){
					setErrorMsg("새 비밀번호를 입력해 주세요.", 0xffd30f0f);
					
					return;
				}
				
				// Counts UTF-16 characters. For example, "abc1234" has 7 and is rejected, while
				// "abc12345" has 8 and passes. Content rules such as letter-and-digit mixes are
				// left to the server codes handled in onPlatformResult.
				if(newPassword.length() < 8 || newPassword.length() > 15){
					setErrorMsg("비밀번호는 8~15자 사이로 입력해주세요.", 0xffd30f0f);					
					return;
				}
				
				String newPasswordCheck = m_editNewPasswordCheck.getText().toString();
				
				// 새로운 비밀번호 확인 체크
				if(newPasswordCheck == null || newPasswordCheck.equals(newPassword) == false){
					setErrorMsg("새 비밀번호와 새 비밀번호 확인이 일치하지 않습니다.", 0xffd30f0f);		
					return;
				}
				
				// Find mode uses the ID from the intent. Otherwise the ID comes from
				// getNetmarbleID().
				if (isFindSeq)
					m_accountInfo.userID = m_userID;
				else
					m_accountInfo.userID = NetmarbleS.getNetmarbleID();
				
				// In find mode this is the hidden field's text, which stays empty unless something
				// filled it.
				m_accountInfo.password = oldPassword;
				m_accountInfo.newPassword = newPassword;
				// Loading is set to in progress before the request. onPlatformResult sets it back
				// to loaded.
				m_loadingManager.setLoaded(false);
				
				if (isFindSeq) {
					// 비밀번호 변경 요청 (Find SEQ)
					NetmarbleS.reqFindAccountPassword(m_userID, m_accountInfo);
				} else {
					// SignToken 요청
					NetmarbleS.reqSignToken();
				}
			}
		}
	}

	/**
	 * Re-registers the listener before update(), so results are routed here again when this screen
	 * resumes.
	 */
	@Override
	public void open() {

		m_platformManager.setListener(this);
		
		update();
	}

	/**
	 * Back always closes with RESULT_CANCELED, through the header manager's endActivity, the same
	 * way as the other exit paths.
	 */
	@Override
	public void onBackPressed() {

		m_headManager.endActivity(getActivity());
		finish(Activity.RESULT_CANCELED);
	}

	/**
	 * Any returning activity result, whatever its codes, just re-runs open().
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		open();
	}

	/**
	 * Returns true without adding items.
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

	/**
	 * Called from open() and has no body, so reopening the screen does not refresh any field.
	 */
	public void update() {

	}
	
	/**
	 * Errors reuse the prompt view at the top instead of a separate label. The colour stays on
	 * whatever was last passed here, because nothing sets it back to black.
	 */
	private void setErrorMsg(String msg, int color){
		m_headTextView.setText(msg);
		m_headTextView.setTextColor(color);
		m_headTextView.setVisibility(View.VISIBLE);
	}
}
