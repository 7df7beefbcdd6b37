/*
 * Runs an account-ID recovery screen: it proves the user holds a phone by SMS code, then looks up
 * the accounts tied to that number. The constructor builds a head bar, a scrolling form and a
 * loading overlay inside the controller's layouts. Each button click in onClick sends one
 * NetmarbleS request and starts the loading overlay. Each reply comes back through
 * onPlatformResult, keyed by message id 10053 (send), 10054 (check) or 10056 (search); it ends
 * loading and enables the next step. The steps must run in order (send, check, find), carried by
 * the shared m_verification object and the m_bRecvVerificationCode flag, both of which open
 * resets.
 */
package com.ralnomex.NetmarbleS.dashboard.login.findid;

import Magpie.SS.IDarMsg;
import Magpie.SS.SimpleAccount.MobilePossessionVerification;
import Magpie.SS.SimpleAccount.SearchInfo;
import Magpie.SS.SimpleAccount.SearchInfoList;
import Magpie.SS.SimpleAccount.SimpleAccountInfo;
import Magpie.SS.SimpleAccount.SimpleAccountInfoList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralnomex.NetmarbleS.NetmarbleS;
import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDConnectListener;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDConnectManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDHeadManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;
import com.ralnomex.NetmarbleS.dashboard.commons.util.NMSDErrorMessage;
import com.ralnomex.NetmarbleS.dashboard.login.findid.idlist.NMSDIDListActivity;
import com.ralnomex.uilib.controller.SingleViewController;
import com.ralnomex.uilib.util.ByteLengthFilter;

import java.util.ArrayList;

public class NMSDFindIDController extends SingleViewController implements NMSDConnectListener, View.OnClickListener {

	private NMSDHeadManager m_headManager = null;
	private NMSDConnectManager m_platformManager = null;
	private NMSDLoadingManager m_loadingManager = null;
	/**
	 * Holds the latest verification state, filled by Copy from a successful send reply and again
	 * from a successful check reply; the find step reads its phoneNumber. It stays null until open
	 * first runs, which replaces it with a new object.
	 */
	private MobilePossessionVerification m_verification = null;
	/**
	 * True from a successful send reply until a successful check reply; while it is false, a click
	 * on the check button does nothing.
	 */
	private boolean m_bRecvVerificationCode = false;
	
	private ScrollView m_scrContent;
	private TextView m_headTextView;
	private Spinner m_spinnerMobileCorp;
	private EditText m_editPhoneNumber, m_editVerificationCode;
	private Button m_btnSendVerificationCode, m_btnCheckVerificationCode, m_btnFindID;
	private TextView m_bottomTextView;

	/**
	 * Builds every view in one pass and registers this controller with the connect manager so that
	 * replies reach onPlatformResult; open must still run to set the initial button states.
	 */
	public NMSDFindIDController(Activity activity) {
		super(activity);
		
		m_platformManager = new NMSDConnectManager(getContext());
		m_platformManager.setListener(this);
		
		m_headManager = new NMSDHeadManager(getActivity());
		m_headManager.setText("아이디 찾기");
		// Index 0 puts the head bar above the sub layout that holds the form.
		getRootLayout().addView(m_headManager.getRootLayout(), 0);

		m_scrContent = new ScrollView(activity);
		getSubLayout().addView(m_scrContent);

		m_loadingManager = new NMSDLoadingManager(getActivity());
		// Added after the scroll view, so the loading overlay sits in the same sub layout as the
		// form.
		getSubLayout().addView(m_loadingManager.getRootLayout());

		// Density-scaled pixel sizes from NMSDStyles.getPx, reused below as paddings and margins.
		int _18px = NMSDStyles.getPx(18, activity);
		int _12px = NMSDStyles.getPx(12, activity);
		int _9px = NMSDStyles.getPx(9, activity);
		int _6px = NMSDStyles.getPx(6, activity);
		int _3px = NMSDStyles.getPx(3, activity);

		LinearLayout llContentRoot = new LinearLayout(activity);
		llContentRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		llContentRoot.setBackgroundDrawable(NMSDResources.getTopFunctionGradientDrawable());
		llContentRoot.setGravity(Gravity.TOP);
		llContentRoot.setOrientation(LinearLayout.VERTICAL);
		llContentRoot.setPadding(_12px, _12px, _12px, _18px);
		m_scrContent.addView(llContentRoot);

		m_headTextView = new TextView(activity);
		m_headTextView.setText("회원가입 시 입력하신 전화번호를 입력하세요.");
		m_headTextView.setTextColor(Color.BLACK);
		m_headTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		m_headTextView.setGravity(Gravity.CENTER);
		m_headTextView.setLayoutParams(new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		m_headTextView.setPadding(0, 0, 0, _12px);
		llContentRoot.addView(m_headTextView);

		LinearLayout llPhone = new LinearLayout(activity);
		llPhone.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		llPhone.setOrientation(LinearLayout.HORIZONTAL);
		// The spinner takes weight 2 and the phone field weight 1 of this sum of 3.
		llPhone.setWeightSum(3);
		llContentRoot.addView(llPhone);

		// These labels must match the strings onClick compares against; the label "LG U+" is sent
		// to the server as "LGT".
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item);
		adapter.add("KT");
		adapter.add("SKT");
		adapter.add("LG U+");
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		m_spinnerMobileCorp = new Spinner(activity);
		m_spinnerMobileCorp.setBackgroundDrawable(NMSDResources.getCommonSpinnerDrawable(activity));
		m_spinnerMobileCorp.setAdapter(adapter);
		// Starting on item 0 (KT) means getSelectedItem in onClick has a value even if the user
		// never opens the spinner.
		m_spinnerMobileCorp.setSelection(0);
		LayoutParams spinnerMobileCorpParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		spinnerMobileCorpParams.setMargins(0, _3px, _6px, _3px);
		spinnerMobileCorpParams.weight = 2;
		spinnerMobileCorpParams.gravity = Gravity.CENTER_VERTICAL;
		m_spinnerMobileCorp.setLayoutParams(spinnerMobileCorpParams);
		m_spinnerMobileCorp.setPrompt("통신사");
		llPhone.addView(m_spinnerMobileCorp);

		Context context = this.getContext();
		// Prefills the device's own number when the platform reports one; if that number contains
		// "+82", each occurrence is replaced by "0", e.g. "+821012345678" becomes "01012345678",
		// which fits the 11-byte limit below.
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String myPhoneNumber = manager.getLine1Number();
		if (myPhoneNumber != null && myPhoneNumber.contains("+82"))
		{
			myPhoneNumber = myPhoneNumber.replace("+82", "0");
		}
		
		m_editPhoneNumber = new EditText(activity);
		m_editPhoneNumber.setHint("휴대전화 번호");
		if (myPhoneNumber != null && !myPhoneNumber.equals(""))
			m_editPhoneNumber.setText(myPhoneNumber);
		
		// Limits input by UTF-8 byte length; with number-only input each digit is one byte, so at
		// most 11 digits fit.
		m_editPhoneNumber.setFilters(new InputFilter[] { new ByteLengthFilter(11, "utf-8") });
		m_editPhoneNumber.setHintTextColor(0xFF999999);
		m_editPhoneNumber.setTextColor(Color.BLACK);
		m_editPhoneNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		m_editPhoneNumber.setBackgroundResource(NMSDResources.getDrawableId(activity, "nm_common_square_txt"));
		m_editPhoneNumber.setPadding(NMSDStyles.getPx(9, activity), NMSDStyles.getPx(9, activity), NMSDStyles.getPx(9, activity), NMSDStyles.getPx(9, activity));
		LinearLayout.LayoutParams editPhoneNumberParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		editPhoneNumberParams.setMargins(_6px, 0, 0, 0);
		editPhoneNumberParams.weight = 1;
		m_editPhoneNumber.setLayoutParams(editPhoneNumberParams);
		m_editPhoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
		m_editPhoneNumber.setSingleLine();
		llPhone.addView(m_editPhoneNumber);

		LinearLayout llVerificationCode = new LinearLayout(activity);
		llVerificationCode.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		llVerificationCode.setOrientation(LinearLayout.HORIZONTAL);
		// The send button and the code field each take weight 1 of this sum of 2.
		llVerificationCode.setWeightSum(2);
		llContentRoot.addView(llVerificationCode);

		m_btnSendVerificationCode = new Button(activity);
		m_btnSendVerificationCode.setText("인증번호 전송");
		m_btnSendVerificationCode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		NMSDStyles.setTextColor(m_btnSendVerificationCode, Color.BLACK, Color.BLACK, 0xFF808080);
		m_btnSendVerificationCode.setBackgroundDrawable(NMSDResources.getSquareWhiteButtonDrawable(activity));
		m_btnSendVerificationCode.setPadding(_9px, _9px, _9px, _9px);
		LinearLayout.LayoutParams btnSendVerificationCodeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		btnSendVerificationCodeParams.setMargins(0, _12px, _6px, 0);
		btnSendVerificationCodeParams.weight = 1;
		m_btnSendVerificationCode.setLayoutParams(btnSendVerificationCodeParams);
		m_btnSendVerificationCode.setOnClickListener(this);
		llVerificationCode.addView(m_btnSendVerificationCode);

		m_editVerificationCode = new EditText(activity);
		m_editVerificationCode.setHint("인증번호");
		// Caps the SMS code at 6 bytes, which is 6 digits under number-only input.
		m_editVerificationCode.setFilters(new InputFilter[] { new ByteLengthFilter(6, "utf-8") });
		m_editVerificationCode.setHintTextColor(0xFF999999);
		m_editVerificationCode.setTextColor(Color.BLACK);
		m_editVerificationCode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		m_editVerificationCode.setBackgroundResource(NMSDResources.getDrawableId(activity, "nm_common_square_txt"));
		m_editVerificationCode.setPadding(_9px, _9px, _9px, _9px);
		LinearLayout.LayoutParams editVerificationCodeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		editVerificationCodeParams.setMargins(_6px, _12px, 0, 0);
		editVerificationCodeParams.weight = 1;
		m_editVerificationCode.setLayoutParams(editVerificationCodeParams);
		m_editVerificationCode.setInputType(InputType.TYPE_CLASS_NUMBER);
		m_editVerificationCode.setSingleLine();
		llVerificationCode.addView(m_editVerificationCode);

		m_btnCheckVerificationCode = new Button(activity);
		m_btnCheckVerificationCode.setText("인증확인");
		m_btnCheckVerificationCode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		NMSDStyles.setTextColor(m_btnCheckVerificationCode, Color.BLACK, Color.BLACK, 0xFF808080);
		m_btnCheckVerificationCode.setGravity(Gravity.CENTER);
		m_btnCheckVerificationCode.setBackgroundDrawable(NMSDResources.getSquareWhiteButtonDrawable(activity));
		m_btnCheckVerificationCode.setPadding(_9px, _9px, _9px, _9px);
		LinearLayout.LayoutParams btnCheckVerificationCodeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		btnCheckVerificationCodeParams.setMargins(0, _12px, 0, _12px);
		m_btnCheckVerificationCode.setLayoutParams(btnCheckVerificationCodeParams);
		m_btnCheckVerificationCode.setOnClickListener(this);
		llContentRoot.addView(m_btnCheckVerificationCode);

		// Status line for errors and success; update hides it and setErrorMsg replaces this text
		// before showing it.
		m_bottomTextView = new TextView(activity);
		m_bottomTextView.setText("인증확인");
		m_bottomTextView.setTextColor(Color.BLACK);
		m_bottomTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		m_bottomTextView.setGravity(Gravity.CENTER);
		m_bottomTextView.setLayoutParams(new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		m_bottomTextView.setPadding(0, 0, 0, _12px);
		llContentRoot.addView(m_bottomTextView);
		
		m_btnFindID = new Button(activity);
		m_btnFindID.setText("아이디 확인");
		m_btnFindID.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		m_btnFindID.setGravity(Gravity.CENTER);
		NMSDStyles.setTextColor(m_btnFindID, Color.WHITE, Color.WHITE, 0x66FFFFFF);
		m_btnFindID.setBackgroundDrawable(NMSDResources.getSquareButtonDrawable(activity));
		m_btnFindID.setPadding(_9px, _9px, _9px, _9px);
		LinearLayout.LayoutParams btnFindIDParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		m_btnFindID.setLayoutParams(btnFindIDParams);
		m_btnFindID.setOnClickListener(this);
		llContentRoot.addView(m_btnFindID);

		// The shared root styles are applied only after all children are added, just before the
		// layout becomes the content view.
		NMSDStyles.setRootViewStyle(activity, getRootLayout());
		NMSDStyles.setRootInnerViewStyle(activity, getSubLayout());
		
		setContentView(getRootLayout());
	}

	@Override
	public void onBackPressed() {
		m_headManager.endActivity(getActivity());
		finish(0);
	}

	@Override
	public void open() {
		m_platformManager.setListener(this);
		m_bRecvVerificationCode = false;
		m_verification = new MobilePossessionVerification();
		update();
	}

	@Override
	public void onPlatformResult(int msgid, int error, IDarMsg message, String... values) {
		switch (msgid) {
		case 10053: // 인증번호 전송
			m_loadingManager.setLoaded(true);
			if (error == 0) {
				MobilePossessionVerification tmpVerification = (MobilePossessionVerification) message;
			
				int ret = Integer.parseInt(values[0]);
				String retMsg = values[1];
				
				if (ret == 0) {
					// Result code "00" means the SMS was sent; the reply is copied into
					// m_verification so the later check request is built from it.
					if (tmpVerification.resultCode.equals("00")) {
						m_verification.Copy(tmpVerification);

						m_btnCheckVerificationCode.setEnabled(true);
						m_bRecvVerificationCode = true;
						// The new number is not verified yet, so the account search waits for a
						// new successful check.
						m_btnFindID.setEnabled(false);
					} else {
						setErrorMsg(tmpVerification.resultMessage + "입니다.", -2945265);
					}
				} else {
					setErrorMsg(retMsg, -2945265);
				}
			} else {
				String errorMsg = NMSDErrorMessage.getErrorMessage(error, "인증번호를 불러올 수 없습니다.");
				setErrorMsg(errorMsg, -2945265);
			}
			break;
			
		case 10054: // 인증번호 확인
			m_loadingManager.setLoaded(true);
			if (error == 0) {
				MobilePossessionVerification tmpVerification = (MobilePossessionVerification) message;
			
				int ret = Integer.parseInt(values[0]);
				String retMsg = values[1];
				
				if (ret == 0) {
					// Result code "MOBILENUM00" means the code matched: the flag is cleared so the
					// check button is idle until a new send, and the search button is enabled.
					if (tmpVerification.resultCode.equals("MOBILENUM00")) {
						m_bRecvVerificationCode = false;
						m_verification.Copy(tmpVerification);
						m_btnFindID.setEnabled(true);
						setErrorMsg("인증되었습니다!", -16750636);
					} else {
						setErrorMsg(tmpVerification.resultMessage, -2945265);
					}
				} else {
					setErrorMsg(retMsg, -2945265);
				}
			} else {
				String errorMsg = NMSDErrorMessage.getErrorMessage(error, "인증번호 확인에 실패하였습니다.");
				setErrorMsg(errorMsg, -2945265);
			}
			break;
			
		case 10056: // 회원 조회
			m_loadingManager.setLoaded(true);
			if (error == 0)
			{

				SimpleAccountInfoList accountList = (SimpleAccountInfoList) message;
				// A non-empty result collects every userID in list order and hands them to
				// NMSDIDListActivity under "nm_id_list" with request code 0, then closes this
				// screen; an empty result stays here and disables the search until another
				// successful check.
				if (accountList.infos.size() > 0) 
				{
					ArrayList<String> list = new ArrayList<String>();
					
					for (int i = 0; i < accountList.infos.size(); i++) 
					{
						SimpleAccountInfo account = accountList.infos.get(i);
						list.add(account.userID);
					}
					Activity target = getActivity();
					Intent intent = new Intent(target, NMSDIDListActivity.class);
					intent.putStringArrayListExtra("nm_id_list", list);
					target.startActivityForResult(intent, 0);
					m_headManager.endActivity(getActivity());
					finish(0);
				} 
				else 
				{
					setErrorMsg("가입된 계정이 없습니다.", -2945265);
					m_btnFindID.setEnabled(false);
				}
			} 
			else 
			{
				String errorMsg = NMSDErrorMessage.getErrorMessage(error, "계정정보를 불러올 수 없습니다.");
				setErrorMsg(errorMsg, -2945265);
				// A failed search also disables the button, so a retry needs a fresh verification.
				m_btnFindID.setEnabled(false);
			}
			break;
		}
	}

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

	public void update() {
		// Only the send button starts enabled; check and find are enabled by the replies to the
		// send and check requests.
		m_btnCheckVerificationCode.setEnabled(false);
		m_btnFindID.setEnabled(false);
		m_bottomTextView.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored while a request is in progress, so only one request is in flight at a
		// time.
		if (NMSDLoadingManager.isProgressShowing()) {
			return;
		}
		if (v.equals(m_btnSendVerificationCode)) {
			String phoneNumber = m_editPhoneNumber.getText().toString();
			// An empty field produces a prompt instead of a request.
			if (phoneNumber != null && !phoneNumber.equals("")) {
				String mobileCorp = (String) m_spinnerMobileCorp.getSelectedItem();
				
				// Turns the spinner label into the carrier code sent to the server; it stays empty
				// only for a label outside the three adapter entries.
				String tmpMobileCorp = "";
				if (mobileCorp.equals("KT")) {
					tmpMobileCorp = "KT";
				} else if (mobileCorp.equals("SKT")) {
					tmpMobileCorp = "SKT";
				} else if (mobileCorp.equals("LG U+")) {
					tmpMobileCorp = "LGT";
				}
				
				if (tmpMobileCorp != null && !tmpMobileCorp.equals("")) {
					MobilePossessionVerification tmpVerification = new MobilePossessionVerification();
					tmpVerification.phoneNumber = phoneNumber;
					tmpVerification.mobileCorp = tmpMobileCorp;
					tmpVerification.verificationServiceCode = "FindIdSimpleUser";
					// The request carries the typed number, carrier code, service code
					// "FindIdSimpleUser" and a single space as userIp; its reply arrives as
					// message 10053.
					tmpVerification.userIp = " ";
					m_loadingManager.setLoaded(false);
					// The old status text is hidden so it does not linger next to the new request.
					m_bottomTextView.setVisibility(View.GONE);
					NetmarbleS.reqSendVerificationSMS(tmpVerification);
				} else {
					setErrorMsg("통신사를 선택해 주세요.", -2945265);
				}
			} else {
				setErrorMsg("휴대전화 번호를 입력해 주세요.", -2945265);
			}
		} else if (v.equals(m_btnCheckVerificationCode)) {
			String smsNum = m_editVerificationCode.getText().toString();
			// Before a code has been sent, this click does nothing and shows no message.
			if (m_bRecvVerificationCode) {
				if (smsNum != null && !smsNum.equals("")) {
					m_verification.smsNumber = smsNum;
					m_loadingManager.setLoaded(false);
					// Sends the stored verification object with the typed code added; the reply
					// arrives as message 10054.
					NetmarbleS.reqCheckVerificationSMSCode(m_verification);
				} else {
					setErrorMsg("인증번호를 입력해 주세요.", -2945265);
				}
			}
		} else if (v.equals(m_btnFindID)) {
			// The number comes from m_verification, filled by the send and check replies, not from
			// the edit field, so the search uses the verified state.
			String phoneNumber = m_verification.phoneNumber;
			if (phoneNumber != null && !phoneNumber.equals(""))
			{
				m_loadingManager.setLoaded(false);
				SearchInfoList searchInfoList = new SearchInfoList();
				SearchInfo info = new SearchInfo();
				
				// Builds a one-entry search list of type 2 with the phone number as its value; the
				// reply arrives as message 10056.
				info.type = 2;
				info.value = phoneNumber;
				searchInfoList.infos.add(info);
				NetmarbleS.reqAccountList(searchInfoList);
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		open();
	}

    /**
     * Shows msg in the status line in the caller's colour; it is used for the success message as
     * well as for errors.
     */
    private void setErrorMsg(String msg, int color)
    {
    	m_bottomTextView.setText(msg);
    	m_bottomTextView.setTextColor(color);
    	m_bottomTextView.setVisibility(View.VISIBLE);
    }
}
