/*
 * Runs a screen that checks a phone number with an SMS code and then either changes the account's
 * mobile number or, when the intent asks for verification, finishes login. The constructor builds
 * every view in code. onClick checks the input and sends requests through static NetmarbleS calls.
 * Every reply comes back through onPlatformResult, because this controller registers itself as the
 * connect manager's listener. Each successful reply enables the next button: send code, check
 * code, then finish. The two paths share m_verification, m_bRecvVerificationCode and
 * m_accountInfo, and open() has to run before any click because only open() creates
 * m_verification.
 */
package com.ralnomex.NetmarbleS.dashboard.myhome.setup.phone;

import Magpie.SS.IDarMsg;
import Magpie.SS.SimpleAccount.MobilePossessionVerification;
import Magpie.SS.SimpleAccount.SimpleAccountInfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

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
import com.ralnomex.uilib.controller.SingleViewController;
import com.ralnomex.uilib.util.ByteLengthFilter;

public class NMSDModifyPhoneNumberController extends SingleViewController implements View.OnClickListener, NMSDConnectListener
{
	private NMSDHeadManager             m_headManager            = null;
	private NMSDConnectManager          m_platformManager        = null;
	private NMSDLoadingManager          m_loadingManager         = null;
	/**
	 * Holds the phone and carrier data of the current attempt. open() creates it fresh, and the
	 * reply handlers fill it through Copy. The check and finish steps read it instead of the text
	 * fields.
	 */
	private MobilePossessionVerification m_verification          = null;
	/**
	 * True from a successful send-code reply until a successful check. A check click does nothing
	 * while this is false.
	 */
	private boolean                     m_bRecvVerificationCode  = false;
	/**
	 * Carries the new mobileNumber into the account-change call that follows the sign-token reply.
	 */
	private SimpleAccountInfo           m_accountInfo            = null;
	private Dialog                      m_dlgEditNickName        = null;	
	private EditText                    m_editNickName           = null;
	/**
	 * Read once from the intent. When true, it changes the titles, makes back press log out, and
	 * leads success into the nickname or login-complete sequence instead of just closing.
	 */
	private boolean                     m_bNeedPhoneVerification = false;

	private ScrollView m_scrContent;
	private TextView   m_headTextView;
	private Spinner    m_spinnerMobileCorp;
	private EditText   m_editPhoneNumber;
	private Button     m_btnSendVerificationCode;
	private EditText   m_editVerificationCode;
	private Button     m_btnCheckVerificationCode;
	private TextView   m_bottomTextView;
	private Button     m_btnModifyPhoneNumber;


	public NMSDModifyPhoneNumberController(Activity activity)
	{
		super(activity);

		// The extra is read only when present, so an intent without it keeps the default false.
		if(getIntent().hasExtra("nm_phone_verification_need"))
		{
			m_bNeedPhoneVerification = getIntent().getBooleanExtra("nm_phone_verification_need", false);
		}

		m_accountInfo = new SimpleAccountInfo();
		m_platformManager = new NMSDConnectManager(getContext());
		// Registers this controller for replies. open() registers it again, so a controller that
		// is reopened still receives results.
		m_platformManager.setListener(this);
		
		m_headManager = new NMSDHeadManager(getActivity());
		if(m_bNeedPhoneVerification == true)
		{
			m_headManager.setText("휴대폰번호 인증");
		}
		else
		{
			m_headManager.setText("휴대폰번호 변경");
		}
		// Index 0 puts the header above the sub layout already in the root.
		getRootLayout().addView(m_headManager.getRootLayout(), 0);
		m_scrContent = new ScrollView(activity);
		getSubLayout().addView(m_scrContent);
		// Each request calls setLoaded(false) and its reply calls setLoaded(true). onClick checks
		// NMSDLoadingManager.isProgressShowing() between the two.
		m_loadingManager = new NMSDLoadingManager(getActivity());
		getSubLayout().addView(m_loadingManager.getRootLayout());

		// Converts these dp sizes to pixels once and reuses them for the margins and padding
		// below.
		int px18 = NMSDStyles.getPx(18, activity);
		int px12 = NMSDStyles.getPx(12, activity);
		int px9 = NMSDStyles.getPx(9, activity);
		int px6 = NMSDStyles.getPx(6, activity);
		int px3 = NMSDStyles.getPx(3, activity);

		LinearLayout llContentRoot = new LinearLayout(activity);
		llContentRoot.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		llContentRoot.setBackgroundDrawable(NMSDResources.getTopFunctionGradientDrawable());
		llContentRoot.setGravity(Gravity.TOP);
		llContentRoot.setOrientation(LinearLayout.VERTICAL);
		llContentRoot.setPadding(px12, px12, px12, px18);
		m_scrContent.addView(llContentRoot);

		// 안내글
		m_headTextView = new TextView(activity);
		if(m_bNeedPhoneVerification == true)
		{
			m_headTextView.setText("원활한 서비스 이용을 위해 휴대폰번호 인증이 필요합니다.");
		}
		else
		{
			m_headTextView.setText("새로 등록하실 휴대폰 번호를 입력해주세요.");
		}
		m_headTextView.setTextColor(Color.BLACK);
		m_headTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		m_headTextView.setGravity(Gravity.CENTER);
		m_headTextView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		m_headTextView.setPadding(0, 0, 0, px12);
		llContentRoot.addView(m_headTextView);

		// (통신사 + 휴대폰 번호)영역
		LinearLayout llPhone = new LinearLayout(activity);
		llPhone.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		llPhone.setOrientation(LinearLayout.HORIZONTAL);
		// Both children use MATCH_PARENT widths, so LinearLayout shares out negative space by
		// weight. For width W, the leftover is W−2W = −W. The spinner (weight 2) gets W−2W/3 =
		// W/3, and the phone field (weight 1) gets W−W/3 = 2W/3.
		llPhone.setWeightSum(3);
		llContentRoot.addView(llPhone);

		// 통신사 리스트
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item);
		// Display order sets the spinner index, and index 0 (KT) is preselected. onClick maps
		// these labels to carrier codes, with "LG U+" sent as "LGT".
		adapter.add("KT");
		adapter.add("SKT");
		adapter.add("LG U+");
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		m_spinnerMobileCorp = new Spinner(activity);
		m_spinnerMobileCorp.setBackgroundDrawable(NMSDResources.getCommonSpinnerDrawable(activity));
		m_spinnerMobileCorp.setAdapter(adapter);
		m_spinnerMobileCorp.setSelection(0);
		LinearLayout.LayoutParams spinnerMobileCorpParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		spinnerMobileCorpParams.setMargins(0, px3, px6, px3);
		spinnerMobileCorpParams.weight = 2.0f;
		spinnerMobileCorpParams.gravity = Gravity.CENTER_VERTICAL;
		m_spinnerMobileCorp.setLayoutParams(spinnerMobileCorpParams);
		m_spinnerMobileCorp.setPrompt("통신사");
		llPhone.addView(m_spinnerMobileCorp);
		// 휴대폰번호
		Context context = getContext();
		TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		// The device number can be null or empty; in that case the field is left for the user to
		// fill. A "+82" prefix is replaced by "0", so "+821012345678" becomes "01012345678", 11
		// digits.
		String myPhoneNumber = telephonyManager.getLine1Number();
		if(myPhoneNumber != null && myPhoneNumber.contains("+82") == true)
		{
			myPhoneNumber = myPhoneNumber.replace("+82", "0");
		}

		m_editPhoneNumber = new EditText(activity);
		m_editPhoneNumber.setHint("휴대전화 번호");
		if(myPhoneNumber != null && myPhoneNumber.equals("") == false)
		{
			m_editPhoneNumber.setText(myPhoneNumber);
		}
		m_editPhoneNumber.setFilters(new InputFilter[] { new ByteLengthFilter(11, "utf-8") });
		m_editPhoneNumber.setHintTextColor(0xff999999);
		m_editPhoneNumber.setTextColor(Color.BLACK);
		m_editPhoneNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		m_editPhoneNumber.setBackgroundResource(NMSDResources.getDrawableId(activity, "nm_common_square_txt"));
		m_editPhoneNumber.setPadding(NMSDStyles.getPx(9, activity), NMSDStyles.getPx(9, activity), NMSDStyles.getPx(9, activity), NMSDStyles.getPx(9, activity));
		LinearLayout.LayoutParams editPhoneNumberParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		editPhoneNumberParams.setMargins(px6, 0, 0, 0);
		editPhoneNumberParams.weight = 1.0f;
		m_editPhoneNumber.setLayoutParams(editPhoneNumberParams);
		m_editPhoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
		m_editPhoneNumber.setSingleLine();
		llPhone.addView(m_editPhoneNumber);

		// 인증관련 영역
		LinearLayout llVerificationCode = new LinearLayout(activity);
		llVerificationCode.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		llVerificationCode.setOrientation(LinearLayout.HORIZONTAL);
		// Both children have weight 1 and MATCH_PARENT width. For width W, each gets W−W/2 = W/2,
		// so the send button and the code field split the row evenly.
		llVerificationCode.setWeightSum(2);
		llContentRoot.addView(llVerificationCode);

		// 인증번호 전송 버튼
		m_btnSendVerificationCode = new Button(activity);
		m_btnSendVerificationCode.setText("인증번호 전송");
		m_btnSendVerificationCode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		NMSDStyles.setTextColor(m_btnSendVerificationCode, Color.BLACK,Color.BLACK, 0xff808080);
		m_btnSendVerificationCode.setBackgroundDrawable(NMSDResources.getSquareWhiteButtonDrawable(activity));
		m_btnSendVerificationCode.setPadding(px9, px9, px9, px9);
		LinearLayout.LayoutParams btnSendVerificationCodeParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		btnSendVerificationCodeParams.setMargins(0, px12, px6, 0);
		btnSendVerificationCodeParams.weight = 1.0f;
		m_btnSendVerificationCode.setLayoutParams(btnSendVerificationCodeParams);
		// All three buttons share onClick, which tells them apart with equals.
		m_btnSendVerificationCode.setOnClickListener(this);
		llVerificationCode.addView(m_btnSendVerificationCode);
		// 인증번호 입력 창
		m_editVerificationCode = new EditText(activity);
		m_editVerificationCode.setHint("인증번호");
		m_editVerificationCode.setFilters(new InputFilter[] { new ByteLengthFilter(6, "utf-8") });
		m_editVerificationCode.setHintTextColor(0xff999999);
		m_editVerificationCode.setTextColor(Color.BLACK);
		m_editVerificationCode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		m_editVerificationCode.setBackgroundResource(NMSDResources.getDrawableId(activity, "nm_common_square_txt"));
		m_editVerificationCode.setPadding(px9, px9, px9, px9);
		LinearLayout.LayoutParams editVerificationCodeParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		editVerificationCodeParams.setMargins(px6, px12, 0, 0);
		editVerificationCodeParams.weight = 1.0f;
		m_editVerificationCode.setLayoutParams(editVerificationCodeParams);
		m_editVerificationCode.setInputType(InputType.TYPE_CLASS_NUMBER);
		m_editVerificationCode.setSingleLine();
		llVerificationCode.addView(m_editVerificationCode);

		// 인증확인 버튼
		m_btnCheckVerificationCode = new Button(activity);
		m_btnCheckVerificationCode.setText("인증확인");
		m_btnCheckVerificationCode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		NMSDStyles.setTextColor(m_btnCheckVerificationCode, Color.BLACK,Color.BLACK,0xff808080);
		m_btnCheckVerificationCode.setGravity(Gravity.CENTER);
		m_btnCheckVerificationCode.setBackgroundDrawable(NMSDResources.getSquareWhiteButtonDrawable(activity));
		m_btnCheckVerificationCode.setPadding(px9, px9, px9, px9);
		// -1 and -2 are the MATCH_PARENT and WRAP_CONTENT constants, so the button spans the full
		// width.
		LinearLayout.LayoutParams btnCheckVerificationCodeParams = new LinearLayout.LayoutParams(-1, -2);
		btnCheckVerificationCodeParams.setMargins(0, px12, 0, px12);
		m_btnCheckVerificationCode.setLayoutParams(btnCheckVerificationCodeParams);
		m_btnCheckVerificationCode.setOnClickListener(this);
		llContentRoot.addView(m_btnCheckVerificationCode);

		// 하단안내글
		m_bottomTextView = new TextView(activity);
		// This text is never seen as is: update() hides the view, and setErrorMsg sets new text
		// and color before it shows the view again.
		m_bottomTextView.setText("인증확인");
		m_bottomTextView.setTextColor(Color.BLACK);
		m_bottomTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		m_bottomTextView.setGravity(Gravity.CENTER);
		m_bottomTextView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		m_bottomTextView.setPadding(0, 0, 0, px12);
		llContentRoot.addView(m_bottomTextView);

		// 휴대폰번호 변경 버튼
		m_btnModifyPhoneNumber = new Button(activity);
		m_btnModifyPhoneNumber.setText("완료");
		m_btnModifyPhoneNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		m_btnModifyPhoneNumber.setGravity(Gravity.CENTER);
		NMSDStyles.setTextColor(m_btnModifyPhoneNumber, Color.WHITE,Color.WHITE,0x66ffffff);
		m_btnModifyPhoneNumber.setBackgroundDrawable(NMSDResources.getSquareButtonDrawable(activity));
		m_btnModifyPhoneNumber.setPadding(px9, px9, px9, px9);
		LinearLayout.LayoutParams btnModifyPhoneNumberParams = new LinearLayout.LayoutParams(-1, -2);
		m_btnModifyPhoneNumber.setLayoutParams(btnModifyPhoneNumberParams);
		m_btnModifyPhoneNumber.setOnClickListener(this);
		llContentRoot.addView(m_btnModifyPhoneNumber);

		// Root styling is applied after all children are added and before the root becomes the
		// content view.
		NMSDStyles.setRootViewStyle(activity, getRootLayout());
		NMSDStyles.setRootInnerViewStyle(activity, getSubLayout());
		this.setContentView(getRootLayout());
	}

	/**
	 * Handles every reply by msgid. The contents of param depend on the branch, and errorCode 0
	 * means the call itself succeeded. Most branches end loading first. The sign-token success
	 * path leaves loading on because it starts another request right away.
	 */
	@Override
	public void onPlatformResult(int msgid, int errorCode, IDarMsg e, String... param)
	{
		switch(msgid)
		{
			case 10021 :
				if(errorCode == 0)
				{
					// On success, param[0] is a sign token. It goes to the account change together
					// with m_accountInfo, whose mobileNumber onClick set before requesting the
					// token.
					String signToken = param[0];
					NetmarbleS.reqModifyAccountBySignToken(signToken, m_accountInfo);
				}
				else
				{
					m_loadingManager.setLoaded(true);
					String errorMsg = NMSDErrorMessage.getErrorMessage(errorCode, "휴대전화번호가 변경되지 않았습니다.");
					setErrorMsg(errorMsg, 0xffd30f0f);
				}
				break;
			case 10051 :
				m_loadingManager.setLoaded(true);
				if(errorCode == 0)
				{
					// In verification mode, an account with an empty nickname gets the nickname
					// dialog. Otherwise the listener receives event 10012, login is marked
					// complete, a welcome toast shows, and the dashboard closes.
					if(m_bNeedPhoneVerification == true)
					{
						NMSDErrorMessage.showErrorMessageByToast(this.getContext(), "인증이 완료되었습니다.", 3, Gravity.CENTER);

						String strNickName = NMSDManager.getNickName();
						if(strNickName.equals("") == true)
						{
							setFirstNickName();
						}
						else
						{
							NetmarbleSListener listener = NMSDManager.getListener();

							if(listener != null)
							{
								listener.onNetmarbleSEvent(10012, errorCode, null);
							}

							NMSDManager.setLoginComplete(true);
							NMSDErrorMessage.showErrorMessageByToast(this.getContext(), strNickName + "님 환영합니다", 3, Gravity.BOTTOM);
							NMSDManager.close(getActivity());
						}
					}
					else
					{
						// Outside verification mode, a success only shows a toast and leaves the
						// screen through the header manager.
						NMSDErrorMessage.showErrorMessageByToast(this.getContext(), "인증이 완료되었습니다.", 3, Gravity.CENTER);
						m_headManager.endActivity(getActivity());
						this.finish(Activity.RESULT_CANCELED);
					}
				}
				else
				{		
					if(errorCode == 1049090)
					{
						String errorMsg = NMSDErrorMessage.getErrorMessage(errorCode, "휴대전화번호가 변경되지 않았습니다.");
						setErrorMsg(errorMsg, 0xffd30f0f);	
					}
					else
					{						
						String errorMsg = NMSDErrorMessage.getErrorMessage(errorCode, "휴대전화번호가 변경되지 않았습니다.");
						setErrorMsg(errorMsg, 0xffd30f0f);	
					}
				}
				break;
			case 10053 :
				m_loadingManager.setLoaded(true);
				if(errorCode == 0)
				{					
					// errorCode 0 only means the call returned. param[0] is parsed as a second
					// error number and param[1] holds its message. A code counts as sent only when
					// that number is 0 and resultCode is "00".
					MobilePossessionVerification verification = (MobilePossessionVerification)e;
					int error = Integer.parseInt(param[0]);
					String errorMsg = param[1];

					if(error == 0)
					{
						if(verification.resultCode.equals("00") == true)
						{
							// Copying into the existing m_verification keeps the object that the
							// check and finish clicks read. A new send therefore replaces the
							// earlier attempt's data.
							m_verification.Copy(verification);
							m_bRecvVerificationCode = true;
							m_btnCheckVerificationCode.setEnabled(true);
							// The new number is not verified yet, so the change waits for a new
							// successful check.
							m_btnModifyPhoneNumber.setEnabled(false);
						}
						else
						{
							// The server's resultMessage is shown in red with a suffix added.
							setErrorMsg(verification.resultMessage + "입니다.", 0xffd30f0f);
						}
					}
					else
					{
						setErrorMsg(errorMsg, 0xffd30f0f);
					}
				}
				else
				{
					String errorMsg = NMSDErrorMessage.getErrorMessage(errorCode, "인증번호를 불러올 수 없습니다.");
					setErrorMsg(errorMsg, 0xffd30f0f);	
				}
				break;

			case 10054 :
				m_loadingManager.setLoaded(true);
				if(errorCode == 0)
				{					
					MobilePossessionVerification verification = (MobilePossessionVerification)e;
					int error = Integer.parseInt(param[0]);
					String errorMsg = param[1];

					if(error == 0)
					{
						// "MOBILENUM00" is the only resultCode treated as verified. Clearing
						// m_bRecvVerificationCode makes further check clicks do nothing until a
						// new code is sent, and the finish button becomes usable.
						if(verification.resultCode.equals("MOBILENUM00") == true)
						{
							m_bRecvVerificationCode = false;
							m_verification.Copy(verification);

							m_btnModifyPhoneNumber.setEnabled(true);
							setErrorMsg("인증되었습니다!", 0xff0067d4);
						}
						else
						{
							setErrorMsg(verification.resultMessage, 0xffd30f0f);
						}
					}
					else
					{
						setErrorMsg(errorMsg, 0xffd30f0f);
					}
				}
				else
				{
					String errorMsg = NMSDErrorMessage.getErrorMessage(errorCode, "인증번호 확인에 실패하였습니다.");
					setErrorMsg(errorMsg, 0xffd30f0f);
				}
				break;
			// On a nickname success, the name is stored and the same login-complete sequence as
			// the verification path runs. On failure, three codes get fixed toasts, any other code
			// goes through getErrorMessage, and the dialog is rebuilt so a nickname still has to
			// be entered.
			case 10100 :
				if(errorCode == 0)
				{
					String nickName = param[0];
					NMSDManager.setUserNickName(nickName);
					NetmarbleSListener listener = NMSDManager.getListener();

					if(listener != null)
					{
						listener.onNetmarbleSEvent(10012, errorCode, null);
					}

					NMSDManager.setLoginComplete(true);

					NMSDErrorMessage.showErrorMessageByToast(this.getContext(), nickName + "님 환영합니다", 3, Gravity.BOTTOM);
					NMSDManager.close(getActivity());
				}
				else
				{
					switch(errorCode)
					{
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

					this.setFirstNickName();
				}
				break;
		}
	}

	/**
	 * Clicks are ignored while progress shows, so no second request goes out while one is waiting
	 * for its reply.
	 */
	@Override
	public void onClick(View v)
	{
		if(NMSDLoadingManager.isProgressShowing() == false)
		{
			if(v.equals(m_btnSendVerificationCode))
			{
				String phoneNumber = m_editPhoneNumber.getText().toString();
				// getText().toString() gives "" for an empty field, which is the case this test
				// catches.
				if(phoneNumber == null || phoneNumber.equals(""))
				{
					setErrorMsg("휴대전화 번호를 입력해 주세요.", 0xffd30f0f);
				}
				else
				{
					String mobileCorp = (String)m_spinnerMobileCorp.getSelectedItem();
					// Stays empty if the spinner label matches none of the three, and the next
					// check turns that into a carrier prompt.
					String tmpMobileCorp = "";
					if(mobileCorp.equals("KT"))
					{
						tmpMobileCorp = "KT";
					}
					else if(mobileCorp.equals("SKT"))
					{
						tmpMobileCorp = "SKT";
					}
					else if(mobileCorp.equals("LG U+"))
					{
						tmpMobileCorp = "LGT";
					}
					
					if(tmpMobileCorp == null || tmpMobileCorp.equals(""))
					{
						setErrorMsg("통신사를 선택해 주세요.", 0xffd30f0f);
					}
					else
					{
						MobilePossessionVerification verification = new MobilePossessionVerification();
						verification.phoneNumber = phoneNumber;
						verification.mobileCorp = tmpMobileCorp;
						// The service code is fixed, so every SMS request from this screen goes
						// out under the same code.
						verification.verificationServiceCode = "ModifyHpSimpleUser";
						verification.userIp = " ";

						m_loadingManager.setLoaded(false);
						// Hides the previous message so an old result is not shown while the new
						// request runs.
						m_bottomTextView.setVisibility(View.GONE);
						NetmarbleS.reqSendVerificationSMS(verification);
					}
				}
			}
			else if(v.equals(m_btnCheckVerificationCode))
			{
				String smsNumber = m_editVerificationCode.getText().toString();
				// With no code pending, the click does nothing and shows no message.
				if(m_bRecvVerificationCode == true)
				{
					if(smsNumber == null || smsNumber.equals(""))
					{
						setErrorMsg("인증번호를 입력해 주세요.", 0xffd30f0f);
					}
					else
					{
						// Adds the typed code to the stored verification, so the check request
						// carries the phone data from the send reply.
						m_verification.smsNumber = smsNumber;
						m_loadingManager.setLoaded(false);
						NetmarbleS.reqCheckVerificationSMSCode(m_verification);
					}
				}
			}
			else if(v.equals(m_btnModifyPhoneNumber))
			{
				// Reads the number from m_verification, which only the reply handlers fill, not
				// from the text field. A null or empty number makes the click do nothing.
				String phoneNumber = m_verification.phoneNumber;

				if(phoneNumber != null && phoneNumber.equals("") == false)
				{
					m_accountInfo.mobileNumber = phoneNumber;
					m_loadingManager.setLoaded(false);
					// The account change itself starts later, in the onPlatformResult branch that
					// receives the sign token.
					NetmarbleS.reqSignToken();
				}
			}
		}
	}
	
	/**
	 * Builds and shows a new dialog on every call, replacing both fields so m_editNickName always
	 * belongs to the visible dialog. An AlertDialog positive button closes the dialog, so the
	 * empty-input case calls this method again to show a new one.
	 */
	private void setFirstNickName()
	{
		m_editNickName = null;
		m_dlgEditNickName = null;

		m_editNickName = new EditText(m_platformManager.getContext());
		// 24 matches the upper limit named in the nickname-length message in onPlatformResult.
		m_editNickName.setFilters(new InputFilter[] { new ByteLengthFilter(24, "utf-8") });
		m_editNickName.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		m_editNickName.setSingleLine();
		m_editNickName.setImeActionLabel("확인", EditorInfo.IME_ACTION_DONE);
		m_editNickName.setImeOptions(EditorInfo.IME_ACTION_DONE);
		m_editNickName.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				return false;
			}
		});

		// Not cancelable, so back press and outside taps cannot close it; the only way out is the
		// confirm button.
		m_dlgEditNickName = new AlertDialog.Builder(m_platformManager.getContext()).setTitle("원하시는 닉네임으로 변경할 수 있습니다.").setView(m_editNickName).setCancelable(false).setPositiveButton("확인", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				String userID_t = m_editNickName.getText().toString();

				if(userID_t.equals("") == false)
				{
					NetmarbleS.reqUpdateNickName(userID_t);
					dialog.dismiss();
				}
				else
				{
					NMSDErrorMessage.showErrorMessageByToast(getActivity(), "사용하실 닉네임을 입력해 주세요.", 3, Gravity.CENTER);
					setFirstNickName();
				}
			}
		}).create();
		m_dlgEditNickName.show();
	}

	/**
	 * Resets the flow for each visit: re-registers the listener, clears the pending flag, starts a
	 * new verification, and disables the check and finish buttons through update().
	 * onActivityResult calls it too, so coming back from another activity restarts at the send
	 * step.
	 */
	@Override
	public void open()
	{
		m_platformManager.setListener(this);
		m_bRecvVerificationCode = false;
		m_verification = new MobilePossessionVerification();

		update();
	}

	@Override
	public void onBackPressed()
	{
		// In verification mode, back also requests logout before leaving. Both paths end through
		// the header manager and finish with RESULT_CANCELED.
		if(m_bNeedPhoneVerification == true)
		{
			NetmarbleS.reqLogout();
			m_headManager.endActivity(getActivity());
			this.finish(Activity.RESULT_CANCELED);
		}
		else
		{
			m_headManager.endActivity(getActivity());
			this.finish(Activity.RESULT_CANCELED);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		open();
	}


	/**
	 * Disables only the check and finish buttons; send stays enabled so the flow can start.
	 */
	public void update()
	{
		m_btnCheckVerificationCode.setEnabled(false);
		m_btnModifyPhoneNumber.setEnabled(false);
		m_bottomTextView.setVisibility(View.GONE);
	}

	/**
	 * One status line serves both errors (red 0xffd30f0f) and success (blue 0xff0067d4); the
	 * caller chooses the color.
	 */
	private void setErrorMsg(String msg, int color)
	{
		m_bottomTextView.setText(msg);
		m_bottomTextView.setTextColor(color);
		m_bottomTextView.setVisibility(View.VISIBLE);
	}

	/**
	 * The three menu handlers add no items and just return true.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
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
		return true;
	}
}
