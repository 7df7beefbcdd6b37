/*
 * Builds a sign-up form in code, checks its input on the device and drives a chain of platform
 * requests whose results arrive in onPlatformResult. The phone button sends a verification SMS.
 * When that succeeds and the agreement box is ticked, the join button is enabled. Pressing join
 * checks the SMS code, then the ID for duplicates, then creates the account, and finally requests
 * profile info with the same ID and password. open() must run before any button is used, because
 * it creates m_verification and m_accountInfo, which stay null until then. It also resets the
 * state shared between steps.
 */
package com.ralnomex.NetmarbleS.dashboard.login.join;

import Magpie.SS.IDarMsg;
import Magpie.SS.SimpleAccount.MobilePossessionVerification;
import Magpie.SS.SimpleAccount.SimpleAccountInfo;

import android.app.Activity;
import android.app.DatePickerDialog;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnomex.NetmarbleS.NetmarbleS;
import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDConnectListener;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDConnectManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDHeadManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;
import com.ralnomex.NetmarbleS.dashboard.commons.util.NMSDErrorMessage;
import com.ralnomex.NetmarbleS.dashboard.login.NMSDProvisionLayout;
import com.ralnomex.uilib.controller.SingleViewController;
import com.ralnomex.uilib.util.ByteLengthFilter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Serves as the click listener for the birthdate box, the send-code button and the join button. It
 * also receives results of the platform requests it starts, so every step of sign-up is handled
 * inside this one object.
 */
public class NMSDJoinController extends SingleViewController implements View.OnClickListener, NMSDConnectListener
{
	/**
	 * The title bar, placed at index 0 of the root layout above the form.
	 */
	private NMSDHeadManager m_headManager = null;
	/**
	 * Sends platform results to this controller through onPlatformResult.
	 */
	private NMSDConnectManager m_platformManager = null;	
	/**
	 * Loading overlay. It is shown while a request is pending and hidden again when a result ends
	 * the chain.
	 */
	private NMSDLoadingManager m_loadingManager = null;

	/**
	 * Today as an eight-digit yyyyMMdd string, set at the end of the constructor. Join compares it
	 * with m_birthdate to reject a birthdate after today.
	 */
	private String m_curDate = "";
	/**
	 * Birthdate as yyyyMMdd. It stays empty until a date is picked, and an empty value stops join.
	 */
	private String m_birthdate = "";
	/**
	 * These three fields seed the date picker and hold the last picked date. The month here is
	 * 1-based, while the picker uses 0-based months.
	 */
	private int m_year = 1990;
	private int m_month = 1;
	private int m_day = 1;
	/**
	 * Filled by Copy when the SMS is sent successfully. At join it also gets the typed code, and
	 * then it is sent back for checking.
	 */
	private MobilePossessionVerification m_verification = null; 
	/**
	 * Holds the ID, password, birthday and phone number written at join. These are used later for
	 * the duplicate check, for account creation and for the final profile request.
	 */
	private SimpleAccountInfo m_accountInfo = null;
	/**
	 * Set only by a successful send-code result. It is cleared by open(). Together with the
	 * agreement box, it decides whether join is enabled.
	 */
	private boolean m_bRecvVerificationCode = false;

	private ScrollView m_scrContent;
	private LinearLayout m_llHead;
	private TextView m_headTextView;
	private EditText m_editUserID;
	private EditText m_editPassword;
	private EditText m_editPasswordCheck;
	private EditText m_editBirthdate;
	private Spinner m_spinnerMobileCorp;
	private EditText m_editPhoneNumber;
	private Button m_btnSendVerificationCode;
	private EditText m_editVerificationCode;
	private NMSDProvisionLayout m_llCheckAgree;
	private Button m_btnJoin;

	/**
	 * Builds the whole view tree in code, with no layout resources. The form sits in a ScrollView
	 * inside the sub layout, and the loading overlay is added after it in the same sub layout.
	 */
	public NMSDJoinController(Activity activity) {
		
		super(activity);

		// The listener is set here and set again in open(), so results still reach this controller
		// after another screen has used the same manager type.
		m_platformManager = new NMSDConnectManager(getContext());
		m_platformManager.setListener(this);

		m_headManager = new NMSDHeadManager(getActivity());
		m_headManager.setText("회원가입");
		getRootLayout().addView(m_headManager.getRootLayout(), 0);
		
		m_scrContent = new ScrollView(activity);
		getSubLayout().addView(m_scrContent);
		
		m_loadingManager = new NMSDLoadingManager(getActivity());		
		getSubLayout().addView(m_loadingManager.getRootLayout());

		LinearLayout.LayoutParams llp;

		LinearLayout llContentRoot = new LinearLayout(activity);
		llContentRoot.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
		// The gradient background is on the scrolled content, so it scrolls with the fields.
		llContentRoot.setBackgroundDrawable(NMSDResources.getTopFunctionGradientDrawable());
		llContentRoot.setGravity(Gravity.TOP);
		llContentRoot.setOrientation(LinearLayout.VERTICAL);
		m_scrContent.addView(llContentRoot);

		int px18 = NMSDStyles.getPx(18, activity);
		int px12 = NMSDStyles.getPx(12, activity);
		int px9 = NMSDStyles.getPx(9, activity);
		int px6 = NMSDStyles.getPx(6, activity);
		int px3 = NMSDStyles.getPx(3, activity);

		// This header row acts as the error banner. update() hides it, and setErrorMsg replaces
		// its text and shows it.
		m_llHead = new LinearLayout(activity);
		m_llHead.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
		m_llHead.setOrientation(LinearLayout.VERTICAL);
		llContentRoot.addView(m_llHead);
		
		m_headTextView = new TextView(activity);
		m_headTextView.setText("가입하신 간편 아이디가 있으시다면?");
		m_headTextView.setTextColor(Color.BLACK);
		m_headTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		m_headTextView.setGravity(Gravity.CENTER);
		m_headTextView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
		m_headTextView.setPadding(0, px12, 0, px12);
		m_llHead.addView(m_headTextView);
		
		// A one-pixel grey rule under the banner text.
		View v = new View(activity);
		v.setBackgroundColor(0xffc2c2c2);
		v.setLayoutParams(new LinearLayout.LayoutParams(-1, NMSDStyles.getPx(1, activity)));
		m_llHead.addView(v);

		// One LayoutParams object is shared by every label, and boxParams by most edit boxes.
		// Changing either one changes all the views that use it.
		LinearLayout.LayoutParams txtParams = new LinearLayout.LayoutParams(-1, -1);
		txtParams.setMargins(px12, px12, 0, px3);
		LinearLayout.LayoutParams boxParams = new LinearLayout.LayoutParams(-1, -2);
		boxParams.setMargins(px12, 0, px12, 0);

		LinearLayout llMainLayout = new LinearLayout(activity);
		llMainLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
		llMainLayout.setOrientation(LinearLayout.VERTICAL);
		llContentRoot.addView(llMainLayout);

		TextView txtID = new TextView(activity);
		txtID.setText("아이디");
		txtID.setTextColor(Color.BLACK);

		txtID.setLayoutParams(txtParams);
		txtID.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		llMainLayout.addView(txtID);

		m_editUserID = new EditText(activity);
		// The limit is counted in UTF-8 bytes, not characters. ASCII allows 12 characters, while
		// multi-byte characters reach the limit sooner.
		m_editUserID.setFilters(new InputFilter[] { new ByteLengthFilter(12, "utf-8") });
		m_editUserID.setHint("아이디");
		m_editUserID.setHintTextColor(0xff999999);
		m_editUserID.setTextColor(Color.BLACK);
		m_editUserID.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		m_editUserID.setBackgroundResource(NMSDResources.getDrawableId(activity, "nm_common_square_txt"));
		m_editUserID.setPadding(px9, px9, px9, px9);
		m_editUserID.setLayoutParams(boxParams);
		m_editUserID.setSingleLine();
		llMainLayout.addView(m_editUserID);

		TextView txtPW = new TextView(activity);
		txtPW.setText("비밀번호");
		txtPW.setTextColor(Color.BLACK);
		txtPW.setLayoutParams(txtParams);
		txtPW.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		llMainLayout.addView(txtPW);

		m_editPassword = new EditText(activity);
		m_editPassword.setHint("영문, 숫자포함 8~15자");
		// This 15-byte cap matches the 8 to 15 character rule checked at join for ASCII passwords.
		m_editPassword.setFilters(new InputFilter[] { new ByteLengthFilter(15, "utf-8") });
		m_editPassword.setHintTextColor(0xff999999);
		m_editPassword.setTextColor(Color.BLACK);
		m_editPassword.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		m_editPassword.setBackgroundResource(NMSDResources.getDrawableId(activity, "nm_common_square_txt"));
		m_editPassword.setPadding(px9, px9, px9, px9);
		m_editPassword.setLayoutParams(boxParams);
		m_editPassword.setSingleLine();
		// The password variation hides the typed characters. The confirm box below is set the same
		// way.
		m_editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		llMainLayout.addView(m_editPassword);

		TextView txtPasswordCheck = new TextView(activity);
		txtPasswordCheck.setText("비밀번호 확인");
		txtPasswordCheck.setTextColor(Color.BLACK);
		txtPasswordCheck.setLayoutParams(txtParams);
		txtPasswordCheck.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		llMainLayout.addView(txtPasswordCheck);

		m_editPasswordCheck = new EditText(activity);
		m_editPasswordCheck.setHint("영문, 숫자포함 8~15자");
		m_editPasswordCheck.setFilters(new InputFilter[] { new ByteLengthFilter(15, "utf-8") });
		m_editPasswordCheck.setHintTextColor(0xff999999);
		m_editPasswordCheck.setTextColor(Color.BLACK);
		m_editPasswordCheck.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		m_editPasswordCheck.setBackgroundResource(NMSDResources.getDrawableId(activity, "nm_common_square_txt"));
		m_editPasswordCheck.setPadding(px9, px9, px9, px9);
		m_editPasswordCheck.setLayoutParams(boxParams);
		m_editPasswordCheck.setSingleLine();
		m_editPasswordCheck.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		llMainLayout.addView(m_editPasswordCheck);

		TextView txtBirthdate = new TextView(activity);
		txtBirthdate.setText("생년월일");
		txtBirthdate.setTextColor(Color.BLACK);
		txtBirthdate.setLayoutParams(txtParams);
		txtBirthdate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		llMainLayout.addView(txtBirthdate);

		// This box is not focusable, so tapping it opens no keyboard. The click reaches onClick,
		// which opens a date picker, and the text is written only by setBirthdateText.
		m_editBirthdate = new EditText(activity);
		m_editBirthdate.setHint("생년월일");
		m_editBirthdate.setHintTextColor(0xff999999);
		m_editBirthdate.setTextColor(Color.BLACK);
		m_editBirthdate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		m_editBirthdate.setBackgroundDrawable(NMSDResources.getCommonSpinnerDrawable(activity));
		m_editBirthdate.setPadding(px9, 0, px9, 0);
		m_editBirthdate.setLayoutParams(boxParams);
		m_editBirthdate.setFocusable(false);
		m_editBirthdate.setSingleLine();
		m_editBirthdate.setOnClickListener(this);
		llMainLayout.addView(m_editBirthdate);

		TextView txtPhone = new TextView(activity);
		txtPhone.setText("휴대폰");
		txtPhone.setTextColor(Color.BLACK);
		// The phone label gets its own params with no bottom margin, so it sits closer to the
		// carrier and number row.
		llp = new LinearLayout.LayoutParams(-1, -2);
		llp.setMargins(px12, px12, 0, 0);
		txtPhone.setLayoutParams(llp);
		txtPhone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		llMainLayout.addView(txtPhone);

		LinearLayout llPhone = new LinearLayout(activity);
		llPhone.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
		llPhone.setOrientation(LinearLayout.HORIZONTAL);
		// The row's weight sum of 3 is shared by the carrier spinner (weight 2) and the number box
		// (weight 1).
		llPhone.setWeightSum(3);
		llMainLayout.addView(llPhone);

		// These display names are mapped in onClick to the codes sent with the SMS request. "LG
		// U+" is sent as "LGT".
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item);
		adapter.add("KT");
		adapter.add("SKT");
		adapter.add("LG U+");
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		m_spinnerMobileCorp = new Spinner(activity);
		m_spinnerMobileCorp.setBackgroundDrawable(NMSDResources.getCommonSpinnerDrawable(activity));
		m_spinnerMobileCorp.setAdapter(adapter);
		m_spinnerMobileCorp.setSelection(0);
		LinearLayout.LayoutParams spinnerMobileCorpParams = new LinearLayout.LayoutParams(-1, -2);
		spinnerMobileCorpParams.setMargins(px12, px3, px6, px3);
		spinnerMobileCorpParams.weight = 2;
		spinnerMobileCorpParams.gravity = Gravity.CENTER_VERTICAL;
		m_spinnerMobileCorp.setLayoutParams(spinnerMobileCorpParams);
		m_spinnerMobileCorp.setPrompt("통신사");
		llPhone.addView(m_spinnerMobileCorp);

		// Pre-fill the device's own number, converted from +82 to domestic format
		Context context = getContext();
		// getLine1Number can return null, and both uses below guard against it. String.replace
		// changes every "+82" to "0". For example, "+8210" followed by eight digits becomes "010"
		// followed by the same eight digits.
		String myPhoneNumber = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
		if (myPhoneNumber != null && myPhoneNumber.contains("+82")) {
			myPhoneNumber = myPhoneNumber.replace("+82", "0");
		}
		m_editPhoneNumber = new EditText(activity);
		m_editPhoneNumber.setHint("휴대전화 번호");
		if (myPhoneNumber != null && !myPhoneNumber.equals("")) {
			m_editPhoneNumber.setText(myPhoneNumber);
		}
		// Eleven bytes fits an 11-digit domestic mobile number. The number-only input type keeps
		// it to one byte per character.
		m_editPhoneNumber.setFilters(new InputFilter[] { new ByteLengthFilter(11, "utf-8") });
		m_editPhoneNumber.setHintTextColor(0xff999999);
		m_editPhoneNumber.setTextColor(Color.BLACK);
		m_editPhoneNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		m_editPhoneNumber.setBackgroundResource(NMSDResources.getDrawableId(activity, "nm_common_square_txt"));
		m_editPhoneNumber.setPadding(NMSDStyles.getPx(9, activity), NMSDStyles.getPx(9, activity), NMSDStyles.getPx(9, activity), NMSDStyles.getPx(9, activity));
		LinearLayout.LayoutParams editPhoneNumberParams = new LinearLayout.LayoutParams(-1, -2);
		editPhoneNumberParams.setMargins(px6, 0, px12, 0);
		editPhoneNumberParams.weight = 1;
		m_editPhoneNumber.setLayoutParams(editPhoneNumberParams);
		m_editPhoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
		m_editPhoneNumber.setSingleLine();
		llPhone.addView(m_editPhoneNumber);

		LinearLayout llVerificationCode = new LinearLayout(activity);
		llVerificationCode.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
		llVerificationCode.setOrientation(LinearLayout.HORIZONTAL);
		// The send-code button and the code box each have weight 1 in a row whose weight sum is 2.
		llVerificationCode.setWeightSum(2);
		llMainLayout.addView(llVerificationCode);

		m_btnSendVerificationCode = new Button(activity);
		m_btnSendVerificationCode.setText("인증번호 전송");
		m_btnSendVerificationCode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		NMSDStyles.setTextColor(m_btnSendVerificationCode, Color.BLACK, Color.BLACK, 0xff808080);
		m_btnSendVerificationCode.setPadding(px6, px6, px6, px6);
		m_btnSendVerificationCode.setBackgroundDrawable(NMSDResources.getSquareWhiteButtonDrawable(activity));
		LinearLayout.LayoutParams btnSendVerificationCodeParams = new LinearLayout.LayoutParams(-1, -1);
		btnSendVerificationCodeParams.setMargins(px12, px12, px6, 0);
		btnSendVerificationCodeParams.weight = 1;
		m_btnSendVerificationCode.setLayoutParams(btnSendVerificationCodeParams);
		m_btnSendVerificationCode.setOnClickListener(this);
		llVerificationCode.addView(m_btnSendVerificationCode);

		m_editVerificationCode = new EditText(activity);
		m_editVerificationCode.setHint("인증번호");
		// The code box accepts at most six characters, and only digits through its input type.
		m_editVerificationCode.setFilters(new InputFilter[] { new ByteLengthFilter(6, "utf-8") });
		m_editVerificationCode.setHintTextColor(0xff999999);
		m_editVerificationCode.setTextColor(Color.BLACK);
		m_editVerificationCode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		m_editVerificationCode.setBackgroundResource(NMSDResources.getDrawableId(activity, "nm_common_square_txt"));
		m_editVerificationCode.setPadding(px9, px9, px9, px9);
		LinearLayout.LayoutParams editVerificationCodeParams = new LinearLayout.LayoutParams(-1, -2);
		editVerificationCodeParams.setMargins(px6, px12, px12, 0);
		editVerificationCodeParams.weight = 1;
		m_editVerificationCode.setLayoutParams(editVerificationCodeParams);
		m_editVerificationCode.setInputType(InputType.TYPE_CLASS_NUMBER);
		m_editVerificationCode.setSingleLine();
		llVerificationCode.addView(m_editVerificationCode);

		m_llCheckAgree = new NMSDProvisionLayout(activity);
		m_llCheckAgree.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
		m_llCheckAgree.setPadding(NMSDStyles.getPx(2, activity), px12, NMSDStyles.getPx(2, activity), px12);
		// Runs when the agreement box is clicked. Join is enabled only when the box is ticked and
		// a code has been received. The send-code result applies the same rule from the other
		// side, so the order of the two steps does not matter.
		m_llCheckAgree.m_iCheckBox = new NMSDProvisionLayout.ICheckBox() {
			@Override
			public void onClick(View v) {
				if (m_llCheckAgree.isChecked() && m_bRecvVerificationCode) {
					m_btnJoin.setEnabled(true);
				} else {
					m_btnJoin.setEnabled(false);
				}
			}
		};
		llMainLayout.addView(m_llCheckAgree);

		m_btnJoin = new Button(activity);
		m_btnJoin.setGravity(Gravity.CENTER);
		NMSDStyles.setTextColor(m_btnJoin, Color.WHITE, Color.WHITE, 0x66ffffff);
		m_btnJoin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		m_btnJoin.setBackgroundDrawable(NMSDResources.getSquareButtonDrawable(getContext()));
		m_btnJoin.setPadding(NMSDStyles.getPx(9, activity), NMSDStyles.getPx(9, activity), NMSDStyles.getPx(9, activity), NMSDStyles.getPx(9, activity));
		m_btnJoin.setText("완료");
		LinearLayout.LayoutParams btnJoinParams = new LinearLayout.LayoutParams(-1, -2);
		btnJoinParams.setMargins(px12, 0, px12, px18);
		m_btnJoin.setLayoutParams(btnJoinParams);
		m_btnJoin.setOnClickListener(this);
		llMainLayout.addView(m_btnJoin);
		
		// Styles are applied before setContentView attaches the root layout.
		NMSDStyles.setRootViewStyle(activity, getRootLayout());
		NMSDStyles.setRootInnerViewStyle(activity, getSubLayout());
		setContentView(getRootLayout());

		// Both date strings are zero-padded and the same length, so String.compareTo orders them
		// in the same way as the dates.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat ("yyyyMMdd", Locale.KOREA);
		Date currentTime = new Date ();
		m_curDate = simpleDateFormat.format (currentTime);
	}

	/**
	 * Handles the results of the four requests this screen makes. Each request shows the loading
	 * overlay, and each case either hides the overlay or starts the next request with the overlay
	 * still showing.
	 */
	@Override
    public void onPlatformResult(int msgid, int errorCode, IDarMsg e, String... params)
    {
		switch (msgid) {
			// Account creation result
			case 10050: {
				// The overlay is hidden before the error check, so it is cleared on both success
				// and failure.
				m_loadingManager.setLoaded(true);
				m_loadingManager.getRootLayout().setEnabled(true);
				if(errorCode == 0) {
					Toast toast = Toast.makeText(getContext(), "회원가입이 완료되었습니다.", Toast.LENGTH_LONG);
					toast.show();
					// On success the screen is closed and then sign-in is requested with the ID
					// and password stored at join. m_accountInfo must still hold them at that
					// point.
					m_headManager.endActivity(getActivity());
					this.finish(0); 
					NetmarbleS.reqProfileInfoListBySignToken(m_accountInfo.userID, m_accountInfo.password, 1, true); 
				} else {
					switch (errorCode) {
						// These codes get fixed password-rule messages. Any other failure code is
						// looked up by NMSDErrorMessage, with a generic failure text as the
						// fallback.
						case 1048846:
							setErrorMsg("비밀번호는 영문, 숫자가 조합되어야 하며, 특수문자는 허용되지 않습니다.", 0xffd30f0f);
							break;
						case 1048847:
							setErrorMsg("아이디와 동일한 문자나 숫자가 4개 이상 포함된 비밀번호는 허용되지 않습니다.", 0xffd30f0f);
							break;
						case 1048848:
							setErrorMsg("연속되거나 동일한 문자나 숫자가 3개 이상 포함된 비밀번호는 허용되지 않습니다.", 0xffd30f0f);
							break;
						case 1048849:
							setErrorMsg("비밀번호는 8~15자 사이로 입력해주세요.", 0xffd30f0f);
							break;
						case 1048850:
							setErrorMsg("특수문자 ,(쉼표) '(작은따옴표) \"(큰따옴표)가 포함된 비밀번호는 허용되지 않습니다.", 0xffd30f0f);
							break;
						default:
						{
							String errorMsg = NMSDErrorMessage.getErrorMessage(errorCode, "회원가입이 되지 않았습니다.");
							setErrorMsg(errorMsg, 0xffd30f0f);
						}
					}
				}	
			}
			break;
			// ID duplication check result
			case 10052: {
				if(errorCode == 0) {
					// On success, params[0] holds a result keyword from the ID check. Only
					// "USABLE" moves on.
					String idValidationResult = params[0];
					if(idValidationResult.equals("USABLE")) {
						// The overlay stays shown here, because the create-account result arrives
						// next and hides it.
						NetmarbleS.reqCreateAccount(m_accountInfo);						
					} else if(idValidationResult.equals("UNUSABLE")) {
						setErrorMsg("사용할 수 없는 아이디입니다.", 0xffd30f0f);
						m_loadingManager.setLoaded(true);
						m_loadingManager.getRootLayout().setEnabled(true);
					} else if(idValidationResult.equals("TOO_SHORT")) {
						setErrorMsg("아이디는 4~12자 사이로 입력해주세요.", 0xffd30f0f);
						m_loadingManager.setLoaded(true);
						m_loadingManager.getRootLayout().setEnabled(true);
					} else if(idValidationResult.equals("TOO_LONG")) {
						setErrorMsg("아이디는 4~12자 사이로 입력해주세요.", 0xffd30f0f);
						m_loadingManager.setLoaded(true);
						m_loadingManager.getRootLayout().setEnabled(true);
					} else if(idValidationResult.equals("USE_UNUSABLE_CHARACTER")) {
						setErrorMsg("아이디에 한글, 특수문자, 공백은 사용하실 수 없습니다.", 0xffd30f0f);
						m_loadingManager.setLoaded(true);
						m_loadingManager.getRootLayout().setEnabled(true);
					} else if(idValidationResult.equals("BANNED_WORD") || idValidationResult.equals("NOT_INCLUDE") || idValidationResult.equals("ABUSE")) {
						setErrorMsg("아이디에 포함할 수 없는 단어를 입력하셨습니다.", 0xffd30f0f);
						m_loadingManager.setLoaded(true);
						m_loadingManager.getRootLayout().setEnabled(true);
					} else if(idValidationResult.equals("EXISTS_ID")) {
						setErrorMsg("이미 사용되고 있는 아이디입니다.", 0xffd30f0f);
						m_loadingManager.setLoaded(true);
						m_loadingManager.getRootLayout().setEnabled(true);
					} else if(idValidationResult.equals("EXISTS_NICKNAME")) {						
						setErrorMsg("다른 회원의 닉네임으로 이미 사용되고 있는 아이디입니다.", 0xffd30f0f);
						m_loadingManager.setLoaded(true);
					} else if(idValidationResult.equals("NOT_YET_7DAYS_WITHDRAW_ID") || idValidationResult.equals("NOT_YET_30DAYS_WITHDRAW_ID")) {						
						setErrorMsg("탈퇴 후 30일이 지나지 않은 아이디입니다.", 0xffd30f0f);
						m_loadingManager.setLoaded(true);
						m_loadingManager.getRootLayout().setEnabled(true);
					} else {						
						setErrorMsg("사용할 수 없는 아이디입니다.", 0xffd30f0f);
						m_loadingManager.setLoaded(true);
						m_loadingManager.getRootLayout().setEnabled(true);
					}
				} else {
					String errorMsg = NMSDErrorMessage.getErrorMessage(errorCode, "아이디 중복 검사를 실패하였습니다.");
					setErrorMsg(errorMsg, 0xffd30f0f);
					m_loadingManager.setLoaded(true);
					m_loadingManager.getRootLayout().setEnabled(true);
				}
			}
			break;
		// Verification SMS send result
		case 10053: {
			// The overlay is hidden first, because sending the code ends this step whatever the
			// outcome.
			m_loadingManager.setLoaded(true);
			m_loadingManager.getRootLayout().setEnabled(true);
			if (errorCode == 0) {
				// On success the message object is cast to MobilePossessionVerification. params[0]
				// is parsed as an int, and Integer.parseInt throws if it is not numeric.
				MobilePossessionVerification verification = (MobilePossessionVerification)e;
				
				int error = Integer.parseInt(params[0]);
				String errorMsg = params[1];
				if(error == 0) {
					// Only the result code "00" counts as sent. Copy stores the returned data in
					// m_verification so that the later check request carries it. Join is enabled
					// right away if the agreement box is already ticked.
					if(verification.resultCode.equals("00")) {
						m_verification.Copy(verification);
						m_bRecvVerificationCode = true;
						if (m_llCheckAgree.isChecked()) {
							m_btnJoin.setEnabled(true);
						}
					} else {
						// The service's own result message is shown with a fixed suffix added.
						setErrorMsg(verification.resultMessage + "입니다.", 0xffd30f0f);
					}
				} else {
					setErrorMsg(errorMsg, 0xffd30f0f);
				}
			} else {
				String errorMsg = NMSDErrorMessage.getErrorMessage(errorCode, "인증번호를 불러올 수 없습니다.");
				setErrorMsg(errorMsg, 0xffd30f0f);
			}
		}
		break;
		// Verification code check result
		case 10054: {
			// On a successful check the overlay stays shown, because the duplicate-ID request
			// follows. Every failure path hides it.
			if (errorCode == 0) {
				MobilePossessionVerification verification = (MobilePossessionVerification)e;
			
				int error = Integer.parseInt(params[0]);
				String errorMsg = params[1];
				if(error == 0) {
					// "MOBILENUM00" means the code matched. The ID saved in m_accountInfo at join
					// goes on to the duplicate check.
					if(verification.resultCode.equals("MOBILENUM00")) {
						NetmarbleS.reqDuplicatedCheckID(m_accountInfo.userID);
					} else {
						setErrorMsg(verification.resultMessage, 0xffd30f0f);
						m_loadingManager.setLoaded(true);
						m_loadingManager.getRootLayout().setEnabled(true);
					}
				} else {
					setErrorMsg(errorMsg, 0xffd30f0f);
					m_loadingManager.setLoaded(true);
					m_loadingManager.getRootLayout().setEnabled(true);
				}
			} else {
				m_loadingManager.setLoaded(true);
				m_loadingManager.getRootLayout().setEnabled(true);
				String errorMsg = NMSDErrorMessage.getErrorMessage(errorCode, "인증번호 확인에 실패하였습니다.");
				setErrorMsg(errorMsg, 0xffd30f0f);
			}
		}
		break;
		default:
			break;
		}
    }

	/**
	 * Resets the form state for a new sign-up. It creates fresh verification and account objects
	 * and clears the code-received flag. Text already typed in the edit boxes is not cleared.
	 */
	@Override
	public void open() 
	{
		m_platformManager.setListener(this);

		m_birthdate = "";
		m_year = 1990;
		m_month = 1;
		m_day = 1;
		m_bRecvVerificationCode = false;
		m_verification = new MobilePossessionVerification();
		m_accountInfo = new SimpleAccountInfo();
        
		// update() disables join and hides the banner, so the form starts with no error shown.
		update();
	}

	/**
	 * Disables join until a code is received and the agreement box is ticked, and hides the error
	 * banner.
	 */
	public void update() 
	{
		m_btnJoin.setEnabled(false);
		m_llHead.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) 
	{
		// Clicks are ignored while the loading overlay is showing, so the same request cannot be
		// sent twice.
		if(NMSDLoadingManager.isProgressShowing())
			return;		
		if (v.equals(m_editBirthdate)) {
			// The picker opens on the last chosen date, or on the defaults from open(). Its months
			// are 0-based, so m_month - 1 goes in and monthOfYear + 1 comes out. For example,
			// picking March gives 2, which is stored as 3.
			DatePickerDialog datedlgEditBirthdate = new DatePickerDialog(
			getContext(),
			new DatePickerDialog.OnDateSetListener() 
			{
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) 
				{
					setBirthdateText(year, monthOfYear + 1, dayOfMonth);
				}
			}, m_year, m_month - 1, m_day);
			datedlgEditBirthdate.show();
			// The dialog buttons exist only after show(). Focus goes to the positive button.
			datedlgEditBirthdate.getButton(DatePickerDialog.BUTTON_POSITIVE).requestFocus();
		} else if (v.equals(m_btnSendVerificationCode)) {
			String phoneNumber = m_editPhoneNumber.getText().toString();
			if (phoneNumber != null && !phoneNumber.equals("")) {
				// Any spinner item not matched below leaves the code empty, and the "choose a
				// carrier" message is shown instead.
				String mobileCorp = (String)m_spinnerMobileCorp.getSelectedItem();
				String tmpMobileCorp = "";
				if(mobileCorp.equals("KT")) {
					tmpMobileCorp = "KT";
				} else if(mobileCorp.equals("SKT")) {
					tmpMobileCorp = "SKT";
				} else if(mobileCorp.equals("LG U+")) {
					tmpMobileCorp = "LGT";
				}
				if(tmpMobileCorp != null && !tmpMobileCorp.equals("")) {
					MobilePossessionVerification verification = new MobilePossessionVerification();
					verification.phoneNumber = phoneNumber;
					verification.mobileCorp = tmpMobileCorp;
					verification.verificationServiceCode = "JoinSimpleUser";
					// The IP field is sent as a single space.
					verification.userIp = " ";
					// The overlay stays shown until the send-code result arrives.
					m_loadingManager.setLoaded(false);
					m_loadingManager.getRootLayout().setEnabled(false);
					NetmarbleS.reqSendVerificationSMS(verification);					
					NMSDManager.sendRDCode(201207210082L); 
				} else {
					setErrorMsg("통신사를 선택해 주세요.", 0xffd30f0f);
				}
			} else {
				setErrorMsg("휴대전화 번호를 입력해 주세요.", 0xffd30f0f);
			}
		} else if (v.equals(m_btnJoin)) {
			// The checks run in this order: ID present, ID length 4 to 12 after trim, ID
			// characters, password present, password length 8 to 15, passwords match, birthdate
			// picked, birthdate not after today, phone present, code present, agreement ticked.
			// The first failure shows its message and stops.
			String simpleID = m_editUserID.getText().toString();
			simpleID = simpleID.trim();
			if (simpleID != null && !simpleID.equals("")) {
				int length = simpleID.length();
					if(length >= 4 && length <= 12) {
						if(!isValidID(simpleID)) {
							setErrorMsg("아이디에 한글, 특수문자, 공백은 사용하실 수 없습니다.", 0xffd30f0f);
						} else {
							String password = m_editPassword.getText().toString();
							String passwordCheck = m_editPasswordCheck.getText().toString();
							if (password != null && !password.equals("")) {
								length = password.length();
								if (length >= 8 && length <= 15) {
									if (passwordCheck != null && password.equals(passwordCheck)) {
										if (m_birthdate == null || m_birthdate.equals("")) {
											setErrorMsg("생년월일을 입력해 주세요.", 0xffd30f0f);
										} else {
											// A positive result means the birthdate string sorts
											// after today's date, so the birthdate is rejected.
											int result = m_birthdate.compareTo (m_curDate);
											if (result > 0) {
												setErrorMsg("유효하지 않은 생년월일입니다.", 0xffd30f0f);
											} else {
												String phoneNumber = m_editPhoneNumber.getText().toString();
												if (phoneNumber != null && !phoneNumber.equals("")) {
													String smsNumber = m_editVerificationCode.getText().toString();
													if (smsNumber != null && !smsNumber.equals("")) {
														if (!m_llCheckAgree.isChecked()) {
															setErrorMsg("약관 및 개인정보취급방침에 동의해 주세요.", 0xffd30f0f);
														} else {
															// The account fields are saved here for the later
															// duplicate-check and create steps. The typed code
															// is added to the data copied from the send result,
															// and then the check request starts the chain.
															m_accountInfo.userID = simpleID;
															m_accountInfo.password = password;
															m_accountInfo.birthday = m_birthdate;
															m_accountInfo.mobileNumber = phoneNumber;
															m_verification.smsNumber = smsNumber;
															m_loadingManager.setLoaded(false);
															m_loadingManager.getRootLayout().setEnabled(false);
															NetmarbleS.reqCheckVerificationSMSCode(m_verification);
															NMSDManager.sendRDCode(201207210083L); 
														}
													} else {
														setErrorMsg("인증번호를 입력해 주세요.", 0xffd30f0f);
													}
												} else {
													setErrorMsg("휴대전화 번호를 입력해 주세요.", 0xffd30f0f);
												}
											}
										}
									} else {
										setErrorMsg("비밀번호와 비밀번호 확인이 일치하지 않습니다.", 0xffd30f0f);
									}
								} else {
									setErrorMsg("비밀번호는 8~15자 사이로 입력해주세요.", 0xffd30f0f);
								}
							} else {
								setErrorMsg("비밀번호를 입력해 주세요.", 0xffd30f0f);
							}
						}
					} else {
						setErrorMsg("아이디는 4~12자 사이로 입력해주세요.", 0xffd30f0f);
					}
			} else {
				setErrorMsg("아이디를 입력해 주세요.", 0xffd30f0f);
			}
		}
	}

	// Allows only ASCII letters, digits and underscore
	private boolean isValidID(String id) {
		char ch;

		for(int i=0; i<id.length(); i++) {
			ch = id.charAt(i);
			if(ch < 'a' || ch > 'z') {
				if(ch < 'A' || ch > 'Z') {
					if(ch < '0' || ch > '9') {
						if(ch != '_') {
							return false;
						}
					}
				}
			}
		}
		return true;
	}

	/**
	 * Replaces the banner text and colour, shows the banner and scrolls to the top so the message
	 * is visible. Once shown, the banner stays visible until update() hides it.
	 */
	private void setErrorMsg(String msg, int color)
	{
		m_headTextView.setText(msg);
		m_headTextView.setTextColor(color);
		m_llHead.setVisibility(View.VISIBLE);
		m_scrContent.scrollTo(0, 0);
	}

	/**
	 * The date is shown with space padding but stored with zero padding. Month 3 and day 7 appear
	 * as " 3" and " 7" in the box, but as "03" and "07" in m_birthdate, so a four-digit year gives
	 * the eight digits compared with m_curDate.
	 */
	private void setBirthdateText(int year, int month, int day)
	{
		String birthdate = String.format("%d년 %2d월 %2d일", year, month, day);
		m_birthdate = String.format("%d%02d%02d", year, month, day);
		m_year = year;
		m_month = month;
		m_day = day;
		m_editBirthdate.setText(birthdate);
	}

	/**
	 * Back ends the screen the same way a successful sign-up does, through the head manager and
	 * then finish.
	 */
	@Override
	public void onBackPressed() 
	{
		m_headManager.endActivity(getActivity());
		this.finish(0);
	}	

	/**
	 * Returning from another activity calls open(), which resets the sign-up state and hides the
	 * banner.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		open();
	}

	/**
	 * Returning false means no options menu is shown for this screen.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		return false;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) 
	{
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		return false;
	}
}
