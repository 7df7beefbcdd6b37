/*
 * Builds and runs a screen with two visibility settings, gender and age, each shown as a button
 * with a text label beside it. The constructor assembles the whole view tree once. open() then
 * shows the loading state, registers this object with the connect manager and requests profile
 * info for the current user. Replies arrive in onPlatformResult: a profile-info reply ends loading
 * and fills both labels from the stored choice indexes, while a successful login reply marks login
 * complete and calls open() again. Tapping a button opens a two-choice dialog whose pick updates
 * only the stored index and its label.
 */
package com.ralnomex.NetmarbleS.dashboard.myhome.setup.privacy;

import Magpie.SS.Common.InstantIDList;
import Magpie.SS.IDarMsg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ralnomex.NetmarbleS.NetmarbleS;
import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDConnectListener;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDConnectManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDHeadManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NetmarbleSListener;
import com.ralnomex.uilib.controller.SingleViewController;
import com.ralnomex.uilib.view.StrokeTextView;

/**
 * @class NMSDMyhomeSetupPrivacyController
 * @brief 프로필 공개범위 변경 controller
 */
public class NMSDMyhomeSetupPrivacyController extends SingleViewController implements View.OnClickListener, NMSDConnectListener
{
    private NMSDHeadManager         m_headManager = null;
    /**
     * Passes platform replies to onPlatformResult once open() registers this controller as its
     * listener.
     */
    private NMSDConnectManager      m_platformManager = null;
    private NMSDLoadingManager      m_loadingManager = null;
    
    private LinearLayout            m_subContentLayout = null;
    private Button                  m_btnEditOpenGender = null;
    private Button                  m_btnEditOpenAge = null;
    
    private StrokeTextView          m_txtOpenGender = null;
    private StrokeTextView          m_txtOpenAge = null;
    
    /**
     * Each dialog is built on the first tap of its button and reused afterwards, so the checked
     * position it starts with is the index current at that first tap.
     */
    private AlertDialog             m_dlgEditOpenGender = null;
    private AlertDialog             m_dlgEditOpenAge    = null;
    
    /**
     * Both values index m_aStrOpenType, so each must stay 0 or 1. Both start at 0, the first
     * label, until a dialog pick changes them.
     */
    private int                     m_iOpenGenderType = 0;
    private int                     m_iOpenAgeType = 0;
    
    /**
     * Choice labels shared by both dialogs and both text views; a pick's list position maps
     * straight to an entry here.
     */
    private final String[]          m_aStrOpenType = {"공개","공개안함"};
    
    public NMSDMyhomeSetupPrivacyController(Activity activity)
    {
        super(activity);
        
        m_platformManager = new NMSDConnectManager(getContext());
        
        // for content body
        m_subContentLayout = new LinearLayout(getContext());
        m_subContentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        m_subContentLayout.setGravity(Gravity.TOP);
        m_subContentLayout.setOrientation(LinearLayout.VERTICAL);
        getSubLayout().addView(m_subContentLayout);
        
        // Loading Manager
        m_loadingManager = new NMSDLoadingManager(getActivity());
        getSubLayout().addView(m_loadingManager.getRootLayout());
        
        // header
        m_headManager = new NMSDHeadManager(getActivity());
        m_headManager.setText("프로필");
        // Index 0 places the header above everything already in the root layout.
        getRootLayout().addView(m_headManager.getRootLayout(), 0);
        
        // set open gender body
        {
            // layout
            FrameLayout btnEditNicknameLayout = new FrameLayout(getContext());
            // Gender row: a frame holding the button and its label text.
            NMSDStyles.setSetupFrameStyle(getActivity(), btnEditNicknameLayout);
            
            m_btnEditOpenGender = new Button(getContext());
            m_btnEditOpenGender.setText("성별 공개");
            m_btnEditOpenGender.setOnClickListener(this);
            NMSDStyles.setSetupButtonStyle(getActivity(), m_btnEditOpenGender);
            
            m_txtOpenGender = new StrokeTextView(getContext());
            NMSDStyles.setSetupTextStyle(getActivity(), m_txtOpenGender);
            
            btnEditNicknameLayout.addView(m_btnEditOpenGender);
            btnEditNicknameLayout.addView(m_txtOpenGender);
            
            m_subContentLayout.addView(btnEditNicknameLayout);
        }
        
        // set open age body
        {
            // layout
            FrameLayout btnEditMessageLayout = new FrameLayout(getContext());
            NMSDStyles.setSetupFrameStyle(getActivity(), btnEditMessageLayout);
            
            m_btnEditOpenAge = new Button(getContext());
            m_btnEditOpenAge.setText("나이 공개");
            m_btnEditOpenAge.setOnClickListener(this);
            NMSDStyles.setSetupButtonStyle(getActivity(), m_btnEditOpenAge);
            
            m_txtOpenAge = new StrokeTextView(getContext());
            NMSDStyles.setSetupTextStyle(getActivity(), m_txtOpenAge);
            
            btnEditMessageLayout.addView(m_btnEditOpenAge);
            btnEditMessageLayout.addView(m_txtOpenAge);
            
            m_subContentLayout.addView(btnEditMessageLayout);
        }
        
        // Styling and setContentView run only after every child view has been attached.
        NMSDStyles.setRootViewStyle(activity, getRootLayout());
        NMSDStyles.setRootInnerViewStyle(activity, getSubLayout());
        setContentView(getRootLayout());
    }
    
    @Override
    public void open()
    {
        // The screen stays in the loading state until the profile reply reaches _setContent.
        m_loadingManager.setLoaded(false);
        
        // 이 controller 의 이벤트 수신 등록
        m_platformManager.setListener(this);
        
        // The request list holds only the current user's id.
        InstantIDList instantIDList = new InstantIDList();
        instantIDList.instantList.add(NMSDManager.getUserId());
        // The result is handled later in onPlatformResult under case 10102, which ends the loading
        // state.
        NetmarbleS.reqProfileInfoList(instantIDList);
    }
    
    public void update()
    {
        
    }
    
    private void _setContent(int msgid, int errorCode, IDarMsg e, String... params)
    {
        // Labels come from the stored indexes; for example, an age index of 1 shows the second
        // entry of m_aStrOpenType.
        m_loadingManager.setLoaded(true);

        m_txtOpenGender.setText(m_aStrOpenType[m_iOpenGenderType]);
        m_txtOpenAge.setText(m_aStrOpenType[m_iOpenAgeType]);
    }

    @Override
    public void onPlatformResult(int msgid, int errorCode, IDarMsg e, String... params)
    {
        // Message ids other than these two are ignored.
        switch(msgid)
        {
        // profile info list response
        case 10102:
            _setContent(msgid, errorCode, e, params);
            break;
            
        // login response
        case 10019:
            // A failed login leaves the page unchanged.
            if(errorCode == 0)
            {
                // The listener is optional; when it is set, it is told of event 10012 with the
                // zero error code and no message.
                final NetmarbleSListener listener = NMSDManager.getListener();
                if(listener != null)
                    listener.onNetmarbleSEvent(10012, errorCode, null);
                
                // success - update page
                NMSDManager.setLoginComplete(true);
                // Re-running open() sends the profile request again now that login is complete.
                open();
            }
            break;
        }
    }
    
    /**
     * Request and result codes are ignored; any returning activity triggers a full reload through
     * open().
     */
    @Override
    public void onActivityResult(int reqCode, int resCode, Intent intent)
    {
        // reload profile info
        open();
    }

    @Override
    public void onBackPressed()
    {
        // The head manager is told first, then the activity finishes with RESULT_CANCELED.
        m_headManager.endActivity(getActivity());
        finish(Activity.RESULT_CANCELED);
    }
    
    protected void actRightButton()
    {
    }

    @Override
    public void onClick(View v)
    {
        // Taps are ignored while a progress indicator is showing.
        if(!NMSDLoadingManager.isProgressShowing())
        {
            if(v.equals(m_btnEditOpenGender))
            {
                // Created on the first tap only; later taps show the same dialog instance.
                if(m_dlgEditOpenGender == null)
                    m_dlgEditOpenGender = new AlertDialog.Builder(getContext())
                        .setTitle("성별 공개")
                        .setSingleChoiceItems(m_aStrOpenType, m_iOpenGenderType, 
                                new DialogInterface.OnClickListener() 
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int item)
                                    {
                                        // A pick changes only the local index and label, then
                                        // closes the dialog; for example, item 1 sets the index to
                                        // 1 and shows the second label.
                                        m_iOpenGenderType = item;
                                        m_txtOpenGender.setText(m_aStrOpenType[item]);
                                        dialog.dismiss();
                                    }
                                })
                        .create();
                m_dlgEditOpenGender.show();
            }
            
            else if(v.equals(m_btnEditOpenAge))
            {
                // Same lazy build and reuse as the gender dialog.
                if(m_dlgEditOpenAge == null)
                    m_dlgEditOpenAge = new AlertDialog.Builder(getContext())
                        .setTitle("나이 공개")
                        .setSingleChoiceItems(m_aStrOpenType, m_iOpenAgeType, 
                                new DialogInterface.OnClickListener() 
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int item)
                                    {
                                        // Index and label update together, so _setContent and this
                                        // label stay in step.
                                        m_iOpenAgeType = item;
                                        m_txtOpenAge.setText(m_aStrOpenType[item]);
                                        dialog.dismiss();
                                    }
                                })
                        .create();
                m_dlgEditOpenAge.show();
            }
        }
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        Context context = getContext();
        // Group, id and order are all 0; the single item sits at index 0, which getItem(0) then
        // fetches to set its icon.
        menu.add(0, 0, 0, "게임으로 나가기");
        menu.getItem(0).setIcon(NMSDResources.getDrawableId(context, "nm_menu_icon_exit"));
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // Returning true lets the menu show every time it is opened.
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Any selected item leads to NMSDManager.close, since the menu holds only the one item.
        NMSDManager.close(getActivity());
        return true;
    }
}
