/*
 * Builds the ID list screen around a list view: a titled header sits above, the list and a
 * loading/status view sit below it, and a footer row holds a confirm button. The IDs come from the
 * launching intent's "nm_id_list" string-list extra, or from an empty list when that extra is
 * absent, and are handed to NMSDIDListAdapter. The constructor must run before open, which
 * refreshes the list and switches between the loaded state and an empty-status message. Leaving by
 * the button or by the back key ends with RESULT_CANCELED.
 */
package com.ralnomex.NetmarbleS.dashboard.login.findid.idlist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDHeadManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;
import com.ralnomex.uilib.controller.ListViewController;

import java.util.ArrayList;
import java.util.List;

public class NMSDIDListController extends ListViewController
{
    private NMSDIDListAdapter m_adapter = null;
    private NMSDHeadManager m_headManager = null;
    private NMSDLoadingManager m_loadingManager = null;

    private List<String> m_listData = null;
    private Button m_btnOK = null;

    public NMSDIDListController(Activity activity)
    {
        super(activity);

        m_listData = getIntent().hasExtra("nm_id_list") ? getIntent().getStringArrayListExtra("nm_id_list") : new ArrayList<String>();

        m_headManager = new NMSDHeadManager(getActivity());
        m_headManager.setText("아이디 확인");
        // Index 0 places the header before anything the base class already put in the root layout.
        getRootLayout().addView(m_headManager.getRootLayout(), 0);

        getSubLayout().addView(getListView());

        m_loadingManager = new NMSDLoadingManager(getActivity());
        getSubLayout().addView(m_loadingManager.getRootLayout());

        int px15 = NMSDStyles.getPx(15, activity);
        int px12 = NMSDStyles.getPx(12, activity);
        int px9 = NMSDStyles.getPx(9, activity);

        LinearLayout llBtnOK = new LinearLayout(activity);
        llBtnOK.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        llBtnOK.setPadding(px12, px15, px12, px15);

        m_btnOK = new Button(activity);
        m_btnOK.setText("확인");
        m_btnOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        m_btnOK.setGravity(Gravity.CENTER);
        NMSDStyles.setTextColor(m_btnOK, Color.WHITE, Color.WHITE, 0x66FFFFFF);
        m_btnOK.setBackgroundDrawable(NMSDResources.getSquareButtonDrawable(activity));
        m_btnOK.setPadding(px9, px9, px9, px9);

        LinearLayout.LayoutParams btnOKParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        m_btnOK.setLayoutParams(btnOKParams);

        m_btnOK.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Clicks are ignored while a progress indicator is showing.
                if(!NMSDLoadingManager.isProgressShowing())
                {
                    m_headManager.endActivity(getActivity());
                    finish(Activity.RESULT_CANCELED);
                }
            }
        });

        llBtnOK.addView(m_btnOK);

        // The footer is added before setData below sets the adapter, the order ListView needs on
        // older Android versions for a footer to show.
        getListView().addFooterView(llBtnOK);
        getListView().setFooterDividersEnabled(false);

        // 어댑터 생성 및 데이터 설정
        m_adapter = new NMSDIDListAdapter(this);
        m_adapter.setData(m_listData);

        NMSDStyles.setRootViewStyle(activity, getRootLayout());
        NMSDStyles.setRootInnerViewStyle(activity, getSubLayout());
        NMSDStyles.setListViewStyle(activity, getListView());

        setContentView(getRootLayout());
    }

    public void open()
    {
        m_adapter.notifyDataSetChanged();

        // When there are IDs the loading view is marked done and the button is shown. When there
        // are none, the status text saying there is no content is shown and the button is hidden,
        // so only the back key leaves the screen.
        if(m_listData.size() != 0){
            m_loadingManager.setLoaded(true);
            m_btnOK.setVisibility(View.VISIBLE);
        }

        else{
            m_loadingManager.setStatusText("내용없음");
            m_btnOK.setVisibility(View.GONE);
        }
    }

    public void onBackPressed()
    {
        m_headManager.endActivity(getActivity());
        // This is the same exit as the OK button: the header manager ends the activity and the
        // result is cancelled.
        finish(Activity.RESULT_CANCELED);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any screen returning to this one triggers a refresh, whatever the request and result
        // codes are.
        open();
    }

    //*****************************************************************************************************************
    //* 메뉴 버튼
    //*****************************************************************************************************************
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returning false from all three menu callbacks means no options menu is shown and no item
        // is handled.
        return false;
    }

    public boolean onPrepareOptionsMenu(Menu menu)
    {
        return false;
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        return false;
    }
}
