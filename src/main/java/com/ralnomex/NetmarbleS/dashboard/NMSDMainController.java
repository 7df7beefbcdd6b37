/*
 * Builds the dashboard's main screen as a five-slot tabbed view, where only slots 0, 3 and 4 are
 * real tabs and slots 1 and 2 are hidden. The constructor adds a header and a divider line, styles
 * the navigation bar, and attaches a red badge counter to each tab. Opening a tab first checks the
 * login state and reports a per-tab RD code. Setting its content then titles the header, creates
 * the tab's sub-controller on first use, opens it and clears the badge of the previous tab. Back
 * presses need two taps within TOAST_TIME seconds to close the dashboard, and menu callbacks go to
 * the current tab's sub-controller.
 */
package com.ralnomex.NetmarbleS.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnomex.NetmarbleS.NetmarbleS;
import com.ralnomex.NetmarbleS.dashboard.buddy.NMSDBuddyController;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDHeadManager;
import com.ralnomex.NetmarbleS.dashboard.commons.util.NMSDLog;
import com.ralnomex.NetmarbleS.dashboard.game.NMSDGameController;
import com.ralnomex.NetmarbleS.dashboard.myhome.NMSDMyhomeController;
import com.ralnomex.uilib.controller.BaseViewController;
import com.ralnomex.uilib.controller.MultiViewController;
import com.ralnomex.uilib.controller.RedBallController;
import com.ralnomex.uilib.controller.SingleViewController;

public class NMSDMainController extends MultiViewController
{
    public NMSDMainController(Activity activity)
    {
        // Five content slots are made, but only indices 0, 3 and 4 are used; slots 1 and 2 are
        // hidden below and skipped in setNaviBtns.
        super(activity, 5);

        // head manager
        m_headManager = new NMSDHeadManager(activity);
        // Inserted at index 0 so the header sits above every view the base class placed in the
        // root layout.
        getRootLayout().addView(m_headManager.getRootLayout(), 0);

        // 헤드 밑줄
        ImageView imgLine = new ImageView(activity);
        imgLine.setBackgroundResource(NMSDResources.getDrawableId(activity, "nm_top_line_bg"));
        imgLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Position 2 counts the header already added at index 0.
        getRootLayout().addView(imgLine, 2);
        getActivity().setContentView(getRootLayout());

        getNaviFrames()[1].setVisibility(View.GONE);
        getNaviFrames()[2].setVisibility(View.GONE);
        // A weight sum of 3 matches the three frames left visible.
        getNaviLayout().setWeightSum(3);

        BitmapDrawable bmpdMainNaviBg = new BitmapDrawable(BitmapFactory.decodeResource(activity.getResources(), NMSDResources.getDrawableId(activity, "nm_navi_tab_bg")));
        // Only the horizontal axis repeats, so the background tiles across the bar's width.
        bmpdMainNaviBg.setTileModeX(Shader.TileMode.REPEAT);
        getNaviLayout().setBackgroundDrawable(bmpdMainNaviBg);

        // 네비게이션 텍스트 버튼
        getNaviBtns()[0].setText("\uB9C8\uC774\uD648");
        NMSDStyles.setMainNaviButtonStyle(getActivity(), getNaviBtns()[0]);
        getNaviBtns()[3].setText("\uCE5C\uAD6C");
        NMSDStyles.setMainNaviButtonStyle(getActivity(), getNaviBtns()[3]);
        getNaviBtns()[4].setText("\uAC8C\uC784");
        NMSDStyles.setMainNaviButtonStyle(getActivity(), getNaviBtns()[4]);

        // One LayoutParams instance is shared by all three frames.
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        getNaviFrames()[0].setLayoutParams(frameParams);
        getNaviFrames()[3].setLayoutParams(frameParams);
        getNaviFrames()[4].setLayoutParams(frameParams);

        // 스타일
        NMSDStyles.setRootViewStyle(activity, getRootLayout());
        NMSDStyles.setRootInnerViewStyle(activity, getSubLayout());

        // red ball controller
        m_aTxtReds = new TextView[5];
        m_aTxtReds[0] = new TextView(activity);
        m_aTxtReds[3] = new TextView(activity);
        m_aTxtReds[4] = new TextView(activity);

        // Badges are anchored to the top-right of each navigation frame, offset by 6 converted
        // through getPx on both axes.
        m_redCtrl = new RedBallController(activity, m_aTxtReds, getNaviFrames(), Gravity.RIGHT | Gravity.TOP, NMSDStyles.getPx(6, activity), NMSDStyles.getPx(6, activity));
        m_redCtrl.setCount(0, 0);
        m_redCtrl.setCount(3, 0);
        m_redCtrl.setCount(4, 0);

        // Shown on the first back press to warn that a second press closes the dashboard.
        m_toastMain = Toast.makeText(getContext(), "\uB4A4\uB85C\uAC00\uAE30 \uBC84\uD2BC\uC744 \uD55C \uBC88 \uB354 \uB204\uB974\uBA74 \uC885\uB8CC\uB429\uB2C8\uB2E4.", TOAST_TIME);
        m_toastMain.setGravity(Gravity.CENTER, 0, 0);

        // Its only job is clearing m_bIsShownToast when the delayed message from onBackPressed
        // arrives, which ends the double-press window.
        m_handler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                m_bIsShownToast = false;
            }
        };
    }

    // super
    @Override
    public void onBackPressed()
    {
        // A second press while the flag is still set closes the dashboard; otherwise the toast is
        // shown and the window opens. For example, with TOAST_TIME 3, presses 2 s apart close it,
        // while presses 4 s apart just show the toast again.
        if (m_bIsShownToast == true)
        {
            m_bIsShownToast = false;
            m_toastMain.cancel();
            NMSDManager.close(getActivity());
        }
        else
        {
            m_bIsShownToast = true;
            m_toastMain.show();
            m_handler.sendEmptyMessageDelayed(0, TOAST_TIME * 1000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Context context = getContext();

        NMSDLog.e("MainController", "requestCode:" + requestCode);
        NMSDLog.e("MainController", "resultCode:" + resultCode);

        // This switch acts on resultCode only: -1 (RESULT_OK) closes with the modal-close
        // animation, and 0 (RESULT_CANCELED) reopens, which repeats the login check.
        switch (resultCode)
        {
        case -1:
            finish();

            overridePendingTransition(NMSDResources.getAnimId(context, "nm_hold"), NMSDResources.getAnimId(context, "nm_close_modal"));
            break;
        case 0:
            open();
            break;
        default:
            break;
        }
    }

    @Override
    public void initContent(int nIndex)
    {
        // nIndex must be 0, 3 or 4, because _getController gives null for any other index.
        getViews()[nIndex] = _getController(nIndex).getRootLayout();
    }

    @Override
    public void open(int nIndex)
    {
        // Without a login, no tab opens and the whole dashboard closes instead.
        if (NetmarbleS.isLogin() == true)
        {
            NMSDLog.e("MainController", "num:" + nIndex);

            // Each used tab reports its own fixed RD code once the base class has opened it; other
            // indices report nothing.
            super.open(nIndex);

            switch (nIndex)
            {
            case 0:
                NMSDManager.sendRDCode(201207210123L);
                break;
            case 3:
                NMSDManager.sendRDCode(201207210124L);
                break;
            case 4:
                NMSDManager.sendRDCode(201207210129L);
                break;
            default:
                break;
            }
        }
        else
        {
            NMSDManager.close(getActivity());
        }
    }

    // super
    @Override
    public void openPrevious()
    {
    }

    // super
    @Override
    protected void setContent(int nIndex)
    {
        super.setContent(nIndex);

        // title
        switch (nIndex)
        {
        case 0:
            m_headManager.setText("\uB9C8\uC774\uD648");
            break;
        case 3:
            m_headManager.setText("\uCE5C\uAD6C");
            break;
        case 4:
            m_headManager.setText("\uAC8C\uC784");
            break;
        default:
            break;
        }

        // The sub-controller is opened every time its tab's content is set, not only when it is
        // first created.
        _getController(nIndex).open();

        // -1 is skipped because it names no slot; otherwise the badge of the previous content
        // number is reset to zero.
        if (getPreviousContentNumber() != -1)
        {
            m_redCtrl.setCount(getPreviousContentNumber(), 0);
        }
    }

    // private I/F
    private SingleViewController _getController(int nIndex)
    {
        SingleViewController ctrl = null;

        switch (nIndex)
        {
        case 0:
            if (m_mainMyHome == null)
            {
                m_mainMyHome = new NMSDMyhomeController(getActivity());
            }
            ctrl = m_mainMyHome;
            break;
        case 3:
            if (m_mainBuddy == null)
            {
                m_mainBuddy = new NMSDBuddyController(getActivity());
            }
            ctrl = m_mainBuddy;
            break;
        case 4:
            if (m_mainGames == null)
            {
                m_mainGames = new NMSDGameController(getActivity());
            }
            ctrl = m_mainGames;
            break;
        default:
            break;
        }

        return ctrl;
    }

    public final BaseViewController getCurrentController()
    {
        // Resolves the controller for the currently shown index; the menu methods below use its
        // result directly.
        return _getController(getContentNumber());
    }

    @Override
    protected void setNaviBtns(int iNumIndex)
    {
        // The pressed state is always 0x3399FF; the default state is light gray for tabs that are
        // not selected and 0x3399FF for the selected tab. Both lists are rebuilt on every call.
        ColorStateList m_cslNaviText = new ColorStateList(new int[][] { new int[] { android.R.attr.state_pressed }, new int[] {} }, new int[] { Color.rgb(0x33, 0x99, 0xFF), Color.LTGRAY });

        ColorStateList m_cslNaviTextOn = new ColorStateList(new int[][] { new int[] { android.R.attr.state_pressed }, new int[] {} }, new int[] { Color.rgb(0x33, 0x99, 0xFF), Color.rgb(0x33, 0x99, 0xFF) });

        // Loops over all getContentSize() slots and skips null buttons and slots 1 and 2; the
        // selected index gets the "on" colors and getMainNaviImage with true.
        for (int i = 0; i < getContentSize(); i++)
        {
            if (getNaviBtns()[i] != null && i != 1 && i != 2)
            {
                getNaviBtns()[i].setTextColor(i == iNumIndex ? m_cslNaviTextOn : m_cslNaviText);
                getNaviBtns()[i].setBackgroundDrawable(NMSDResources.getMainNaviImage(getActivity(), i, i == iNumIndex));
            }
        }
    }

    public void update()
    {
        m_naviView.setVisibility(View.VISIBLE);
    }

    public void setHeadText(String sText)
    {
        m_headManager.setText(sText);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // All three menu callbacks go to the sub-controller of the current tab.
        return getCurrentController().onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        return getCurrentController().onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        return getCurrentController().onOptionsItemSelected(item);
    }

    // //////////////////////////////////////////////////////////////////////////////////
    //
    // private attribute
    //
    // //////////////////////////////////////////////////////////////////////////////////

    private final static int TOAST_TIME = 3;

    /**
     * Left null until _getController first needs each one.
     */
    private NMSDMyhomeController m_mainMyHome = null;
    private NMSDBuddyController m_mainBuddy = null;
    private NMSDGameController m_mainGames = null;

    private View m_naviView = null;
    private RedBallController m_redCtrl = null;
    private TextView[] m_aTxtReds = null;
    private NMSDHeadManager m_headManager = null;
    private Toast m_toastMain = null;
    /**
     * True from the first back press until either the handler's delayed message or the closing
     * second press.
     */
    private boolean m_bIsShownToast = false;
    private Handler m_handler = null;

}
