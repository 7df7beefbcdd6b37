/*
 * Builds the temporary-ID (trial) login screen: a scrolling panel with two notice texts, an
 * agreement checkbox layout and a start button, plus a loading overlay from NMSDLoadingManager.
 * The start button stays disabled until the agreement box is checked, and pressing it opens a
 * confirmation dialog. Confirming marks loading as in progress, asks NetmarbleS to create a
 * temporary ID and reports a fixed code through NMSDManager.sendRDCode. open() resets the screen
 * to loaded, unchecked and disabled, and onActivityResult calls it again, so every return from
 * another activity starts the flow over. No options menu is shown, and the controller does nothing
 * on back presses.
 */
package com.ralnomex.NetmarbleS.dashboard.login.instant;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralnomex.NetmarbleS.NetmarbleS;
import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;
import com.ralnomex.NetmarbleS.dashboard.login.NMSDProvisionLayout;
import com.ralnomex.uilib.controller.SingleViewController;

/**
 * 넷마블 에스 로그인 - 임시 아이디 컨트롤러 클래스<br>
 * 넷마블 에스 로그인 - 임시 아이디 시 필요한 기능을 제공합니다.
 */
public class NMSDLoginInstantController extends SingleViewController {
	/**
	 * 메인 스크롤
	 */
	private ScrollView m_scrContent = null;
	/**
	 * 컨텐츠 레이아웃
	 */
	private LinearLayout m_llContentRoot = null;
	/**
	 * 설명 텍스트 뷰 1
	 */
	private TextView m_headTextView1 = null;
	/**
	 * 설명 텍스트 뷰 2
	 */
	private TextView m_headTextView2 = null;
	/**
	 * 체험하기 버튼
	 */
	private Button m_btnLogin = null;
	/**
	 * 로딩 매니저
	 */
	private NMSDLoadingManager m_loadingManager = null;
	/**
	 * 약관 동의 체크
	 */
	private NMSDProvisionLayout m_llCheckAgree = null;
	
	/**
	 * 클래스 생성자입니다.
	 * @param activity 부모 액티비티
	 */
	public NMSDLoginInstantController(Activity activity) {
		// super runs first because every getter used below (getSubLayout, getRootLayout,
		// getActivity, getContext) is inherited from SingleViewController.
		super(activity);
		
		// 스크롤 뷰 설정
		m_scrContent = new ScrollView(activity);
		this.getSubLayout().addView(m_scrContent);
		
		// 로딩 매니저 설정
		m_loadingManager = new NMSDLoadingManager(this.getActivity());
		// The loading manager's root goes into the same sub layout as the scroll view, after it,
		// so the two are siblings and the loader is not part of the scrolling content.
		this.getSubLayout().addView(m_loadingManager.getRootLayout());
		
		// 메인 컨텐츠
		m_llContentRoot = new LinearLayout(activity);
        m_llContentRoot.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        m_llContentRoot.setOrientation(LinearLayout.VERTICAL);
        
        final int iPadding = NMSDStyles.getPx(30, activity);
        
        // A ScrollView accepts only one direct child, so all content goes into m_llContentRoot
        // and, below, into llLoginLayout.
        m_scrContent.addView(m_llContentRoot);
        
        LinearLayout llLoginLayout = new LinearLayout(activity);
        llLoginLayout.setOrientation(LinearLayout.VERTICAL);
        llLoginLayout.setPadding(iPadding, iPadding, iPadding, iPadding);
        llLoginLayout.setBackgroundDrawable(NMSDResources.getTopFunctionGradientDrawable());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = NMSDStyles.getPx(1, activity);
        llLoginLayout.setLayoutParams(layoutParams);
        m_llContentRoot.addView(llLoginLayout);
        
        // 설명 텍스트 뷰 1
        layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A fresh params object is needed here because the previous one now belongs to
        // llLoginLayout, and changing its margin would move that layout instead; the first text
        // gets a bottom margin of getPx(30) and the second one of getPx(15).
        layoutParams.bottomMargin = NMSDStyles.getPx(30, activity);
        LinearLayout.LayoutParams headTextParams2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        headTextParams2.bottomMargin = NMSDStyles.getPx(15, activity);
        m_headTextView1 = new TextView(activity);
        m_headTextView1.setText("체험하기는 24시간 동안 회원가입 없이 게임을 이용하실 수 있습니다.");
        m_headTextView1.setTextColor(Color.BLACK);
        m_headTextView1.setBackgroundDrawable(NMSDResources.getBlitTextViewDrawable(this.getContext()));
        m_headTextView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        m_headTextView1.setGravity(Gravity.TOP | Gravity.LEFT);
        m_headTextView1.setLayoutParams(layoutParams);
        llLoginLayout.addView(m_headTextView1);
        
        // 설명 텍스트 뷰 2
        m_headTextView2 = new TextView(activity);
        m_headTextView2.setText("게임을 계속 이용하시려면 간편아이디 또는 넷마블 아이디로 로그인 하셔야 합니다.");
        m_headTextView2.setTextColor(Color.BLACK);
        m_headTextView2.setBackgroundDrawable(NMSDResources.getBlitTextViewDrawable(this.getContext()));
        m_headTextView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        m_headTextView2.setGravity(Gravity.TOP | Gravity.LEFT);
        m_headTextView2.setLayoutParams(headTextParams2);
        llLoginLayout.addView(m_headTextView2);
        
        // 약관 동의 체크
        m_llCheckAgree = new NMSDProvisionLayout(activity);
        m_llCheckAgree.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        m_llCheckAgree.setPadding(
                NMSDStyles.getPx(2, activity),
                0,
                NMSDStyles.getPx(2, activity),
                NMSDStyles.getPx(15, activity));
        // The callback mirrors the checkbox into the button: checked enables it, unchecked
        // disables it. m_btnLogin is only assigned further down, but the anonymous class reads the
        // field when the click happens, after the constructor has finished.
        m_llCheckAgree.m_iCheckBox = new NMSDProvisionLayout.ICheckBox() {
            @Override
            public void onClick(View v) {
                if (m_llCheckAgree.isChecked()) {
                    m_btnLogin.setEnabled(true);
                } else {
                    m_btnLogin.setEnabled(false);
                }
            }
        };
        llLoginLayout.addView(m_llCheckAgree);
        
        // 버튼
        m_btnLogin = new Button(activity);
        m_btnLogin.setGravity(Gravity.CENTER);
        NMSDStyles.setTextColor(
        		m_btnLogin,
                Color.WHITE,
                Color.WHITE,
                0x66FFFFFF);
        m_btnLogin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        m_btnLogin.setBackgroundDrawable(NMSDResources.getSquareButtonDrawable(this.getContext()));
        m_btnLogin.setPadding(
        		NMSDStyles.getPx(9, activity),
        		NMSDStyles.getPx(9, activity),
        		NMSDStyles.getPx(9, activity),
        		NMSDStyles.getPx(9, activity));
        m_btnLogin.setText("게임 체험하기");
        // A click only asks for confirmation; the temporary ID is requested from the dialog's
        // positive button.
        m_btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreateInstantIDDlg();
            }
        });
        llLoginLayout.addView(m_btnLogin);
        NMSDStyles.setRootViewStyle(activity, this.getRootLayout());
        NMSDStyles.setRootInnerViewStyle(activity, this.getSubLayout());
	}
	
	/**
     * 임시아이디 생성 알림창
     */
    private void showCreateInstantIDDlg() {
        // 알림창 메세지
        String desc = String.format(
        		"24시간동안 회원가입없이 ‘%s’을 즐기실 수 있습니다." +
        		" 이용 도중 회원가입 시 이용하신 게임기록은 저장됩니다." +
        		" 임시계정으로 로그인하시겠습니까?",
        		NMSDManager.getGameTitle());
        
        // 메세지 뷰
        TextView txtDesc = new TextView(this.getContext());
        txtDesc.setText(desc);

        // The dialog shows the formatted message, with the title from NMSDManager.getGameTitle put
        // in place of %s. Cancel only dismisses it, leaving the checkbox and button as they were,
        // so the user can press again.
        final Dialog dlgCreateInstantID = new AlertDialog.Builder(this.getContext())
                .setMessage(desc)
                .setPositiveButton("확인", new Dialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    	// setLoaded(false) marks loading as in progress before the request is
                    	// sent; it stays that way until setLoadingManager(true) or open() is
                    	// called.
                    	m_loadingManager.setLoaded(false);
                        NetmarbleS.reqCreateInstantID();
                        dialog.dismiss();
                        // After the dialog is dismissed, a fixed code is reported through
                        // NMSDManager.sendRDCode; the value is passed as is.
                        NMSDManager.sendRDCode(201207210089L);
                    }
                })
                .setNegativeButton("취소", new Dialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dlgCreateInstantID.show();
    }
    
    @Override
    public void open() {
    	// Resets the screen to its starting state: loading finished, agreement unchecked and
    	// button disabled, the same pairing the checkbox callback produces for an unchecked box.
    	this.m_loadingManager.setLoaded(true);
    	this.m_btnLogin.setEnabled(false);
    	this.m_llCheckAgree.setChecked(false);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	// Returning false from the menu callbacks means no options menu is shown for this screen.
    	return false;
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    	return false;
    }
    
    /**
     * Back presses are swallowed here; nothing closes or resets the screen.
     */
    @Override
    public void onBackPressed() {
    	
    }
	
    /**
     * 로딩 상태 변경
     * @param flag true: 로딩 완료
     */
    public void setLoadingManager(boolean flag) {
    	// Lets outside code end or restart the loading state: true marks loading finished, false
    	// marks it in progress, as in the confirm handler.
    	this.m_loadingManager.setLoaded(flag);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Any result, whatever its request or result code, resets the screen through open().
    	this.open();
    }
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// false reports the item as not handled here.
		return false;
	}
}
