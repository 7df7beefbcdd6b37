/*
 * Shows a notice web page inside the dashboard: the constructor builds a WebView, a thin top
 * progress bar, a loading view and a header, sets them as the content view and then starts loading
 * NMSDConstants.getNoticeUrl(). The WebView stays invisible while the page loads, and the progress
 * bar tracks the loading percentage until it reaches 100. Any link the page follows opens in the
 * same WebView. Back ends the screen through the header manager, while the single options-menu
 * item closes the whole dashboard through NMSDManager.
 */
package com.ralnomex.NetmarbleS.dashboard.myhome.setup.notice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ralnomex.NetmarbleS.dashboard.NMSDConstants;
import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDHeadManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;
import com.ralnomex.uilib.controller.SingleViewController;

@SuppressLint("SetJavaScriptEnabled")
public class NMSDMyhomeSetupNoticeController extends SingleViewController {
	private NMSDHeadManager m_headManager = null;
	private NMSDLoadingManager m_loadingManager = null;
	private WebView m_webView = null;
	private ProgressBar m_progressForWebView = null;
	
	@SuppressWarnings("deprecation")
	public NMSDMyhomeSetupNoticeController(Activity activity) {
		super(activity);
		
		m_webView = new WebView(activity);
		FrameLayout.LayoutParams paramsForWebView = new FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.FILL_PARENT, android.widget.FrameLayout.LayoutParams.FILL_PARENT);
		m_webView.setLayoutParams(paramsForWebView);
		m_webView.setHorizontalScrollbarOverlay(true);
		m_webView.setVerticalScrollbarOverlay(true);
		m_webView.setVisibility(View.INVISIBLE);
		m_webView.getSettings().setNeedInitialFocus(false);
		m_webView.getSettings().setJavaScriptEnabled(true);
		// This callback uses m_progressForWebView, which is assigned later in the constructor;
		// progress events only start after loadUrl at the end of the constructor, so the field is
		// set by then.
		m_webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				// At exactly 100 the bar is hidden and the page revealed; any lower value, for
				// example 40, keeps the bar visible at 40 and the WebView still invisible.
				if(progress == 100) {
					m_progressForWebView.setVisibility(View.GONE);
					m_webView.setVisibility(View.VISIBLE);
				} else {
					m_progressForWebView.setVisibility(View.VISIBLE);
					m_progressForWebView.setProgress(progress);
				}
			}
		});
		// Loading the URL here and returning true keeps every followed link inside this WebView
		// instead of passing it to another app.
		m_webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		getSubLayout().addView(m_webView);
		m_progressForWebView = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
		{
			// Full width, with a height of 5 converted to pixels by NMSDStyles.getPx; TOP gravity
			// pins the bar to the upper edge of the sub layout.
			FrameLayout.LayoutParams paramsForProgress = new FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.FILL_PARENT, NMSDStyles.getPx(5, activity));
			paramsForProgress.gravity = Gravity.TOP;
			m_progressForWebView.setLayoutParams(paramsForProgress);
		}
		getSubLayout().addView(m_progressForWebView);
		
		m_loadingManager = new NMSDLoadingManager(activity);
		getSubLayout().addView(m_loadingManager.getRootLayout());
		
		m_headManager = new NMSDHeadManager(getActivity());
		m_headManager.setText("공지사항");
		// Index 0 puts the header ahead of the root layout's existing children.
		getRootLayout().addView(m_headManager.getRootLayout(), 0);
		
		NMSDStyles.setRootViewStyle(activity, getRootLayout());
		NMSDStyles.setRootInnerViewStyle(activity, getSubLayout());
		
		setContentView(getRootLayout());
		
		// Loading is started last, so the progress callbacks find every view already built and
		// attached.
		m_webView.loadUrl(NMSDConstants.getNoticeUrl());
	}
	
	// override methods
	
	@Override
	public void open() {
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// open() has an empty body, so a returning activity result leaves this screen unchanged.
		open();
	}

	@Override
	public void onBackPressed() {
		// The header manager's endActivity runs before finish(0), so its step completes before the
		// screen closes.
		m_headManager.endActivity(getActivity());
		super.finish(0);
	}

	public void update() {
		
	}
	
	// listener methods
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Context context = getContext();
		menu.add(0, 0, 0, "게임으로 나가기");
		// Index 0 is the item added just above, the only one this method adds.
		menu.getItem(0).setIcon(NMSDResources.getDrawableId(context, "nm_menu_icon_exit"));
		return true;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The item is not checked, so any selected item closes the dashboard; this works because
		// only one item is ever added.
		NMSDManager.close(getActivity());
		return true;
	}
}
