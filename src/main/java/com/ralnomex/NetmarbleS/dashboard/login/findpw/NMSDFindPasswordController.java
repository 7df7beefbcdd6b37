/*
 * Builds a password-recovery screen in code and drives it through three server steps: sending an
 * SMS verification code, checking that code, then searching for the account by phone number and
 * user ID. Each button click in onClick issues a NetmarbleS request and shows the loading view.
 * The result comes back through onPlatformResult, keyed by message id, which hides the loading
 * view and enables the next step's button. m_verification and m_bRecvVerificationCode carry state
 * between the steps, and open() must run before any click because it creates m_verification and
 * resets the buttons. A successful search opens NMSDModifyPasswordActivity for the first matching
 * account and closes this screen.
 */
package com.ralnomex.NetmarbleS.dashboard.login.findpw;

import Magpie.SS.IDarMsg;
import Magpie.SS.SimpleAccount.MobilePossessionVerification;
import Magpie.SS.SimpleAccount.SearchInfo;
import Magpie.SS.SimpleAccount.SearchInfoList;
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
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.ralnomex.NetmarbleS.dashboard.myhome.setup.password.NMSDModifyPasswordActivity;
import com.ralnomex.uilib.controller.SingleViewController;
import com.ralnomex.uilib.util.ByteLengthFilter;

/**
 * Serves as both the connect-manager listener and the click listener for all three buttons, so
 * onPlatformResult and onClick work on the same fields.
 */
public class NMSDFindPasswordController extends  SingleViewController  implements NMSDConnectListener, View.OnClickListener{
    
    private NMSDHeadManager m_headManager = null;
    /**
     * This controller registers itself as this manager's listener, here and again in open(), and
     * onPlatformResult is the callback it receives.
     */
    private NMSDConnectManager m_platformManager = null;
    /**
     * setLoaded(false) is called before each request and setLoaded(true) at the start of each
     * handled result, so the loading view covers exactly one request at a time.
     */
    private NMSDLoadingManager m_loadingManager = null;
    
    /**
     * Shared verification record: filled by Copy from the send result, given the typed SMS code
     * for the check request, copied again from the check result, and its phoneNumber feeds the
     * account search. It is null until open() creates it.
     */
    private MobilePossessionVerification m_verification = null;
    /**
     * True from a send result with resultCode "00" until a check result with "MOBILENUM00"; while
     * it is false the check button does nothing.
     */
    private boolean m_bRecvVerificationCode = false;

    private ScrollView m_scrContent;
    private EditText m_editUserID;
    private Spinner m_spinnerMobileCorp;
    private EditText m_editPhoneNumber;
    private Button m_btnSendVerificationCode;
    private EditText m_editVerificationCode;
    private Button m_btnCheckVerificationCode;
    private TextView m_bottomTextView;
    private Button m_btnFindPassword;
    
    public NMSDFindPasswordController(Activity activity) {
        super(activity);
        
        m_platformManager = new NMSDConnectManager(getContext());
        m_platformManager.setListener(this);

        m_headManager = new NMSDHeadManager(getActivity());
        m_headManager.setText("비밀번호 찾기");
        
        getRootLayout().addView(m_headManager.getRootLayout(), 0);

        m_scrContent = new ScrollView(activity);
        getSubLayout().addView(m_scrContent);
        
        m_loadingManager = new NMSDLoadingManager(getActivity());
        getSubLayout().addView(m_loadingManager.getRootLayout());

        
        // Pixel sizes for the named dp values, converted once and reused for the paddings and
        // margins below.
        int px18 = NMSDStyles.getPx(18, activity);
        int px12 = NMSDStyles.getPx(12, activity);
        int px9 = NMSDStyles.getPx(9, activity);
        int px6 = NMSDStyles.getPx(6, activity);
        int px3 = NMSDStyles.getPx(3, activity);
        
        LinearLayout llContentRoot = new LinearLayout(activity);
        llContentRoot.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        llContentRoot.setBackgroundDrawable(NMSDResources.getTopFunctionGradientDrawable());
        llContentRoot.setGravity(Gravity.TOP);
        llContentRoot.setOrientation(LinearLayout.VERTICAL);
        llContentRoot.setPadding(px12, px12, px12, px18);
        
        m_scrContent.addView(llContentRoot);
        
        LinearLayout.LayoutParams txtParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT); 
        txtParams.setMargins(0, 0, 0, px3);    
        
        LinearLayout.LayoutParams boxParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT); 
        boxParams.setMargins(0, 0, 0, px12);    
        
        TextView txtID = new TextView(activity); 
        txtID.setText("아이디");
        txtID.setTextColor(Color.BLACK);
        txtID.setLayoutParams(txtParams); 
        txtID.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        llContentRoot.addView(txtID);
        
        m_editUserID = new EditText(activity);
        m_editUserID.setHint("아이디");
        m_editUserID.setHintTextColor( 0xFF999999);
        m_editUserID.setTextColor(Color.BLACK);
        m_editUserID.setFilters(new InputFilter[] { new ByteLengthFilter(256, "utf-8") });
        m_editUserID.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        m_editUserID.setBackgroundResource(NMSDResources.getDrawableId(activity, "nm_common_square_txt"));
        m_editUserID.setPadding(px9, px9, px9, px9);
        m_editUserID.setLayoutParams(boxParams); 
        m_editUserID.setSingleLine();
        llContentRoot.addView(m_editUserID);         
        
        TextView txtPhoneNumber = new TextView(activity); 
        txtPhoneNumber.setText("휴대전화 번호");
        txtPhoneNumber.setTextColor(Color.BLACK);
        txtPhoneNumber.setLayoutParams(txtParams); 
        txtPhoneNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        llContentRoot.addView(txtPhoneNumber);
        
        // Row holding the carrier spinner and the phone field side by side.
        LinearLayout llPhone = new LinearLayout(activity);
        llPhone.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        llPhone.setOrientation(LinearLayout.HORIZONTAL);
        // Both children use MATCH_PARENT width with weights 2 (spinner) and 1 (phone field), so
        // LinearLayout splits the negative leftover space by weight. For a row of width W, the
        // spinner gets W - W*2/3 = W/3 and the phone field W - W/3 = 2W/3, ignoring margins.
        llPhone.setWeightSum(3);
        llContentRoot.addView(llPhone);
        
        // The labels added here are the exact strings onClick compares against when it maps the
        // selection to a carrier code.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item);
        adapter.add("KT");
        adapter.add("SKT");
        adapter.add("LG U+");
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        
        m_spinnerMobileCorp = new Spinner(activity);            
        m_spinnerMobileCorp.setBackgroundDrawable(NMSDResources.getCommonSpinnerDrawable(activity));
        m_spinnerMobileCorp.setAdapter(adapter);
        // Index 0 preselects "KT", so a carrier is always chosen unless the adapter is empty.
        m_spinnerMobileCorp.setSelection(0); 
        LinearLayout.LayoutParams spinnerMobileCorpParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        spinnerMobileCorpParams.setMargins(0, px3, px6, px3);
        spinnerMobileCorpParams.weight = 2;
        spinnerMobileCorpParams.gravity = Gravity.CENTER_VERTICAL;
        m_spinnerMobileCorp.setLayoutParams(spinnerMobileCorpParams);
        m_spinnerMobileCorp.setPrompt("통신사");
        llPhone.addView(m_spinnerMobileCorp);

        // Prefill with the device's own number, converting the Korean country code to a local prefix
        Context context = getContext();
        TelephonyManager telManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        // getLine1Number can return null or an empty string; both leave the field empty and show
        // the hint.
        String myPhoneNumber = telManager.getLine1Number();
        if(myPhoneNumber != null && myPhoneNumber.contains("+82")){
            // replace swaps every "+82" in the string, not only a leading one. Example:
            // "+821012345678" becomes "01012345678", which is 11 digits and fits the field's
            // 11-byte limit.
            myPhoneNumber = myPhoneNumber.replace("+82","0");
        }
        
        m_editPhoneNumber = new EditText(activity);
        m_editPhoneNumber.setHint("휴대전화 번호");
        if(myPhoneNumber != null && !myPhoneNumber.equals("")){
            m_editPhoneNumber.setText(myPhoneNumber);
        }
        // The field takes digits only (see the input type below), so the 11-byte UTF-8 limit works
        // out to 11 digits.
        m_editPhoneNumber.setFilters(new InputFilter[] { new ByteLengthFilter(11, "utf-8") });
        m_editPhoneNumber.setHintTextColor( 0xFF999999);
        m_editPhoneNumber.setTextColor(Color.BLACK);
        m_editPhoneNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        m_editPhoneNumber.setBackgroundResource(NMSDResources.getDrawableId(activity, "nm_common_square_txt"));
        m_editPhoneNumber.setPadding(NMSDStyles.getPx(9, activity), NMSDStyles.getPx(9, activity), NMSDStyles.getPx(9, activity), NMSDStyles.getPx(9, activity));
        LinearLayout.LayoutParams editPhoneNumberParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        editPhoneNumberParams.setMargins(px6, 0, 0, 0);
        editPhoneNumberParams.weight = 1;
        m_editPhoneNumber.setLayoutParams(editPhoneNumberParams);
        m_editPhoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        m_editPhoneNumber.setSingleLine();
        llPhone.addView(m_editPhoneNumber);
        
        LinearLayout llVerificationCode = new LinearLayout(activity);
        llVerificationCode.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        llVerificationCode.setOrientation(LinearLayout.HORIZONTAL);
        // Two MATCH_PARENT children with weight 1 each out of 2 give the send button and the code
        // field half the row each.
        llVerificationCode.setWeightSum(2);
        llContentRoot.addView(llVerificationCode);
        
        m_btnSendVerificationCode = new Button(activity);
        m_btnSendVerificationCode.setText("인증번호 전송");
        m_btnSendVerificationCode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        NMSDStyles.setTextColor(m_btnSendVerificationCode, Color.BLACK, Color.BLACK, 0xFF808080);
        m_btnSendVerificationCode.setBackgroundDrawable(NMSDResources.getSquareWhiteButtonDrawable(activity));
        m_btnSendVerificationCode.setPadding(px9, px9, px9, px9);
        
        LinearLayout.LayoutParams btnSendVerificationCodeParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT); 
        btnSendVerificationCodeParams.setMargins(0, px12, px6, 0);  
        btnSendVerificationCodeParams.weight = 1;
        m_btnSendVerificationCode.setLayoutParams(btnSendVerificationCodeParams);
        // Every button routes to this controller's onClick, which tells them apart by comparing
        // the clicked view.
        m_btnSendVerificationCode.setOnClickListener(this);
        
        llVerificationCode.addView(m_btnSendVerificationCode);  
        
        m_editVerificationCode = new EditText(activity); 
        
        m_editVerificationCode.setHint("인증번호");
        // Verification codes are limited to 6 bytes, which is 6 digits given the numeric input
        // type.
        m_editVerificationCode.setFilters(new InputFilter[] { new ByteLengthFilter(6, "utf-8")  });
        m_editVerificationCode.setHintTextColor( 0xFF999999);
        m_editVerificationCode.setTextColor(Color.BLACK);
        m_editVerificationCode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        m_editVerificationCode.setBackgroundResource(NMSDResources.getDrawableId(activity, "nm_common_square_txt"));
        m_editVerificationCode.setPadding(px9, px9, px9, px9);
        
        LinearLayout.LayoutParams editVerificationCodeParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT); 
        editVerificationCodeParams.setMargins(px6, px12, 0, 0);  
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
        m_btnCheckVerificationCode.setPadding(px9, px9, px9, px9);
        LinearLayout.LayoutParams btnCheckVerificationCodeParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT); 
        btnCheckVerificationCodeParams.setMargins(0, px12, 0, px12);  
        m_btnCheckVerificationCode.setLayoutParams(btnCheckVerificationCodeParams);
        m_btnCheckVerificationCode.setOnClickListener(this);
        llContentRoot.addView(m_btnCheckVerificationCode);

        m_bottomTextView = new TextView(activity); 
        // This placeholder text is never shown: update() hides the view, and setErrorMsg replaces
        // the text before making it visible.
        m_bottomTextView.setText("인증확인");
        m_bottomTextView.setTextColor(Color.BLACK);
        m_bottomTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        m_bottomTextView.setGravity(Gravity.CENTER);
        m_bottomTextView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT)); 
        m_bottomTextView.setPadding(0, 0, 0, px12);
        llContentRoot.addView(m_bottomTextView);
        
        m_btnFindPassword = new Button(activity);
        m_btnFindPassword.setText("확인");
        m_btnFindPassword.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        m_btnFindPassword.setGravity(Gravity.CENTER);
        NMSDStyles.setTextColor(m_btnFindPassword, Color.WHITE, Color.WHITE, 0x66ffffff);
        m_btnFindPassword.setBackgroundDrawable(NMSDResources.getSquareButtonDrawable(activity));
        m_btnFindPassword.setPadding(px9, px9, px9, px9);
        LinearLayout.LayoutParams btnFindIDParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT); 
        m_btnFindPassword.setLayoutParams(btnFindIDParams);
        m_btnFindPassword.setOnClickListener(this);
        llContentRoot.addView(m_btnFindPassword);  
        
        // Root styles are applied after all children are added, and setContentView comes last so
        // the finished tree is installed once.
        NMSDStyles.setRootViewStyle(activity, getRootLayout());

        NMSDStyles.setRootInnerViewStyle(activity, getSubLayout());

        setContentView(getRootLayout());
    }

    /**
     * Dispatches on msgid and ignores ids other than 10053, 10054 and 10056. A nonzero errorCode
     * shows NMSDErrorMessage text with a fallback message. Otherwise, for 10053 and 10054,
     * params[0] must parse as an int (Integer.parseInt throws on anything else) and params[1]
     * holds its message.
     */
    @Override
    public void onPlatformResult(int msgid, int errorCode, IDarMsg e, String... params) {
        switch(msgid){
        case 10053: // send verification SMS
            m_loadingManager.setLoaded(true);
            
            // Three levels of failure are checked in order: the transport errorCode, the numeric
            // error in params[0], then the server resultCode on the returned record.
            if(errorCode == 0){
                
                MobilePossessionVerification verification = (MobilePossessionVerification)e;
                
                int error = Integer.parseInt(params[0]);
                String errorMsg = params[1];
                if(error == 0){
                    if(verification.resultCode.equals("00")){               
                        // Copies into the existing m_verification instead of keeping the new
                        // object, so that object must already exist, which means open() has run.
                        m_verification.Copy(verification);
                        // A new code makes any earlier check void, so the confirm button stays off
                        // until the check succeeds again, even after a resend.
                        m_btnFindPassword.setEnabled(false);
                        m_btnCheckVerificationCode.setEnabled(true);
                        m_bRecvVerificationCode = true;
                    }else{
                        // On a rejected send, the server's resultMessage is shown in red with a
                        // fixed Korean suffix appended.
                        setErrorMsg(verification.resultMessage+"입니다.",0xFFD30F0F);
                    }
                }else{
                    setErrorMsg(errorMsg,0xFFD30F0F);
                }
            }else{
                String errorMessage = NMSDErrorMessage.getErrorMessage(errorCode, "인증번호를 불러올 수 없습니다.");
                setErrorMsg(errorMessage,0xFFD30F0F);
            }
            break;
        case 10054: // check verification SMS code
            m_loadingManager.setLoaded(true);
            
            if(errorCode == 0){
                
                MobilePossessionVerification verification = (MobilePossessionVerification)e;
                
                int error = Integer.parseInt(params[0]);
                String errorMsg = params[1];
                if(error == 0){
                    // The check step has its own success code, "MOBILENUM00", different from the
                    // send step's "00".
                    if(verification.resultCode.equals("MOBILENUM00")){
                        // Clearing the flag makes further check clicks do nothing until another
                        // send succeeds.
                        m_bRecvVerificationCode = false;
                        m_verification.Copy(verification);
                        // This is the only place the confirm button is turned on, so account
                        // search always needs a successful check first.
                        m_btnFindPassword.setEnabled(true);
                        // setErrorMsg also shows success, in blue instead of the red used for
                        // failures.
                        setErrorMsg("인증되었습니다!", 0xFF0067D4);
                    }else{
                        setErrorMsg(verification.resultMessage, 0xFFD30F0F);
                    }
                }else{
                    setErrorMsg(errorMsg, 0xFFD30F0F);
                }
            }else{
                String errorMessage = NMSDErrorMessage.getErrorMessage(errorCode, "인증번호 확인에 실패하였습니다.");
                setErrorMsg(errorMessage,0xFFD30F0F);
            }
            break;
        case 10056: // account list
            m_loadingManager.setLoaded(true);
            
            if(errorCode == 0){
                SimpleAccountInfoList simpleAccountInfoList = (SimpleAccountInfoList)e;
                // An empty result list means no account matched both the phone number and the ID.
                // When several match, only the first entry's userID is passed on.
                if(simpleAccountInfoList.infos.size() > 0){
                    Activity activity = getActivity();
                    Intent intent = new Intent(activity, NMSDModifyPasswordActivity.class);
                    intent.putExtra("nm_user_id", simpleAccountInfoList.infos.get(0).userID);
                    // Starts the modify screen with request code 0. onActivityResult then calls
                    // open(), which resets this screen's state.
                    activity.startActivityForResult(intent, 0);
                    m_headManager.endActivity(getActivity());
                    finish(0);
                }else{
                    setErrorMsg("아이디 또는 휴대폰 번호를 확인해 주세요.", 0xFFD30F0F);
                }
            }else{
                String errorMessage = NMSDErrorMessage.getErrorMessage(errorCode, "계정정보를 불러올 수 없습니다.");
                setErrorMsg(errorMessage,0xFFD30F0F);
                // After a failed lookup the confirm button stays disabled until another check
                // result with "MOBILENUM00" turns it back on.
                m_btnFindPassword.setEnabled(false);
            }
            break;
        }
    }
    
    @Override
    public void onClick(View v) {
        // Clicks are ignored while the loading manager reports progress, so one tap cannot start a
        // second request while the first is still showing.
        if(NMSDLoadingManager.isProgressShowing())
            return;
        
        if(v.equals(m_btnSendVerificationCode)){
            String phoneNumber = m_editPhoneNumber.getText().toString();
            if(phoneNumber != null && !phoneNumber.equals("")){           
                
                // getSelectedItem returns the chosen adapter string, one of the three labels added
                // in the constructor.
                String mobileCorp = (String)m_spinnerMobileCorp.getSelectedItem();
                String tmpMobileCorp = "";

                if(mobileCorp.equals("KT")){
                    tmpMobileCorp = "KT";
                }else if(mobileCorp.equals("SKT")){
                    tmpMobileCorp = "SKT";
                }else if(mobileCorp.equals("LG U+")){
                    // Only the "LG U+" label maps to a different code, "LGT". A label outside the
                    // three leaves tmpMobileCorp empty and triggers the carrier error below.
                    tmpMobileCorp = "LGT";
                }

                if(tmpMobileCorp != null && !tmpMobileCorp.equals("")){
                   
                    // A fresh record is sent for each request; m_verification changes only when a
                    // send result succeeds and is copied in.
                    MobilePossessionVerification verification = new MobilePossessionVerification();
                    
                    verification.phoneNumber = phoneNumber;
                    verification.mobileCorp = tmpMobileCorp;
                    verification.verificationServiceCode = "FindPwSimpleUser";
                    verification.userIp = " ";
                    
                    m_loadingManager.setLoaded(false);

                    // Hides the previous message before the request so the user does not see a
                    // stale result while waiting.
                    m_bottomTextView.setVisibility(View.GONE);

                    NetmarbleS.reqSendVerificationSMS(verification);
                }else{
                    setErrorMsg("통신사를 선택해 주세요.",0xFFD30F0F);
                }     
            }else{
                setErrorMsg("휴대전화 번호를 입력해 주세요.",0xFFD30F0F);
            }
        }else if(v.equals(m_btnCheckVerificationCode)){
            String smsNumber = m_editVerificationCode.getText().toString();         
            // If no code has been received yet, the click does nothing and shows no message.
            if(m_bRecvVerificationCode){
                if(smsNumber != null && !smsNumber.equals("")){                  

                    // Sets the code on the shared record, so the check request carries the fields
                    // copied from the send result plus the typed code.
                    m_verification.smsNumber = smsNumber;
                    m_loadingManager.setLoaded(false);

                    NetmarbleS.reqCheckVerificationSMSCode(m_verification);
                }else{
                    setErrorMsg("인증번호를 입력해 주세요.",0xFFD30F0F);
                }
            }
        }else if(v.equals(m_btnFindPassword)){
            // The search uses the phone number held on the verified record, not the text field, so
            // editing the field after verification does not change what is searched.
            String phoneNumber = m_verification.phoneNumber;
            if(phoneNumber != null && !phoneNumber.equals("")){
                String simpleID = m_editUserID.getText().toString();             
                if(simpleID != null && !simpleID.equals("")){                
                    m_loadingManager.setLoaded(false);                      
                    // The search request combines two criteria: the verified phone number and the
                    // typed ID. The reply arrives in onPlatformResult as message 10056.
                    SearchInfoList searchInfoList = new SearchInfoList();
 
                    // search by the verified phone number
                    SearchInfo searchInfoVerification = new SearchInfo(); 
                    searchInfoVerification.type = 2;
                    searchInfoVerification.value = phoneNumber;
                
                    // search by the simple account ID
                    SearchInfo searchInfoSimpleAccount = new SearchInfo();
                    searchInfoSimpleAccount.type = 0;
                    searchInfoSimpleAccount.value = simpleID;
                
                    searchInfoList.infos.add(searchInfoVerification); 
                    searchInfoList.infos.add(searchInfoSimpleAccount);
                
                    NetmarbleS.reqAccountList(searchInfoList);
                }else{
                    setErrorMsg("아이디를 입력해 주세요.",0xFFD30F0F);
                }
            }
        }
    }

    /**
     * The options-menu callbacks add no items and report every event as handled.
     */
    @Override
    public boolean onCreateOptionsMenu (Menu menu) {
        return true;
    }
    
    @Override
    public boolean onPrepareOptionsMenu (Menu menu) {
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }
    
    /**
     * Resets the step state and recreates m_verification. It runs when the screen opens and again
     * from onActivityResult, so every return to this screen starts from the send step.
     */
    @Override
    public void open() {
        m_platformManager.setListener(this);

        m_bRecvVerificationCode = false;
        m_verification = new MobilePossessionVerification();

        update();
    }
    
    /**
     * Disables the check and confirm buttons and hides the message. The send button stays enabled,
     * so sending a code is always the first available action.
     */
    public void update() {
        m_btnCheckVerificationCode.setEnabled(false);
        m_btnFindPassword.setEnabled(false);
        m_bottomTextView.setVisibility(View.GONE);
    }
    
    /**
     * Leaves the same way as after a successful search: the head manager ends the activity, then
     * the controller finishes with code 0.
     */
    @Override
    public void onBackPressed() {
        m_headManager.endActivity(getActivity());         
        finish(0);
    }
    
    /**
     * Ignores the request and result codes and simply resets the screen through open().
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        open();
    }
    
    /**
     * Used for both errors and success notices; only the colour differs, and the call always makes
     * the bottom text visible.
     */
    private void setErrorMsg(String msg, int color){
        m_bottomTextView.setText(msg);
        m_bottomTextView.setTextColor(color);
        m_bottomTextView.setVisibility(View.VISIBLE);
    }
}
