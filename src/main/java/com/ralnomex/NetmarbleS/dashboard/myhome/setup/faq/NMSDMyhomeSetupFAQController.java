/*
 * Controller for the FAQ screen, made up of a header and a sub layout holding a full-size WebView,
 * a thin top progress bar and a loading layout. The constructor builds all the views and starts
 * loading the FAQ URL as its last step. From then on the WebChromeClient keeps the page hidden and
 * the bar updated until progress reaches 100. Links are loaded in the same WebView. open and
 * update are empty, so the page is loaded only once for each controller.
 */
package com.ralnomex.NetmarbleS.dashboard.myhome.setup.faq;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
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
public class NMSDMyhomeSetupFAQController extends SingleViewController{
	/*
	 * local variable
	 */
	private NMSDHeadManager m_headManager = null;
	private NMSDLoadingManager m_loadingManager = null;
	private WebView m_webView = null;
	private ProgressBar m_progressForWebView = null;
	
	/*
	 * standard function
	 */
	public NMSDMyhomeSetupFAQController(Activity activity) {
		super(activity);
		
		m_webView = new WebView(activity);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		m_webView.setLayoutParams(layoutParams);
		m_webView.setHorizontalScrollbarOverlay(true);
		m_webView.setVerticalScrollbarOverlay(true);
		// The page is kept hidden so partly loaded content is not shown. The progress callback
		// makes it visible at 100.
		m_webView.setVisibility(View.INVISIBLE);
		
		@SuppressWarnings("deprecation")
		WebSettings WebSettings = m_webView.getSettings();
		WebSettings.setNeedInitialFocus(false);
		WebSettings.setJavaScriptEnabled(true);
	
		m_webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				// For example, progress 40 shows the bar at 40. Progress 100 hides the bar and
				// reveals the page. This callback uses m_progressForWebView, which is assigned
				// further down the constructor but before loadUrl starts any loading.
				if(progress == 100) {
					m_progressForWebView.setVisibility(View.GONE);
					m_webView.setVisibility(View.VISIBLE);
				} else {
					m_progressForWebView.setVisibility(View.VISIBLE);
					m_progressForWebView.setProgress(progress);
				}
		    }	
		});

		m_webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link here and returning true keeps navigation inside this WebView
				// instead of passing it to another app.
				view.loadUrl(url);
				return true;
			}
		});
		
		getSubLayout().addView(m_webView);
		
		m_progressForWebView = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
		FrameLayout.LayoutParams progressBarParam = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, NMSDStyles.getPx(5, activity));
		// The bar spans the full width at the top edge of the sub layout, and its height comes
		// from NMSDStyles.getPx(5, activity).
		progressBarParam.gravity = Gravity.TOP;
		m_progressForWebView.setLayoutParams(progressBarParam);
		
		getSubLayout().addView(m_progressForWebView);
		
		m_loadingManager = new NMSDLoadingManager(activity);
		getSubLayout().addView(m_loadingManager.getRootLayout());
		
		m_headManager = new NMSDHeadManager(getActivity());
		m_headManager.setText("자주 묻는 질문");
		
		getRootLayout().addView(m_headManager.getRootLayout(), 0);
		
		NMSDStyles.setRootViewStyle(activity, this.getRootLayout());
		NMSDStyles.setRootInnerViewStyle(activity, this.getSubLayout());
		this.setContentView(this.getRootLayout());
		
		// The load is started last so every view and field that the callbacks touch already
		// exists.
		m_webView.loadUrl(NMSDConstants.getFAQUrl());
	}
	
	@Override
	public void open() {
		
	}
	
	/*
	 * override ActivityController function
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// open does nothing, so coming back from another activity leaves the current page as it
		// is.
		open();
	}

	@Override
	public void onBackPressed() {
		m_headManager.endActivity(getActivity());
		// The header manager ends the activity first, then the controller finishes with code 0.
		finish(0);
	}

	public void update() {
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Context context = getContext();
		menu.add(0, 0, 0, "게임으로 나가기");
		MenuItem item = menu.getItem(0);
		item.setIcon(NMSDResources.getDrawableId(context, "nm_menu_icon_exit"));
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The selected item is not checked, so any menu item closes the dashboard.
		NMSDManager.close(this.getActivity());
		return true;
	}
}
