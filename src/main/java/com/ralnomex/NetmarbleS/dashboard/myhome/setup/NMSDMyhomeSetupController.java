/*
 * Builds and runs the "My Home" settings screen. The constructor assembles a header, a loading
 * overlay and a scrolling vertical list. The list holds rows chosen by
 * NMSDManager.getAccountType(), a bottom row of link buttons and a customer-center strip. open()
 * and update() show the loading state, register this controller as the NMSDConnectManager listener
 * and, for nonzero account types, request the blocked-buddy list. Platform results come back
 * through onPlatformResult: it fills in the block count, turns a successful logout into a jump to
 * the login activity, and reloads the screen after message 10019. onClick sends taps to
 * sub-activities, dialogs or a logout confirmation, and every activity result re-runs open() so
 * the block count is fetched again.
 */
package com.ralnomex.NetmarbleS.dashboard.myhome.setup;

import Magpie.SS.Buddy.BlackBuddyInfoList;
import Magpie.SS.IDarMsg;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralnomex.NetmarbleS.NetmarbleS;
import com.ralnomex.NetmarbleS.dashboard.NMSDConstants;
import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDConnectListener;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDConnectManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDHeadManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NetmarbleSListener;
import com.ralnomex.NetmarbleS.dashboard.commons.util.NMSDErrorMessage;
import com.ralnomex.NetmarbleS.dashboard.login.NMSDLoginActivity;
import com.ralnomex.NetmarbleS.dashboard.login.mapping.NMSDMappingActivity;
import com.ralnomex.NetmarbleS.dashboard.login.privacy.NMSDPrivacyPolicyActivity;
import com.ralnomex.NetmarbleS.dashboard.login.provision.NMSDProvisionActivity;
import com.ralnomex.NetmarbleS.dashboard.myhome.setup.block.NMSDMyhomeSetupBlockActivity;
import com.ralnomex.NetmarbleS.dashboard.myhome.setup.faq.NMSDMyhomeSetupFAQActivity;
import com.ralnomex.NetmarbleS.dashboard.myhome.setup.notice.NMSDMyhomeSetupNoticeActivity;
import com.ralnomex.NetmarbleS.dashboard.myhome.setup.password.NMSDModifyPasswordActivity;
import com.ralnomex.NetmarbleS.dashboard.myhome.setup.phone.NMSDModifyPhoneNumberActivity;
import com.ralnomex.NetmarbleS.dashboard.myhome.setup.privacy.NMSDMyhomeSetupPrivacyActivity;
import com.ralnomex.NetmarbleS.dashboard.myhome.setup.profile.NMSDMyhomeSetupProfileActivity;
import com.ralnomex.uilib.controller.SingleViewController;
import com.ralnomex.uilib.view.StrokeTextView;

/**
 * 
 * 마이홈 설정 컨트롤러 클래스 입니다.<br>
 * "마이홈" 화면 중 "설정" 화면에 해당되며, Model은 존재하지 않습니다.<br>
 */
public class NMSDMyhomeSetupController extends SingleViewController implements View.OnClickListener, NMSDConnectListener {

	/**
	 * 헤드매니저
	 */
	private NMSDHeadManager			m_headManager					= null;
	/**
	 * 코어로 부터의 이벤트 리스너를 등록하는 매니저
	 */
	private NMSDConnectManager		m_platformManager				= null;
	/**
	 * 로딩매니저
	 */
	private NMSDLoadingManager		m_loadingManager				= null;
	/**
	 * 컨트롤의 최상위 LinearLayout
	 */
	private LinearLayout			m_llContentRoot					= null;
	/**
	 * 계정에서 프로필 버튼
	 */
	private Button					m_btnProfile					= null;
	/**
	 * 회원정보 토글
	 */
	private Button					m_btnUpdateUserInfo				= null;
	/**
	 * 공지사항 버튼
	 */
	private Button					m_btnNotice						= null;
	/**
	 * 자주 묻는 질문 버튼
	 */
	private Button					m_btnHelp						= null;
	/**
	 * 알림 버튼
	 */
	private Button					m_btnNotification				= null;
	/**
	 * 쪽지 수신 버튼
	 */
	private Button					m_btnReceiveMemo				= null;
	/**
	 * 차단 버튼
	 */
	private Button					m_btnBlock						= null;
	/**
	 * 버전정보 버튼
	 */
	private Button					m_btnVersion					= null;
	/**
	 * 넷마블 버튼
	 */
	private Button					m_btnNetmarble					= null;
	/**
	 * 이용약관 버튼
	 */
	private Button					m_btnTermsOfUse					= null;
	/**
	 * 개인정보취급방침 버튼
	 */
	private Button					m_btnPrivacyPolicy				= null;
	/**
	 * 개인정보보호정책 버튼
	 */
	private Button					m_btnOpenPersonalInfo			= null;
	/**
	 * 버전TextView
	 */
	private StrokeTextView			m_txtVersion					= null;
	/**
	 * 알림TextView
	 */
	private StrokeTextView			m_txtNotification				= null;
	/**
	 * 쪽지수신TextView
	 */
	private StrokeTextView			m_txtReceiveMemo				= null;
	/**
	 * 차단TextView
	 */
	private StrokeTextView			m_txtBlock						= null;
	/**
	 * 알림설정다이얼로그
	 */
	private AlertDialog				m_dlgNotification				= null;
	/**
	 * 쪽지수신설정다이얼로그
	 */
	private AlertDialog				m_dlgReceiveMemo				= null;
	/**
	 * 인스턴트 계정 전환 버튼
	 */
	private Button					m_btnMappingInstantID			= null;
	/**
	 * 로그아웃 버튼
	 */
	private Button					m_btnLogout						= null;
	/**
	 * 고객센터 TextView
	 */
	private TextView				m_txtCS							= null;
	/**
	 * 넷마블아이디, 간편아이디 다이얼로그
	 */
	private Dialog					m_dlgMappingInstantID			= null;
	/**
	 * 회원정보수정 다이얼로그
	 */
	private Dialog					m_dlgUpdateUserInfo				= null;
	/**
	 * 알림설정선택(켜짐/꺼짐)
	 */
	private final String[]			m_aStrNotification				= { "켜짐", "꺼짐" };
	/**
	 * 쪽지수신설정선택(전체회원/친구)
	 */
	private final String[]			m_aStrReceiveMemo				= { "전체 회원", "친구" };
	/**
	 * 알림선택 인덱스
	 */
	private int						m_iNotificationType				= 0;
	/**
	 * 쪽지수신 선택 인덱스
	 */
	private int						m_iReceiveMemoType				= 0;

	/**
	 * 마이홈 설정 컨트롤러의 생성자입니다.
	 * 
	 * 마이홈의 설정화면에 해당되는 화면을 생성합니다.
	 * 
	 * @param activity
	 *            설정화면을 구성할 Activity
	 */
	public NMSDMyhomeSetupController(Activity activity) {
		// The superclass must be built first, because getSubLayout(), getRootLayout(),
		// getContext() and getActivity() are used by every later step.
		super(activity);

		// The scroll view lets the rows scroll when they are taller than the screen; a ScrollView
		// holds a single child, so all rows go into m_llContentRoot, added at the end of this
		// block.
		ScrollView scrollInner = new ScrollView(activity);
		scrollInner.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		this.getSubLayout().addView(scrollInner);

		// The manager is created here but gets its listener only in open() and update(), so
		// platform results reach this controller only after open() has run.
		m_platformManager = new NMSDConnectManager(this.getContext());

		m_llContentRoot = new LinearLayout(this.getContext());
		m_llContentRoot.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		m_llContentRoot.setGravity(Gravity.TOP);
		m_llContentRoot.setOrientation(LinearLayout.VERTICAL);
		scrollInner.addView(m_llContentRoot);

		m_loadingManager = new NMSDLoadingManager(this.getActivity());
		// The loading overlay is added to the sub layout after the scroll view, as a sibling of
		// the content rather than inside it.
		this.getSubLayout().addView(m_loadingManager.getRootLayout());

		m_headManager = new NMSDHeadManager(this.getActivity());
		m_headManager.setText("설정");
		// Index 0 places the header before the sub layout inside the root layout.
		this.getRootLayout().addView(m_headManager.getRootLayout(), 0);

		// 계정에서 넷마블아이디로 전환 버튼
		if (NMSDManager.getAccountType() == 0) {

			// Account type 0 gets only this conversion button at the top of the list; the rows
			// below that test for a nonzero type are left out for it.
			m_btnMappingInstantID = new Button(this.getContext());
			m_btnMappingInstantID.setText("정식계정으로 전환");
			m_btnMappingInstantID.setOnClickListener(this);
			m_btnMappingInstantID.setGravity(Gravity.CENTER);
			// 0x66FFFFFF is white with alpha 0x66 out of 0xFF, about 40 percent opacity, passed as
			// the third of the three colors.
			NMSDStyles.setTextColor(m_btnMappingInstantID, Color.WHITE, Color.WHITE, 0x66FFFFFF);
			m_btnMappingInstantID.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			m_btnMappingInstantID.setBackgroundDrawable(NMSDResources.getSquareButtonDrawable(this.getContext()));
			// getPx converts the dp amounts to pixels for this activity; the button gets 9 dp of
			// padding on every side and 10/20 dp horizontal and vertical margins.
			m_btnMappingInstantID.setPadding(NMSDStyles.getPx(9, activity), NMSDStyles.getPx(9, activity), NMSDStyles.getPx(9, activity), NMSDStyles
					.getPx(9, activity));

			LinearLayout.LayoutParams btnMappingParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			btnMappingParams.setMargins(NMSDStyles.getPx(10, activity), NMSDStyles.getPx(20, activity), NMSDStyles.getPx(10, activity), NMSDStyles.getPx(
					20, activity));
			m_btnMappingInstantID.setLayoutParams(btnMappingParams);

			m_llContentRoot.addView(m_btnMappingInstantID);
		}

		// 계정 로그인이 아니면 프로필 버튼을 표시하지 않는다.
		if (NMSDManager.getAccountType() != 0) {
			{
				// Each list row follows the same pattern: a FrameLayout with the setup frame style
				// wraps a styled Button, and the frame, not the button, is added to the list.
				FrameLayout btnProfileLayout = new FrameLayout(this.getContext());
				NMSDStyles.setSetupFrameStyle(this.getActivity(), btnProfileLayout);

				m_btnProfile = new Button(this.getContext());
				m_btnProfile.setText("프로필");
				m_btnProfile.setOnClickListener(this);
				NMSDStyles.setSetupButtonStyle(this.getActivity(), m_btnProfile);
				btnProfileLayout.addView(m_btnProfile);

				m_llContentRoot.addView(btnProfileLayout);
			}
		}

		// Only account type 1 gets the member-info row; for other types m_btnUpdateUserInfo stays
		// null.
		if (NMSDManager.getAccountType() == 1) {
			{
				FrameLayout btnUpdateUserInfoLayout = new FrameLayout(this.getContext());
				NMSDStyles.setSetupFrameStyle(this.getActivity(), btnUpdateUserInfoLayout);

				m_btnUpdateUserInfo = new Button(this.getContext());
				m_btnUpdateUserInfo.setText("회원정보 변경");
				m_btnUpdateUserInfo.setOnClickListener(this);
				NMSDStyles.setSetupButtonStyle(this.getActivity(), m_btnUpdateUserInfo);
				btnUpdateUserInfoLayout.addView(m_btnUpdateUserInfo);

				m_llContentRoot.addView(btnUpdateUserInfoLayout);
			}
		}

		{
			FrameLayout btnNoticeLayout = new FrameLayout(this.getContext());
			NMSDStyles.setSetupFrameStyle(this.getActivity(), btnNoticeLayout);

			m_btnNotice = new Button(this.getContext());
			m_btnNotice.setText("공지사항");
			m_btnNotice.setOnClickListener(this);
			NMSDStyles.setSetupButtonStyle(this.getActivity(), m_btnNotice);
			btnNoticeLayout.addView(m_btnNotice);

			m_llContentRoot.addView(btnNoticeLayout);
		}

		{
			FrameLayout btnHelpLayout = new FrameLayout(this.getContext());
			NMSDStyles.setSetupFrameStyle(this.getActivity(), btnHelpLayout);

			m_btnHelp = new Button(this.getContext());
			m_btnHelp.setText("자주 묻는 질문");
			m_btnHelp.setOnClickListener(this);
			NMSDStyles.setSetupButtonStyle(this.getActivity(), m_btnHelp);
			btnHelpLayout.addView(m_btnHelp);

			m_llContentRoot.addView(btnHelpLayout);
		}

		{
			FrameLayout btnVersionLayout = new FrameLayout(this.getContext());
			NMSDStyles.setSetupFrameStyle(this.getActivity(), btnVersionLayout);

			// This row gets no click listener, so tapping it never reaches onClick; the no-arrow
			// style matches the fact that it opens nothing.
			m_btnVersion = new Button(this.getContext());
			m_btnVersion.setText("버전 정보");
			NMSDStyles.setSetupButtonNoArrowStyle(this.getActivity(), m_btnVersion);
			btnVersionLayout.addView(m_btnVersion);

			m_txtVersion = new StrokeTextView(this.getContext());
			// The version text is a fixed literal set here, not read from the package at run time.
			m_txtVersion.setText("1.0.6");
			NMSDStyles.setSetupTextNoArrowStyle(this.getActivity(), m_txtVersion);
			btnVersionLayout.addView(m_txtVersion);

			m_llContentRoot.addView(btnVersionLayout);
		}

		if (NMSDManager.getAccountType() != 0) {

			{
				FrameLayout btnBlockLayout = new FrameLayout(this.getContext());
				NMSDStyles.setSetupFrameStyle(this.getActivity(), btnBlockLayout);

				// m_btnBlock and m_txtBlock are created only for nonzero account types;
				// _setContent checks m_txtBlock for null for this reason.
				m_btnBlock = new Button(this.getContext());
				m_btnBlock.setText("차단");
				m_btnBlock.setOnClickListener(this);
				NMSDStyles.setSetupButtonStyle(this.getActivity(), m_btnBlock);
				btnBlockLayout.addView(m_btnBlock);

				m_txtBlock = new StrokeTextView(this.getContext());
				// m_txtBlock starts empty and gets its "N명" count only after the blocked-buddy
				// list arrives through _setContent.
				NMSDStyles.setSetupTextStyle(this.getActivity(), m_txtBlock);
				btnBlockLayout.addView(m_txtBlock);

				m_llContentRoot.addView(btnBlockLayout);
			}
		}

		if (NMSDManager.getAccountType() != 0) {
			{
				// The logout button uses the same styling, padding and margins as the conversion
				// button; the two account-type tests are complementary, so exactly one of the two
				// buttons is shown.
				m_btnLogout = new Button(this.getContext());
				m_btnLogout.setText("로그아웃");
				m_btnLogout.setOnClickListener(this);
				m_btnLogout.setGravity(Gravity.CENTER);
				NMSDStyles.setTextColor(m_btnLogout, Color.WHITE, Color.WHITE, 0x66FFFFFF);
				m_btnLogout.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				m_btnLogout.setBackgroundDrawable(NMSDResources.getSquareButtonDrawable(this.getContext()));
				m_btnLogout.setPadding(NMSDStyles.getPx(9, activity), NMSDStyles.getPx(9, activity), NMSDStyles.getPx(9, activity), NMSDStyles.getPx(9,
						activity));

				LinearLayout.LayoutParams btnLogoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				btnLogoutParams.setMargins(NMSDStyles.getPx(10, activity), NMSDStyles.getPx(20, activity), NMSDStyles.getPx(10, activity), NMSDStyles.getPx(
						20, activity));
				m_btnLogout.setLayoutParams(btnLogoutParams);

				m_llContentRoot.addView(m_btnLogout);
			}
		}

		// The bottom row lays out three link buttons side by side, with a spacer TextView between
		// each pair, and is centered with 12 dp of top and bottom padding.
		LinearLayout llBottomBtns = new LinearLayout(this.getContext());
		llBottomBtns.setOrientation(LinearLayout.HORIZONTAL);
		llBottomBtns.setGravity(Gravity.CENTER);
		llBottomBtns.setPadding(0, NMSDStyles.getPx(12, activity), 0, NMSDStyles.getPx(12, activity));

		{
			m_btnNetmarble = new Button(this.getContext());
			m_btnNetmarble.setText("넷마블");
			m_btnNetmarble.setOnClickListener(this);
			NMSDStyles.setSetupBottomButtonStyle(this.getActivity(), m_btnNetmarble);

			llBottomBtns.addView(m_btnNetmarble);
		}

		{

			// Each spacer is a new TextView, because one view instance cannot be added to a parent
			// twice.
			TextView txtSpace = new TextView(activity);
			NMSDStyles.setSetupBottomTextStyle(this.getActivity(), txtSpace);

			llBottomBtns.addView(txtSpace);
		}

		{
			m_btnTermsOfUse = new Button(this.getContext());
			m_btnTermsOfUse.setText("이용약관");
			m_btnTermsOfUse.setOnClickListener(this);
			NMSDStyles.setSetupBottomButtonStyle(this.getActivity(), m_btnTermsOfUse);

			llBottomBtns.addView(m_btnTermsOfUse);
		}

		{

			TextView txtSpace = new TextView(activity);
			NMSDStyles.setSetupBottomTextStyle(this.getActivity(), txtSpace);

			llBottomBtns.addView(txtSpace);
		}

		{
			m_btnPrivacyPolicy = new Button(this.getContext());
			m_btnPrivacyPolicy.setText("개인정보취급방침");
			m_btnPrivacyPolicy.setOnClickListener(this);
			NMSDStyles.setSetupBottomButtonStyle(this.getActivity(), m_btnPrivacyPolicy);

			llBottomBtns.addView(m_btnPrivacyPolicy);
		}

		// The bottom links are added after every list row and before the customer-center strip,
		// which is the last child of the list.
		m_llContentRoot.addView(llBottomBtns);

		{

			// The strip has 10 dp side margins and no vertical margin, and it centers a text label
			// followed by an image from NMSDResources.getCSPhoneNumber.
			LinearLayout llCS = new LinearLayout(this.getContext());

			LinearLayout.LayoutParams paramsCS = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			paramsCS.setMargins(NMSDStyles.getPx(10, activity), 0, NMSDStyles.getPx(10, activity), 0);
			llCS.setLayoutParams(paramsCS);

			llCS.setBackgroundDrawable(NMSDResources.getCommonSquareDrawable(this.getContext()));
			llCS.setGravity(Gravity.CENTER);
			llCS.setOrientation(LinearLayout.HORIZONTAL);
			m_llContentRoot.addView(llCS);

			m_txtCS = new TextView(this.getContext());
			m_txtCS.setText("고객센터");
			m_txtCS.setGravity(Gravity.CENTER);
			m_txtCS.setTextColor(Color.BLACK);
			m_txtCS.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			// The 20 dp right padding is the gap between the label and the image next to it.
			m_txtCS.setPadding(0, 0, NMSDStyles.getPx(20, activity), 0);
			LinearLayout.LayoutParams paramsCS_Text = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			m_txtCS.setLayoutParams(paramsCS_Text);
			llCS.addView(m_txtCS);

			ImageView imgCSPhoneNumber = new ImageView(this.getContext());
			imgCSPhoneNumber.setImageDrawable(NMSDResources.getCSPhoneNumber(this.getContext()));
			imgCSPhoneNumber.setPadding(0, 0, 0, 0);
			LinearLayout.LayoutParams paramsCSPN = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			imgCSPhoneNumber.setLayoutParams(paramsCSPN);
			llCS.addView(imgCSPhoneNumber);
		}

		// The root and sub layout styles are applied after all children are in place.
		NMSDStyles.setRootViewStyle(activity, this.getRootLayout());
		NMSDStyles.setRootInnerViewStyle(activity, this.getSubLayout());

		// The root layout already holds the header at index 0 and the sub layout, so it becomes
		// the whole screen.
		this.setContentView(this.getRootLayout());
	}

	/**
	 * 컨트롤의 초기화 메소드입니다.
	 */
	@Override
	public void open() {

		// open() sets these two before update(), and update() sets them again, so update() also
		// works when called on its own.
		m_loadingManager.setLoaded(false);
		m_platformManager.setListener(this);

		update();
	}

	/**
	 * Only message 10310 reaches this method. On success with a non-null message, e must be a
	 * BlackBuddyInfoList, and the row shows its entry count, so 3 entries give "3명". Any nonzero
	 * error code or null message shows "0명". Both paths end the loading state on the sub layout.
	 */
	private void _setContent(int msgid, int errorCode, IDarMsg e, String... params) {
		if (errorCode == 0 && e != null) {
			BlackBuddyInfoList blackList = (BlackBuddyInfoList) e;
			m_loadingManager.setLoaded(true, this.getSubLayout());

			if (m_txtBlock != null) {
				m_txtBlock.setText(String.format("%d명", blackList.infos.size()));
			}
		} else {
			m_loadingManager.setLoaded(true, this.getSubLayout());
			if (m_txtBlock != null) {
				m_txtBlock.setText("0명");
			}
		}
	}

	/**
	 * The dialog is built on the first call and reused after that, so its initially checked item
	 * is m_iNotificationType as it was at creation. Every index takes the single default branch:
	 * it stores the index, copies the matching label from m_aStrNotification and closes the
	 * dialog.
	 */
	private void _askNotification() {
		if (m_dlgNotification == null) {
			m_dlgNotification = new AlertDialog.Builder(this.getContext()).setTitle("알림")
					.setSingleChoiceItems(m_aStrNotification, m_iNotificationType, new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int item) {
							switch (item) {
							default:
								m_iNotificationType = item;
								m_txtNotification.setText(m_aStrNotification[item]);
								dialog.dismiss();
								break;
							}
						}
					}).create();
		}

		m_dlgNotification.show();
	}

	/**
	 * This works the same way as _askNotification, but for the receive-memo choice,
	 * m_iReceiveMemoType and m_aStrReceiveMemo; the dialog is also created once and reused.
	 */
	private void _askReceiveMemo() {
		if (m_dlgReceiveMemo == null) {
			m_dlgReceiveMemo = new AlertDialog.Builder(this.getContext()).setTitle("쪽지 수신")
					.setSingleChoiceItems(m_aStrReceiveMemo, m_iReceiveMemoType, new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int item) {
							switch (item) {
							default:
								m_iReceiveMemoType = item;
								m_txtReceiveMemo.setText(m_aStrReceiveMemo[item]);
								dialog.dismiss();
								break;
							}
						}
					}).create();
		}

		m_dlgReceiveMemo.show();
	}

	protected void actRightButton() {
	}

	/**
	 * 컨트롤의 화면 갱신 메소드입니다. 현재 화면을 다시 구성합니다.
	 */
	public void update() {
		// Account type 0 has no block row, so nothing is requested and the loading state ends at
		// once.
		m_loadingManager.setLoaded(false);
		m_platformManager.setListener(this);

		if (NMSDManager.getAccountType() != 0) {
			// The reply arrives later through onPlatformResult with message id 10310; loading
			// stays on until then.
			NetmarbleS.reqBlackBuddyList();
		} else {
			m_loadingManager.setLoaded(true, this.getSubLayout());
		}
	}

	/**
	 * 코어 연동 매니저를 통해 전달된 메시지 객체들을 처리하는 메소드입니다.
	 */
	@Override
	public void onPlatformResult(int msgid, int errorCode, IDarMsg e, String... params) {

		// errorMsg is filled only in the failed-logout branch.
		String errorMsg = null;

		switch (msgid) {
		case 10310:
			_setContent(msgid, errorCode, e, params);
			break;
		case 10011:
			if (errorCode == 0) {
				// The dashboard is closed and the user id and nickname are cleared before the
				// login activity starts; getAccountType() is read after close().
				NMSDManager.close(this.getActivity());
				NMSDManager.setUserId("");
				NMSDManager.setUserNickName("");

				int nAccountType = NMSDManager.getAccountType();
				String strMappingNetmarbleID = NetmarbleS.getNetmarbleID();
				Activity activity = this.getActivity();
				Intent intent = new Intent(activity, NMSDLoginActivity.class);
				// Account types 0 and 1 send nm_login_select 0, type 2 sends 1, and any other type
				// sends no nm_login_select extra at all.
				switch (nAccountType) {
				case 0:
				case 1:
					intent.putExtra("nm_login_select", 0);
					break;
				case 2:
					intent.putExtra("nm_login_select", 1);
					break;
				}
				intent.putExtra("nm_user_id", strMappingNetmarbleID);
				// The login activity is started from the host activity with request code 0, and
				// nm_user_id carries the id from NetmarbleS.getNetmarbleID().
				activity.startActivityForResult(intent, 0);

			} else {
				// If the error code has no message, the fixed Korean text is used as the fallback
				// and shown as a centered toast.
				errorMsg = NMSDErrorMessage.getErrorMessage(errorCode, "로그아웃이 되지 않았습니다. 잠시 후 다시 시도해 주세요.");
				NMSDErrorMessage.showErrorMessageByToast(this.getContext(), errorMsg, 3, Gravity.CENTER);
			}
			break;
			
		case 10019:
			if (errorCode == 0) {
				NetmarbleSListener listener = NMSDManager.getListener();
				if (listener != null) {
					// The host listener, when one is set, gets event 10012 with the same zero
					// error code and no message object.
					listener.onNetmarbleSEvent(10012, errorCode, null);
				}

				NMSDManager.setLoginComplete(true);
				
				// After login is marked complete, open() re-registers the listener and reloads the
				// block count; a nonzero error code for 10019 is ignored.
				open();
			}
			break;		

		default:
			break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent data) {
		// The request code, result code and data are not checked, so any returning activity
		// triggers a full reload through open().
		open();
	}

	@Override
	public void onBackPressed() {
		// The header manager ends the activity before finish(0) closes this controller.
		m_headManager.endActivity(this.getActivity());
		this.finish(0);
	}

	/**
	 * 로딩 중이 아닐 때 클릭한 버튼에 해당하는 동작을 수행합니다.
	 */
	public void onClick(View v) {
		// NMSDLoadingManager.isProgressShowing() is a static check; while it returns true, every
		// tap is dropped without any response.
		if (NMSDLoadingManager.isProgressShowing() == false) {
			// Each branch compares the tapped view with a field. Fields never created for the
			// current account type stay null, and v.equals(null) is false, so those branches
			// cannot match.
			if (v.equals(m_btnMappingInstantID)) {

				onClickMappingInstantID();
				// Most branches act first and then report a fixed code through
				// NMSDManager.sendRDCode.
				NMSDManager.sendRDCode(201207210132L);

			} else if (v.equals(m_btnProfile)) {
				Intent intent = new Intent(this.getContext(), NMSDMyhomeSetupProfileActivity.class);
				// Screens started here with startActivityForResult come back through
				// onActivityResult, which calls open() again.
				this.startActivityForResult(intent, 0);
				NMSDManager.sendRDCode(201207210100L);
			} else if (v.equals(m_btnUpdateUserInfo)) {
				//회원정보변경
				onClickUpdateUserInfo();
				NMSDManager.sendRDCode(201207210101L);
			} else if (v.equals(m_btnNotice)) {

				Intent intent = new Intent(this.getContext(), NMSDMyhomeSetupNoticeActivity.class);
				this.startActivityForResult(intent, 0);
				NMSDManager.sendRDCode(201207210102L);
			} else if (v.equals(m_btnHelp)) {

				Intent intent = new Intent(this.getContext(), NMSDMyhomeSetupFAQActivity.class);
				this.startActivityForResult(intent, 0);
				NMSDManager.sendRDCode(201207210103L);
			} else if (v.equals(m_btnNotification)) {

				_askNotification();
			} else if (v.equals(m_btnReceiveMemo)) {

				_askReceiveMemo();
			} else if (v.equals(m_btnBlock)) {

				Intent intent = new Intent(this.getContext(), NMSDMyhomeSetupBlockActivity.class);
				this.startActivityForResult(intent, 0);
				NMSDManager.sendRDCode(201207210104L);
			} else if (v.equals(m_btnOpenPersonalInfo)) {
				Intent intent = new Intent(this.getContext(), NMSDMyhomeSetupPrivacyActivity.class);
				this.startActivityForResult(intent, 0);
			} else if (v.equals(m_btnNetmarble)) {

				// ACTION_VIEW with the URL from NMSDConstants.getNetmarbleUrl() passes the link to
				// whatever app handles it, normally a browser.
				this.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(NMSDConstants.getNetmarbleUrl())), 0);
				NMSDManager.sendRDCode(201207210106L);
			} else if (v.equals(m_btnTermsOfUse)) {
				Context context = this.getContext();
				Intent general_info_intent = new Intent(context, NMSDProvisionActivity.class);
				// Terms of use and the privacy policy use context.startActivity with no result
				// request, so coming back from them does not call onActivityResult and does not
				// reload.
				context.startActivity(general_info_intent);
				NMSDManager.sendRDCode(201207210107L);
			} else if (v.equals(m_btnPrivacyPolicy)) {
				Context context = this.getContext();
				Intent ralnomex_intent = new Intent(context, NMSDPrivacyPolicyActivity.class);
				context.startActivity(ralnomex_intent);
				NMSDManager.sendRDCode(201207210108L);
			} else if (v.equals(m_btnLogout)) { //로그아웃 버튼 처리
				// Only the confirm button sends NetmarbleS.reqLogout(). Its outcome comes back as
				// message 10011 in onPlatformResult. Cancel just closes the dialog.
				AlertDialog logoutAlert = new AlertDialog.Builder(this.getContext()).setTitle("로그아웃 하시겠습니까?").setPositiveButton("확인",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {
								NetmarbleS.reqLogout();
								dialog.dismiss();
								NMSDManager.sendRDCode(201207210105L);
							}
						}).setNegativeButton("취소", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();

				logoutAlert.show();
			}
		}
	}

	/**
	 * A new layout with fresh buttons is built on every call, but the dialog is created only when
	 * m_dlgMappingInstantID is null. From the second call on, the layout built here is not shown
	 * and the first call's buttons are reused.
	 */
	private void onClickMappingInstantID() {
		int layoutMargin = NMSDStyles.getPx(5, this.getContext());
		LinearLayout btnLayout = new LinearLayout(this.getContext());
		btnLayout.setOrientation(LinearLayout.VERTICAL);
		btnLayout.setPadding(layoutMargin, layoutMargin, layoutMargin, layoutMargin);

		// Description text view for changing ID part
		TextView txtMappingDesc = new TextView(this.getContext());
		txtMappingDesc.setText("넷마블 로그인 또는 간편아이디로 로그인해주세요. 게임기록은 그대로 저장됩니다.");
		txtMappingDesc.setTextColor(Color.WHITE);
		txtMappingDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		LinearLayout.LayoutParams txtMappingDescParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		txtMappingDescParams.bottomMargin = layoutMargin;
		txtMappingDesc.setLayoutParams(txtMappingDescParams);
		btnLayout.addView(txtMappingDesc);

		// Buttons for changing ID part
		Button btnNetmarble = new Button(this.getContext());
		btnNetmarble.setText("넷마블아이디");
		LinearLayout.LayoutParams btnNetmarbleParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		btnNetmarbleParams.bottomMargin = layoutMargin;
		btnNetmarble.setLayoutParams(btnNetmarbleParams);
		btnNetmarble.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Activity activity = NMSDMyhomeSetupController.this.getActivity();
				Intent intent = new Intent(activity, NMSDMappingActivity.class);
				// The Netmarble-ID choice sends nm_mapping_select 1 and the simple-ID choice sends
				// 0; both start NMSDMappingActivity from the host activity with request code 0.
				intent.putExtra("nm_mapping_select", 1);
				activity.startActivityForResult(intent, 0);
				// The dialog field is set before show() is called, so it is non-null whenever
				// these buttons can be tapped; the null check only guards against misuse.
				if (m_dlgMappingInstantID != null) {
					m_dlgMappingInstantID.dismiss();
				}
			}
		});
		btnLayout.addView(btnNetmarble);

		Button btnSimple = new Button(this.getContext());
		btnSimple.setText("간편아이디");
		btnSimple.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Activity activity = NMSDMyhomeSetupController.this.getActivity();
				Intent intent = new Intent(activity, NMSDMappingActivity.class);
				intent.putExtra("nm_mapping_select", 0);
				activity.startActivityForResult(intent, 0);
				if (m_dlgMappingInstantID != null) {
					m_dlgMappingInstantID.dismiss();
				}
			}
		});
		btnLayout.addView(btnSimple);

		if (m_dlgMappingInstantID == null) {
			m_dlgMappingInstantID = new AlertDialog.Builder(this.getContext()).setView(btnLayout).setNegativeButton("취소",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create();
		}
		m_dlgMappingInstantID.show();

	}

	/**
	 * This follows the same lazy-dialog pattern as onClickMappingInstantID: the layout is rebuilt
	 * on every call, but only the first call's layout ends up inside m_dlgUpdateUserInfo.
	 */
	private void onClickUpdateUserInfo() {
		int layoutMargin = NMSDStyles.getPx(5, this.getContext());
		LinearLayout btnLayout = new LinearLayout(this.getContext());
		btnLayout.setOrientation(LinearLayout.VERTICAL);
		btnLayout.setPadding(layoutMargin, layoutMargin, layoutMargin, layoutMargin);

		// Description text view for updating user info
		TextView txtUpdateUserInfoDesc = new TextView(this.getContext());
		txtUpdateUserInfoDesc.setText("회원정보 변경");
		txtUpdateUserInfoDesc.setTextColor(Color.WHITE);
		txtUpdateUserInfoDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		LinearLayout.LayoutParams txtUpdateUserInfoDescParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		txtUpdateUserInfoDescParams.bottomMargin = layoutMargin;
		txtUpdateUserInfoDesc.setLayoutParams(txtUpdateUserInfoDescParams);
		btnLayout.addView(txtUpdateUserInfoDesc);

		// Buttons for updating user info
		Button btnUpdatePW = new Button(this.getContext());
		btnUpdatePW.setText("비밀번호 변경");
		LinearLayout.LayoutParams btnUpdatePWParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		btnUpdatePWParams.bottomMargin = layoutMargin;
		btnUpdatePW.setLayoutParams(btnUpdatePWParams);
		btnUpdatePW.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Activity activity = NMSDMyhomeSetupController.this.getActivity();
				Intent intent = new Intent(activity, NMSDModifyPasswordActivity.class);
				// The password screen is started from the host activity, then the dialog is closed
				// and a code is sent.
				activity.startActivityForResult(intent, 0);
				if (m_dlgUpdateUserInfo != null) {
					m_dlgUpdateUserInfo.dismiss();
				}
				NMSDManager.sendRDCode(201207230108L);
			}
		});
		btnLayout.addView(btnUpdatePW);

		Button btnUpdatePhoneNumber = new Button(this.getContext());
		btnUpdatePhoneNumber.setText("휴대폰번호 변경");
		btnUpdatePhoneNumber.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Activity activity = NMSDMyhomeSetupController.this.getActivity();
				Intent intent = new Intent(activity, NMSDModifyPhoneNumberActivity.class);
				// nm_phone_verification_need is passed as false when the phone-number screen is
				// opened from settings.
				intent.putExtra("nm_phone_verification_need", false);
				activity.startActivityForResult(intent, 0);
				if (m_dlgUpdateUserInfo != null) {
					m_dlgUpdateUserInfo.dismiss();
				}
				NMSDManager.sendRDCode(201207230110L);
			}
		});
		btnLayout.addView(btnUpdatePhoneNumber);

		if (m_dlgUpdateUserInfo == null) {
			m_dlgUpdateUserInfo = new AlertDialog.Builder(this.getContext()).setView(btnLayout).setNegativeButton("취소",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create();
		}
		m_dlgUpdateUserInfo.show();
	}

	/**
	 * context must be an Activity, or the cast throws ClassCastException. It starts
	 * NMSDMyhomeSetupActivity with request code 0.
	 */
	public static void startSetup(Context context) {
		Activity activity = (Activity) context;
		Intent intent = new Intent(context, NMSDMyhomeSetupActivity.class);
		activity.startActivityForResult(intent, 0);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Context context = this.getContext();
		// The menu has a single item with id 0; its icon is looked up by resource name through
		// NMSDResources.getDrawableId.
		menu.add(Menu.NONE, 0, Menu.NONE, "게임으로 나가기");
		menu.getItem(0).setIcon(NMSDResources.getDrawableId(context, "nm_menu_icon_exit"));

		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Returning true leaves the menu unchanged each time it is shown.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The selected item is not checked, because the only item is the exit entry; any selection
		// closes the dashboard.
		NMSDManager.close(this.getActivity());
		return true;
	}
}
