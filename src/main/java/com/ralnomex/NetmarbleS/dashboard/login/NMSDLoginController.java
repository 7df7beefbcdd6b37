/*
 * Runs the login screen as a three-tab view controller: tab 0 is the simple ID, tab 1 the
 * Netmarble ID and tab 2 the trial, each served by a sub-controller that is created on first use.
 * The class is registered as the NMSDConnectManager listener, so platform replies arrive in
 * onPlatformResult. Each reply either sends the next NetmarbleS request or ends the flow. The
 * normal chain is login, then account type, then one of three steps: the expiry check for guests,
 * the phone-number check, or the nickname step. Success notifies the NMSDManager listener with
 * event 10012, marks login complete, shows a welcome toast and closes the dashboard. Failures are
 * shown on whichever tab getContentNumber reports, and the mapping flag and tokens carry state
 * from one callback to a later one.
 */
package com.ralnomex.NetmarbleS.dashboard.login;

import Magpie.SS.Auth.AccountExpiryDateInfo;
import Magpie.SS.Auth.SignResult;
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
import com.ralnomex.NetmarbleS.dashboard.commons.util.NMSDDate;
import com.ralnomex.NetmarbleS.dashboard.commons.util.NMSDErrorMessage;
import com.ralnomex.NetmarbleS.dashboard.commons.util.NMSDLog;
import com.ralnomex.NetmarbleS.dashboard.login.instant.NMSDLoginInstantController;
import com.ralnomex.NetmarbleS.dashboard.login.mapping.NMSDMappingActivity;
import com.ralnomex.NetmarbleS.dashboard.login.netmarble.NMSDLoginNetmarbleController;
import com.ralnomex.NetmarbleS.dashboard.login.simple.NMSDLoginSimpleController;
import com.ralnomex.NetmarbleS.dashboard.myhome.setup.phone.NMSDModifyPhoneNumberActivity;
import com.ralnomex.uilib.controller.MultiViewController;
import com.ralnomex.uilib.controller.SingleViewController;
import com.ralnomex.uilib.util.ByteLengthFilter;

/**
 * \~korean 로그인을 수행하는 액티비티의 컨트롤러
 *
 */
public class NMSDLoginController extends MultiViewController implements NMSDConnectListener {

    ////// Base Manager
    private NMSDHeadManager m_headManager = null;
    /**
     * Registered as the callback source in the constructor, in open() and in onActivityResult. Its
     * context is used for the mapping dialog, the nickname dialog and the nickname error toasts.
     */
    private NMSDConnectManager m_platformManager = null;

    ////// 로딩
    private NMSDLoadingManager m_loadingManager = null;

    ////// MultiController
    private NMSDLoginSimpleController m_loginSimpleController = null;
    /**
     * The tab controllers stay null until _getController builds them. onPlatformResult
     * dereferences the one that matches the current tab number.
     */
    private NMSDLoginNetmarbleController m_loginNetmarbleController = null;
    private NMSDLoginInstantController m_loginInstantController = null;

    /**
     * Set to true in case 10103 when no instant ID profile exists. The next successful 10010 then
     * calls reqMappingInstantID with the stored tokens instead of reqAccountType. It is cleared on
     * a failed login, on a SignResult error, and when the 10017 mapping succeeds.
     */
    private boolean bMapping = false;
    /**
     * Both tokens come from params[0] and params[1] of case 10103 and are only read when the
     * mapping request is sent.
     */
    private String m_signToken = "";
    private String m_persistentToken = "";

    /**
     * Both are replaced each time setFirstNickName runs. The positive button reads the text from
     * the current m_editNickName.
     */
    private Dialog m_dlgEditNickName = null;
    private EditText m_editNickName = null;

    /**
     * Filled from the "nm_user_id" extra. An empty string means no ID is pre-filled into a tab.
     */
    private String m_netmarbleID = "";

    /**
     * The tab index from the "nm_login_select" extra, 0 by default. setContent compares against it
     * to decide whether to pre-fill the ID.
     */
    private int startContentNumber = 0;

    /**
     * Built on the first call to onClickMappingInstantID and reused on later calls.
     */
    private Dialog m_dlgMappingInstantID = null;

    /**
     * Passes 3 to the superclass, matching the three navigation buttons and the three tab cases in
     * _getController. The intent extras are read before any view is built.
     */
    public NMSDLoginController(Activity activity) {
        super(activity, 3);

        // The hasExtra checks leave the defaults (tab 0, empty ID) when the launching intent omits
        // a key.
        if (getIntent().hasExtra("nm_login_select")) {
            startContentNumber = getIntent().getIntExtra("nm_login_select", 0);
        }
        if (getIntent().hasExtra("nm_user_id")) {
            m_netmarbleID = getIntent().getStringExtra("nm_user_id");
        }

        /**
         * Manager 초기화
         */
        m_platformManager = new NMSDConnectManager(getContext());
        m_platformManager.setListener(this);
        // Marks this connect manager as belonging to the login activity.
        m_platformManager.isLoginActivity = true;

        m_headManager = new NMSDHeadManager(getActivity());
        m_headManager.setText("로그인");

        // Inserting at index 0 places the header bar above every view the superclass already added
        // to the root.
        getRootLayout().addView(m_headManager.getRootLayout(), 0);

        // An empty vertical container fills the sub layout and sits before the loading manager's
        // view.
        LinearLayout llContentRoot = new LinearLayout(activity);
        llContentRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        llContentRoot.setGravity(Gravity.TOP);
        llContentRoot.setOrientation(LinearLayout.VERTICAL);

        getSubLayout().addView(llContentRoot);

        // Button indices match the tab numbers used throughout: 0 is the simple ID, 1 the
        // Netmarble ID, 2 the trial.
        getNaviBtns()[0].setText("간편아이디");
        getNaviBtns()[1].setText("넷마블아이디");
        getNaviBtns()[2].setText("체험하기");

        // The last argument gives each button its position-specific style, 1 to 3 from left to
        // right.
        NMSDStyles.setTopNaviButtonStyle(getActivity(), getNaviBtns()[0], 1);
        NMSDStyles.setTopNaviButtonStyle(getActivity(), getNaviBtns()[1], 2);
        NMSDStyles.setTopNaviButtonStyle(getActivity(), getNaviBtns()[2], 3);

        NMSDStyles.setTopNaviBackgroundStyle(getActivity(), getNaviLayout());

        m_loadingManager = new NMSDLoadingManager(getActivity());
        // The loading view is added after the content container, so it follows it in the sub
        // layout.
        getSubLayout().addView(m_loadingManager.getRootLayout());

        NMSDStyles.setRootViewStyle(activity, getRootLayout());
        NMSDStyles.setRootInnerViewStyle(activity, getSubLayout());

        // The content view is set only after the header, navigation and loading views are
        // attached.
        setContentView(getRootLayout());

        // Selecting the start tab is the last step, so it runs with the whole layout and all
        // managers in place.
        setContentNumber(startContentNumber);
    }

    /**
     * \~korean 메뉴가 선택되었을 때 호출되는 메소드
     */
    @Override
    public void initContent(int num) {
        // 뷰를 등록
        getViews()[num] = _getController(num).getRootLayout();
    }

    /**
     * \~korean 각각의 메뉴가 열릴 때 호출된다.
     * 시작 메뉴인 경우 전달받은 아이디를 입력란에 채운다.
     */
    @Override
    public void setContent(int num) {
        // The superclass switches the view first, and then the tab's controller is opened.
        super.setContent(num);
        // 컨트롤러를 실행시킴
        _getController(num).open();

        // The ID is pre-filled only when the tab being set is the start tab and an ID was passed.
        // For example, nm_login_select=1 with an ID fills the Netmarble tab's field each time tab
        // 1 is set. The trial tab (2) is never pre-filled.
        if (startContentNumber == num
                && !m_netmarbleID.equals("")) {
            if (startContentNumber == 0) {
                m_loginSimpleController.setIDText(m_netmarbleID);
            } else if (startContentNumber == 1) {
                m_loginNetmarbleController.setIDText(m_netmarbleID);
            }
        }
    }

    /**
     * \~korean 플랫폼으로부터 넘어오는 콜백 메소드
     *
     * @param msgid   메시지 아이디
     * @param errCode 에러 코드
     * @param msg     서버로 부터 수신된 메시지
     * @param params  서버로 넘어오는 전달 파라미터
     */
    @Override
    public void onPlatformResult(final int msgid, final int errCode, final IDarMsg msg,
                                 final String... params) {
        // Each case handles one platform message id. None of them falls through, because every
        // case ends in a break or a return.
        switch (msgid) { // 들어온 메시지 아이디로 분기.
            // errCode 0 means the call came back, but the SignResult can still carry its own
            // non-zero errorCode. That case is treated as a failed sign-in and logs out.
            case 10010: // login(id, type)

                if (errCode == 0) {

                    // This cast relies on msg being a SignResult for this message id. Any other
                    // type throws a ClassCastException.
                    SignResult signResult = (SignResult) msg;
                    // 넷마블S 사용자 로그인 실패 예외처리
                    if (signResult.errorCode != 0) {
                        // The mapping flag is cleared before logging out, so a later successful
                        // login is not mistaken for the end of a mapping.
                        bMapping = false;
                        NetmarbleS.reqLogout();
                        return;
                    }

                    // params[0] is the user ID and params[1] is the nickname. Both are stored in
                    // NMSDManager before the mapping branch, so they are set on either path.
                    String id = params[0];
                    String nickName = params[1];

                    // 유저 아이디 셋팅
                    NMSDManager.setUserId(id);
                    NMSDManager.setUserNickName(nickName);

                    // When a mapping is pending, the flow goes to reqMappingInstantID, whose reply
                    // arrives as case 10017.
                    if (bMapping) {
                        NetmarbleS.reqMappingInstantID(m_signToken, m_persistentToken);
                        return;
                    }

                    // A normal login continues to the account-type query, whose reply is case
                    // 10019.
                    NetmarbleS.reqAccountType();
                } else {
                    // On failure the message comes from NMSDErrorMessage, with the generic retry
                    // text as a fallback. Tabs 0 and 1 show it inline through setFailLogin. Tab 2
                    // has no such field, so it gets a centred toast. Each tab first calls
                    // setLoadingManager(true).
                    bMapping = false;

                    String errorMsg = NMSDErrorMessage.getErrorMessage(errCode, "로그인할 수 없습니다. 잠시 후 다시 시도해 주세요.");
                    int contentNum = getContentNumber();

                    if (contentNum == 0) {
                        m_loginSimpleController.setLoadingManager(true);

                        m_loginSimpleController.setFailLogin(errorMsg);
                    } else if (contentNum == 1) {
                        m_loginNetmarbleController.setLoadingManager(true);

                        m_loginNetmarbleController.setFailLogin(errorMsg);
                    } else if (contentNum == 2) {
                        m_loginInstantController.setLoadingManager(true);

                        NMSDErrorMessage.showErrorMessageByToast(getContext(), errorMsg, 3, android.view.Gravity.CENTER);
                    }
                }

                break;
            // Here errCode 0 shows the generic failure on the current tab, and any non-zero code
            // tears down the connection and closes the dashboard.
            case 10011: {
                if (errCode == 0) {
                    int contentNum = getContentNumber();

                    if (contentNum == 0) {
                        m_loginSimpleController.setLoadingManager(true);

                        m_loginSimpleController.setFailLogin("로그인할 수 없습니다. 잠시 후 다시 시도해 주세요.");
                    } else if (contentNum == 1) {
                        m_loginNetmarbleController.setLoadingManager(true);

                        m_loginNetmarbleController.setFailLogin("로그인할 수 없습니다. 잠시 후 다시 시도해 주세요.");
                    } else if (contentNum == 2) {
                        m_loginInstantController.setLoadingManager(true);

                        NMSDErrorMessage.showErrorMessageByToast(getContext(), "로그인할 수 없습니다. 잠시 후 다시 시도해 주세요.", 3, android.view.Gravity.CENTER);
                    }
                } else {
                    // Teardown runs in this order: disconnect, clear the connected and
                    // login-complete flags, notify the listener with event 10001, then close. The
                    // cancel button of the trial-expiry dialog uses the same sequence.
                    NetmarbleS.disconnect();
                    NMSDManager.setIsConnected(false);
                    NMSDManager.setLoginComplete(false);

                    NetmarbleSListener listener = NMSDManager.getListener();
                    if (listener != null) {
                        listener.onNetmarbleSEvent(10001, 0, null);
                    }

                    NMSDManager.close(getActivity());
                }
            }
            break;

            // The generic failure is shown on the current tab whatever errCode is.
            case 10014: {
                int contentNum = getContentNumber();

                if (contentNum == 0) {
                    m_loginSimpleController.setLoadingManager(true);

                    m_loginSimpleController.setFailLogin("로그인할 수 없습니다. 잠시 후 다시 시도해 주세요.");
                } else if (contentNum == 1) {
                    m_loginNetmarbleController.setLoadingManager(true);

                    m_loginNetmarbleController.setFailLogin("로그인할 수 없습니다. 잠시 후 다시 시도해 주세요.");
                } else if (contentNum == 2) {
                    m_loginInstantController.setLoadingManager(true);

                    NMSDErrorMessage.showErrorMessageByToast(getContext(), "로그인할 수 없습니다. 잠시 후 다시 시도해 주세요.", 3, android.view.Gravity.CENTER);
                }
            }
            break;

            // On success the login is sent again with no arguments. On failure the looked-up
            // message is shown the same way as a failed 10010.
            case 10015:
                if (errCode == 0) {
                    NetmarbleS.reqLogin();
                } else {
                    String errorMsg = NMSDErrorMessage.getErrorMessage(errCode, "로그인할 수 없습니다. 잠시 후 다시 시도해 주세요.");
                    int contentNum = getContentNumber();

                    if (contentNum == 0) {
                        m_loginSimpleController.setLoadingManager(true);

                        m_loginSimpleController.setFailLogin(errorMsg);
                    } else if (contentNum == 1) {
                        m_loginNetmarbleController.setLoadingManager(true);

                        m_loginNetmarbleController.setFailLogin(errorMsg);
                    } else if (contentNum == 2) {
                        m_loginInstantController.setLoadingManager(true);

                        NMSDErrorMessage.showErrorMessageByToast(getContext(), errorMsg, 3, android.view.Gravity.CENTER);
                    }
                }
                break;

            // This is the reply to the mapping request sent from case 10010. Success clears the
            // flag and continues to the account-type query like a normal login. Failure logs out.
            case 10017:
                if (errCode == 0) {
                    bMapping = false;
                    NetmarbleS.reqAccountType();
                } else {
                    NetmarbleS.reqLogout();
                }
                break;

            // This is the reply to reqIsPhoneNumber from case 10019.
            case 10057:
                if (errCode == 0) {
                    // 서버로부터 정상 수신
                    boolean isPhone = Boolean.parseBoolean(params[0]);

                    if (isPhone) { // 휴대폰 번호로 돼어 있는 경우
                        // 닉네임 설정 다이얼로그 출력

                        String strNickName = NMSDManager.getNickName();
                        // With no nickname yet, the nickname dialog opens and login stays
                        // incomplete until case 10100 succeeds.
                        if (strNickName.equals("")) {
                            setFirstNickName();
                        } else {
                            // The completion sequence notifies the listener with event 10012,
                            // marks login complete, clears the tab's loading state, shows the
                            // welcome toast with the nickname, and closes the dashboard.
                            NetmarbleSListener mListener = NMSDManager.getListener();
                            if (mListener != null) {
                                mListener.onNetmarbleSEvent(10012, errCode, null);
                            }
                            NMSDManager.setLoginComplete(true);
                            int contentNum = getContentNumber();

                            if (contentNum == 0) {
                                m_loginSimpleController.setLoadingManager(true);
                            } else if (contentNum == 1) {
                                m_loginNetmarbleController.setLoadingManager(true);
                            } else if (contentNum == 2) {
                                m_loginInstantController.setLoadingManager(true);
                            }

                            NMSDErrorMessage.showErrorMessageByToast(getContext(), strNickName + "님 환영합니다", 3, android.view.Gravity.BOTTOM);
                            NMSDManager.close(getActivity());
                        }
                    } else { // 휴대폰 번호가 아닌경우
                        // 휴대폰 번호 변경 유도

                        int contentNum = getContentNumber();

                        // The loading state is cleared before the phone-number screen starts,
                        // because this controller does not finish login on this path.
                        if (contentNum == 0) {
                            m_loginSimpleController.setLoadingManager(true);
                        } else if (contentNum == 1) {
                            m_loginNetmarbleController.setLoadingManager(true);
                        } else if (contentNum == 2) {
                            m_loginInstantController.setLoadingManager(true);
                        }

                        Activity m_act = getActivity();
                        Intent mModIntent = new Intent(m_act, NMSDModifyPhoneNumberActivity.class);
                        mModIntent.putExtra("nm_phone_verification_need", true);
                        // Starts with request code 0. When the child activity returns,
                        // onActivityResult registers this controller as the listener again.
                        m_act.startActivityForResult(mModIntent, 0);
                    }
                } else { // 즉, error인 경우

                    // Any error from the phone check logs the user out.
                    NetmarbleS.reqLogout();
                }

                break;

            // This is the account-type reply. params[0] must be a decimal integer, or
            // Integer.parseInt throws a NumberFormatException.
            case 10019:
                if (errCode == 0) {
                    // 플랫폼에서 정상으로 받은 경우

                    int accountType = Integer.parseInt(params[0]);

                    // 세션 저장
                    NMSDManager.setAccountType(accountType);

                    // Type 0 goes on to the expiry query, whose reply is case 10020.
                    if (accountType == 0) { // 게스트
                        NetmarbleS.reqAccountExpiryDateInfo();
                    } else {
                        String netmarbleID = NetmarbleS.getNetmarbleID();

                        // Only type 1 with an ID containing "@" is checked for a phone number. For
                        // example, type 1 with "a@b" calls reqIsPhoneNumber, while type 1 with
                        // "abc", or any type other than 0 or 1, completes here.
                        if (accountType == 1 && netmarbleID.contains("@")) { // 휴대폰 계정 해당 사항

                            NetmarbleS.reqIsPhoneNumber(netmarbleID);
                        } else {
                            // 로그인 성공
                            // send callback
                            String strNickName = NMSDManager.getNickName();
                            // Same nickname gate as case 10057: an empty nickname opens the dialog
                            // instead of completing.
                            if (strNickName.equals("")) {
                                setFirstNickName();
                            } else {
                                NetmarbleSListener mListener = NMSDManager.getListener();
                                if (mListener != null) {
                                    mListener.onNetmarbleSEvent(10012, errCode, null);
                                }
                                NMSDManager.setLoginComplete(true);
                                int contentNum = getContentNumber();

                                if (contentNum == 0) {
                                    m_loginSimpleController.setLoadingManager(true);
                                } else if (contentNum == 1) {
                                    m_loginNetmarbleController.setLoadingManager(true);
                                } else if (contentNum == 2) {
                                    m_loginInstantController.setLoadingManager(true);
                                }

                                NMSDErrorMessage.showErrorMessageByToast(getContext(), strNickName + "님 환영합니다", 3, android.view.Gravity.BOTTOM);
                                NMSDManager.close(getActivity());
                            }

                        }
                    }
                } else {
                    // A failed account-type query logs out.
                    NetmarbleS.reqLogout();
                }

                break;

            case 10020: {
                if (errCode == 0) {
                    // This cast relies on msg being an AccountExpiryDateInfo for this message id.
                    AccountExpiryDateInfo accountExpiryDateInfo = (AccountExpiryDateInfo) msg;

                    // The difference between creation date and server date is divided by 3600, and
                    // the result is compared with getTrialVersionTime. The expiry dialog shows
                    // that limit as hours. Integer division truncates, so a difference of 7199
                    // gives 1.
                    long diffTime = NMSDDate.getDiffTime(accountExpiryDateInfo.accountCreationDate,
                            accountExpiryDateInfo.currentServerDate) / 3600L;

                    // The comparison is strict. With a limit of 24, a result of 24 is still within
                    // the trial and only 25 ends it.
                    if (diffTime > NMSDManager.getTrialVersionTime()) { // 체험 시간 초과, 체험서비스 종료

                        int contentNum = getContentNumber();

                        // Only the trial tab's loading state is cleared on this path.
                        if (contentNum == 2) {
                            m_loginInstantController.setLoadingManager(true);

                        }

                        // The dialog is shown and the ID is flagged as expired. Login complete is
                        // not set, so the session stays incomplete unless the user maps the
                        // account.
                        onClickMappingInstantID();

                        NMSDManager.setExpiryID(true);

                    } else { // 체험 시간 이내
                        // send callback
                        NMSDManager.setLoginComplete(true);
                        NetmarbleSListener mListener = NMSDManager.getListener();
                        if (mListener != null) {
                            mListener.onNetmarbleSEvent(10012, errCode, null);
                        }
                        int contentNum = getContentNumber();
                        if (contentNum == 2) {
                            m_loginInstantController.setLoadingManager(true);
                        }
                        NMSDErrorMessage.showErrorMessageByToast(getContext(), "손님 환영합니다", 3, android.view.Gravity.BOTTOM);
                        NMSDManager.close(getActivity());
                    }
                } else {
                    // An expiry-query error only clears the trial tab's loading state and shows a
                    // toast. It does not log out.
                    int contentNum = getContentNumber();
                    if (contentNum == 2) {
                        m_loginInstantController.setLoadingManager(true);
                    }

                    String errorMsg = NMSDErrorMessage.getErrorMessage(errCode, "로그인할 수 없습니다. 잠시 후 다시 시도해 주세요.");

                    // 토스트
                    NMSDErrorMessage.showErrorMessageByToast(getContext(), errorMsg, 3, android.view.Gravity.CENTER);
                }
                break;
            }
            // This is the reply to reqUpdateNickName from the nickname dialog. params[0] is the
            // accepted nickname.
            case 10100:
                if (errCode == 0) {
                    // send callback
                    String nickName = params[0];

                    // 닉네임 셋팅
                    NMSDManager.setUserNickName(nickName);

                    NetmarbleSListener mListener = NMSDManager.getListener();
                    if (mListener != null) {
                        mListener.onNetmarbleSEvent(10012, errCode, null);
                    }

                    NMSDManager.setLoginComplete(true);
                    int contentNum = getContentNumber();

                    // Only tabs 0 and 1 have their loading state cleared here.
                    if (contentNum == 0) {
                        m_loginSimpleController.setLoadingManager(true);
                    } else if (contentNum == 1) {
                        m_loginNetmarbleController.setLoadingManager(true);
                    }

                    NMSDErrorMessage.showErrorMessageByToast(getContext(), nickName + "님 환영합니다", 3, android.view.Gravity.BOTTOM);
                    NMSDManager.close(getActivity());
                } else {

                    // Three server codes get their own fixed messages. Any other code uses the
                    // looked-up message, with a "re-enter nickname" fallback.
                    if (errCode == 1053955) { // 등록되어 있는 닉네임
                        // 이미 사용되고 있는 닉네임입니다.
                        NMSDErrorMessage.showErrorMessageByToast(m_platformManager.getContext(), "이미 사용되고 있는 닉네임입니다.", 3, android.view.Gravity.CENTER);
                    } else if (errCode == 1053956) { // 사용할 수 없는 닉네임
                        // 사용할 수 없는 닉네임 입니다.
                        NMSDErrorMessage.showErrorMessageByToast(m_platformManager.getContext(), "사용할 수 없는 닉네임입니다.", 3, android.view.Gravity.CENTER);
                    } else if (errCode == 1053957) { // 문자열 길이 초과
                        // 닉네임은 한글 2~8자, 영문 기준 4~24자 사이로 입력해주세요.
                        NMSDErrorMessage.showErrorMessageByToast(m_platformManager.getContext(), "닉네임은 한글 2~8자, 영문 기준 4~24자 사이로 입력해주세요.", 3, android.view.Gravity.CENTER);
                    } else {
                        String errorMsg = NMSDErrorMessage.getErrorMessage(errCode, "닉네임을 다시 입력해주세요.");

                        NMSDErrorMessage.showErrorMessageByToast(m_platformManager.getContext(), errorMsg, 3, android.view.Gravity.CENTER);
                    }
                    // Every error reopens the nickname dialog. That dialog cannot be cancelled, so
                    // the user stays in this loop until a nickname is accepted.
                    setFirstNickName();
                }
                break;

            // This is the instant-ID profile reply. A null msg or an empty list means no instant
            // ID exists: one is created, both tokens are kept, and bMapping is set so the next
            // 10010 performs the mapping.
            case 10103: {
                if (errCode == 0) {
                    if (msg == null) {
                        NetmarbleS.reqCreateInstantID();

                        m_signToken = params[0];
                        m_persistentToken = params[1];
                        bMapping = true;
                    } else {
                        // This cast relies on a non-null msg being a ProfileInfoList.
                        ProfileInfoList profileInfoList = (ProfileInfoList) msg;

                        if (profileInfoList.infos.size() > 0) {
                            // The first profile's instantID is used for login with type 1. Only
                            // the sign token is stored, and bMapping is left unchanged.
                            String id = profileInfoList.infos.get(0).instantID;
                            m_signToken = params[0];

                            NetmarbleS.reqLogin(id, 1);
                        } else {
                            NetmarbleS.reqCreateInstantID();

                            m_signToken = params[0];
                            m_persistentToken = params[1];
                            bMapping = true;
                        }
                    }
                } else if (errCode == 66305) {
                    String errorMsg = params[0];

                    // 에러 메시지 출력
                    int contentNum = getContentNumber();

                    if (contentNum == 0) {
                        m_loginSimpleController.setLoadingManager(true);

                        m_loginSimpleController.setFailLogin(errorMsg);
                    } else if (contentNum == 1) {
                        m_loginNetmarbleController.setLoadingManager(true);

                        m_loginNetmarbleController.setFailLogin(errorMsg);
                    } else if (contentNum == 2) {
                        m_loginInstantController.setLoadingManager(true);

                        NMSDErrorMessage.showErrorMessageByToast(getContext(), errorMsg, 3, android.view.Gravity.CENTER);
                    }
                } else {
				/* 
				 * 에러 코드별 에러 메시지 출력 작업
				 * 
				 */

                    NMSDLog.i("netmarble", "errorCode : " + errCode);

                    String errorMsg = NMSDErrorMessage.getErrorMessage(errCode, "로그인할 수 없습니다. 잠시 후 다시 시도해 주세요.");

                    // 에러 메시지 출력
                    int contentNum = getContentNumber();

                    if (contentNum == 0) {
                        m_loginSimpleController.setLoadingManager(true);

                        m_loginSimpleController.setFailLogin(errorMsg);
                    } else if (contentNum == 1) {
                        m_loginNetmarbleController.setLoadingManager(true);

                        m_loginNetmarbleController.setFailLogin(errorMsg);
                    } else if (contentNum == 2) {
                        m_loginInstantController.setLoadingManager(true);

                        NMSDErrorMessage.showErrorMessageByToast(getContext(), errorMsg, 3, android.view.Gravity.CENTER);
                    }
                }
            }
            break;

            // Success starts an automatic login. An error is ignored.
            case 10400:
                if (errCode == 0) {
                    NetmarbleS.reqAutoLogin();
                }
                break;
            // Message ids not listed above are ignored.
            default:
                break;
        }
    }

    /**
     * Shows the trial-expired dialog. Its two buttons open NMSDMappingActivity preselected to the
     * Netmarble tab (1) or the simple tab (0), and its cancel button disconnects and closes the
     * dashboard.
     */
    private void onClickMappingInstantID() {
        final Context context = m_platformManager.getContext();

        // 5 is converted to pixels by NMSDStyles.getPx and used for the padding and bottom
        // margins.
        int layoutMargin = NMSDStyles.getPx(5, context);

        LinearLayout btnLayout = new LinearLayout(context);
        btnLayout.setOrientation(LinearLayout.VERTICAL);
        btnLayout.setPadding(layoutMargin, layoutMargin, layoutMargin, layoutMargin);

        TextView txtMappingDesc = new TextView(context);
        // The hour count appears only when the trial limit is positive. Otherwise a message
        // without a number is shown.
        if (NMSDManager.getTrialVersionTime() > 0) {
            txtMappingDesc.setText(String.format("이용시간 만%d시간이 초과되어 정식 계정 로그인이 필요합니다.", NMSDManager.getTrialVersionTime()));
        } else {
            txtMappingDesc.setText("정식 계정 로그인이 필요합니다.");
        }
        txtMappingDesc.setTextColor(Color.WHITE);
        txtMappingDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

        LinearLayout.LayoutParams txtMappingDescParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtMappingDescParams.bottomMargin = layoutMargin;
        txtMappingDesc.setLayoutParams(txtMappingDescParams);

        btnLayout.addView(txtMappingDesc);

        Button btnNetmarble = new Button(context);
        btnNetmarble.setText("넷마블아이디");

        LinearLayout.LayoutParams btnNetmarbleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btnNetmarbleParams.bottomMargin = layoutMargin;
        btnNetmarble.setLayoutParams(btnNetmarbleParams);

        btnNetmarble.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The mapping activity is started first, then the dialog is dismissed if it
                // exists.
                Intent intent = new Intent(context, NMSDMappingActivity.class);
                intent.putExtra("nm_mapping_select", 1);
                context.startActivity(intent);

                if (m_dlgMappingInstantID != null) {
                    m_dlgMappingInstantID.dismiss();
                }
            }
        });

        btnLayout.addView(btnNetmarble);

        Button btnSimple = new Button(context);
        btnSimple.setText("간편아이디");
        btnSimple.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NMSDMappingActivity.class);
                intent.putExtra("nm_mapping_select", 0);
                context.startActivity(intent);

                if (m_dlgMappingInstantID != null) {
                    m_dlgMappingInstantID.dismiss();
                }
            }
        });

        btnLayout.addView(btnSimple);

        // The dialog is created only on the first call. Later calls show the same instance.
        if (m_dlgMappingInstantID == null) {
            m_dlgMappingInstantID = new AlertDialog.Builder(context)
                    .setView(btnLayout)
                    .setNegativeButton("취소", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel runs the same teardown as the non-zero branch of case 10011,
                            // then dismisses the dialog and closes the dashboard.
                            NetmarbleS.disconnect();
                            NMSDManager.setIsConnected(false);
                            NMSDManager.setLoginComplete(false);

                            NetmarbleSListener listener = NMSDManager.getListener();
                            if (listener != null) {
                                listener.onNetmarbleSEvent(10001, 0, null);
                            }

                            dialog.dismiss();

                            NMSDManager.close(getActivity());
                        }
                    }).create();
        }

        m_dlgMappingInstantID.show();
    }

    /**
     * \~korean 최초 닉네임 설정 다이얼로그를 띄운다.
     */
    private void setFirstNickName() {
        // Both fields are reset, and a new edit field and dialog are built on every call,
        // including the retries from case 10100 and from an empty entry.
        m_editNickName = null;
        m_dlgEditNickName = null;

        m_editNickName = new EditText(m_platformManager.getContext());
        // The input is limited by ByteLengthFilter, given a limit of 24 and the charset name
        // "utf-8".
        m_editNickName.setFilters(new InputFilter[]{new ByteLengthFilter(24, "utf-8")});
        m_editNickName.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        m_editNickName.setSingleLine();
        m_editNickName.setImeActionLabel("확인", EditorInfo.IME_ACTION_DONE);
        m_editNickName.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Returning false leaves the IME done action unconsumed, so the keyboard's confirm key
        // does not submit the nickname. Only the dialog button does.
        m_editNickName.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });
        // setCancelable(false) blocks back and outside taps, so the dialog leaves only through its
        // confirm button.
        m_dlgEditNickName = new AlertDialog.Builder(m_platformManager.getContext())
                .setTitle("원하시는 닉네임으로 변경할 수 있습니다.")
                .setView(m_editNickName)
                .setCancelable(false)
                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        String userID_t = m_editNickName.getText().toString();

                        // A non-empty nickname is sent to the server, and the reply arrives as
                        // case 10100. An empty one shows a toast and builds a fresh dialog.
                        if (!userID_t.equals("")) {
                            NetmarbleS.reqUpdateNickName(userID_t);

                            dialog.dismiss();
                        } else {

                            NMSDErrorMessage.showErrorMessageByToast(getActivity(), "사용하실 닉네임을 입력해 주세요.", 3, android.view.Gravity.CENTER);

                            setFirstNickName();
                        }
                    }
                }).create();
        m_dlgEditNickName.show();
    }

    /**
     * \~korean 호출된 Activity의 결과값이 [NMSDLoginController] Activity로 넘어왔을 때 수행되는 메소드
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 리스너 재설정
        m_platformManager.setListener(this);
    }

    // 하드웨어 Back 버튼을 클릭하였을 때의 작업
    @Override
    public void onBackPressed() {

        // Asks the user to confirm before exiting. Confirm closes and destroys the dashboard
        // state, sends the user to the home screen, then kills this app's process. Cancel only
        // dismisses the dialog.
        Dialog dlgDisconnect = new AlertDialog.Builder(getContext())
                .setTitle("프로그램을 종료하시겠습니까?")
                .setCancelable(false)
                .setPositiveButton("확인", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        NMSDManager.close(getActivity());
                        NMSDManager.destroy();

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        // Launching the home intent before killProcess leaves the home screen in
                        // front once the process ends.
                        startActivity(intent);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }).setNegativeButton("취소", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();

        dlgDisconnect.show();
    }

    /**
     * Re-registers the listener and then reopens the current tab through update.
     */
    @Override
    public void open() {
        // 리스너 재 설정
        m_platformManager.setListener(this);
        update();
    }

    @Override
    public void open(int num) {
        // The superclass open runs first, then a fixed RD code is sent for tabs 0 to 2. Any other
        // number sends nothing.
        super.open(num);

        switch (num) {
            case 0:
                NMSDManager.sendRDCode(201207210115L);
                break;
            case 1:
                NMSDManager.sendRDCode(201207210119L);
                break;
            case 2:
                NMSDManager.sendRDCode(201207210120L);
                break;
        }
    }

    /**
     * Reopens whichever tab is current, so the tab's RD code is sent again.
     */
    public void update() {
        open(getContentNumber());


    }

    /**
     * Builds each tab's controller on first request and returns the same instance afterwards.
     * Numbers outside 0 to 2 get null.
     */
    private SingleViewController _getController(int num) {
        switch (num) {
            case 0: { // 간편아이디
                if (m_loginSimpleController == null) {
                    m_loginSimpleController = new NMSDLoginSimpleController(getActivity());
                }

                return m_loginSimpleController;
            }
            case 1: { // 넷마블아이디
                if (m_loginNetmarbleController == null) {
                    m_loginNetmarbleController = new NMSDLoginNetmarbleController(getActivity());
                }

                return m_loginNetmarbleController;
            }
            case 2: { // 체험하기
                if (m_loginInstantController == null) {
                    m_loginInstantController = new NMSDLoginInstantController(getActivity());
                }

                return m_loginInstantController;
            }
            default:
                return null;
        }
    }

    /**
     * Forwards to this screen's own loading manager, not to the tabs' loading managers.
     */
    public void setLoadingManager(boolean isLoaded) {
        m_loadingManager.setLoaded(isLoaded);
    }

    /**
     * The three menu callbacks return true without adding or handling any items.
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

}
