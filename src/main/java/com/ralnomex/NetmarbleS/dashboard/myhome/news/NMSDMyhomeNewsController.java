/*
 * Builds and drives the friend-news list screen. The constructor lays out a header, the list view
 * and a loading view, gives the adapter a shared list, applies styles and sets the content view.
 * open marks the screen as loading, registers this object as the connect manager's listener and
 * calls update. update refills the shared list from hard-coded News entries and then shows either
 * the list or a no-news status text. The back and menu actions end the screen or close the
 * dashboard.
 */
package com.ralnomex.NetmarbleS.dashboard.myhome.news;

import Magpie.SS.IDarMsg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDConnectListener;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDConnectManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDHeadManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;
import com.ralnomex.NetmarbleS.dashboard.commons.model.News;
import com.ralnomex.uilib.controller.ListViewController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @class NMSDMyhomeNewsController
 * @brief 친구소식 리스트 화면 컨트롤러 클래스
 */
public class NMSDMyhomeNewsController extends ListViewController implements NMSDConnectListener {
    
    /** 플랫폼 매니저 */
    private NMSDConnectManager m_platformManager = null;
    /** 로딩 매니저 */
    private NMSDLoadingManager m_loadingManager = null;
    /**
     * Supplies the header bar, and onBackPressed also uses it to end the activity.
     */
    private NMSDHeadManager m_headManager = null;
    /** 어댑터 */
    private NMSDMyhomeNewsAdapter m_adapter = null;   
    
    /** 친구소식 리스트 */
    private List<News> m_listNews = null;

    public NMSDMyhomeNewsController(Activity activity) {
        super(activity);
        
        // The connect manager is created here, but this controller becomes its listener only in
        // open.
        m_platformManager = new NMSDConnectManager(getContext());
        m_headManager = new NMSDHeadManager(getActivity());
        m_headManager.setText("친구소식");
        getRootLayout().addView(m_headManager.getRootLayout());
        m_loadingManager = new NMSDLoadingManager(getActivity());        
        // Both children go into the same sub layout in this order, the list first and then the
        // loading view.
        getSubLayout().addView(getListView());
        getSubLayout().addView(m_loadingManager.getRootLayout());
        m_adapter = new NMSDMyhomeNewsAdapter(this);
        m_listNews = new ArrayList<News>();
        // update clears and refills this same list object and passes it to setData again, so this
        // instance is reused for the life of the controller.
        m_adapter.setData(m_listNews);
        
        // Styles are applied after every view is added and before setContentView installs the root
        // layout.
        NMSDStyles.setRootViewStyle(activity, getRootLayout());
   		NMSDStyles.setRootInnerViewStyle(activity,getSubLayout());
    	NMSDStyles.setListViewStyle(activity, getListView());
        
        setContentView(getRootLayout());
    }
    
    @Override
    public void open() {
        // The screen is set to not loaded before the data is fetched. update sets it back to
        // loaded only when entries arrive.
        m_loadingManager.setLoaded(false);
        m_platformManager.setListener(this);
        update();
    }
    
    /////////////////////////////////////////////////////////////////////
    // 더미처리
    /////////////////////////////////////////////////////////////////////    
    
    public void update() {
    		
            // 임시 더미 데이터
            List<News> listData = Arrays.asList(
                    new News("해리포터", "2011", "펫앤플랜츠", "2011"," 게임을 구매", "201111111111"), 
                    new News("꽃님이", "2011", "펫앤플랜츠", "2011", "에서 레벨업", "201111111111"), 
                    new News("나는나", "2011", "펫앤플랜츠", "2011","의 도전과제를 모두 달성","201111111111"),
                    new News("나는나", "2011", "펫앤플랜츠", "2011","의 도전과제를 정말 모두 달성","201111111111"),
                    new News("나는나", "2011", "펫앤플랜츠", "2011","의 도전과제를 모두 달성","201111111111"),    
                    new News("해리포터", "2011", "펫앤플랜츠", "2011"," 게임을 구매", "201111111111"), 
                    new News("꽃님이", "2011", "펫앤플랜츠", "2011", "에서 레벨업", "201111111111"), 
                    new News("나는나", "2011", "펫앤플랜츠", "2011","의 도전과제를 모두 달성","201111111111"),
                    new News("나는나", "2011", "펫앤플랜츠", "2011","의 도전과제를 정말 모두 달성","201111111111"),
                    new News("나는나", "2011", "펫앤플랜츠", "2011","의 모두 달성","201111111111")
            );
            
            // Clearing before addAll keeps repeated update calls from piling up entries, so each
            // call leaves exactly ten.
            m_listNews.clear();
            m_listNews.addAll(listData);
            // With the hard-coded data the size is always 10, so this branch runs. The else branch
            // sets a no-news message and leaves the loaded flag false.
            if(m_listNews.size() != 0) {
                // setData also reattaches the adapter and the click listener, and
                // notifyDataSetChanged then redraws the rows.
                m_adapter.setData(m_listNews);
                m_adapter.notifyDataSetChanged();                
                m_loadingManager.setLoaded(true);
            } else {
                m_loadingManager.setStatusText("친구소식이 없습니다.");
            }
  	}

    @Override
    public void onActivityResult(int arg0, int arg1, Intent arg2) {
        
    }
    
    @Override
    public void onBackPressed() {
    	// The header manager ends the activity first, and then finish(0) runs.
    	m_headManager.endActivity(getActivity());
        finish(0);
    }

    @Override
    public void onPlatformResult(int msgid, int errorCode, IDarMsg obj, String... param) {
        
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Context context = getContext();
        // Adds a single item with group, id and order all 0. onOptionsItemSelected never checks
        // the id.
        menu.add(0, 0, 0, "\uac8c\uc784\uc73c\ub85c \ub098\uac00\uae30");
        // The icon is found by resource name at runtime through NMSDResources, using this
        // controller's context.
        menu.getItem(0).setIcon(NMSDResources.getDrawableId(context, "nm_menu_icon_exit"));
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returns true without changing anything, so the menu is shown as it was built.
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {        
        // Any selected item closes the dashboard through NMSDManager and reports the event as
        // handled.
        NMSDManager.close(getActivity());
        return true;
    }
    
}
