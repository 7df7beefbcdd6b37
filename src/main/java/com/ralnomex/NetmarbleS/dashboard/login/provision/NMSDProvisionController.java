/*
 * Builds the whole terms screen in its constructor: a header, a scroll view with a vertical column
 * holding a WebView and a thin horizontal progress bar, and a loading view, then starts loading
 * the terms URL. A chrome client shares the bar and the WebView with the constructor, keeping the
 * page hidden and the bar updated until loading reaches 100. Because construction does all the
 * work, open() does nothing.
 */
package com.ralnomex.NetmarbleS.dashboard.login.provision;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.ralnomex.NetmarbleS.dashboard.NMSDConstants;
import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDHeadManager;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;
import com.ralnomex.uilib.controller.SingleViewController;

@SuppressLint("SetJavaScriptEnabled")
public class NMSDProvisionController extends SingleViewController {

	private NMSDHeadManager m_headManager = null;
	private NMSDLoadingManager m_loadingManager = null;
	private WebView m_webView = null;
	private ProgressBar m_progressForWebView = null;
	private ScrollView m_scrContent;

	public NMSDProvisionController(Activity activity) {
		super(activity);

		// Header
		m_headManager = new NMSDHeadManager(getActivity());
		m_headManager.setText("약관");
		// Index 0 puts the header ahead of any child the root layout already holds.
		getRootLayout().addView(m_headManager.getRootLayout(), 0);
		
		// Contents Root
		m_scrContent = new ScrollView(activity);
		getSubLayout().addView(m_scrContent);

		// Loading View
		m_loadingManager = new NMSDLoadingManager(getActivity());
		getSubLayout().addView(m_loadingManager.getRootLayout());

		// Content
		LinearLayout llContentRoot = new LinearLayout(activity);
		llContentRoot.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		llContentRoot.setBackgroundDrawable(NMSDResources.getTopFunctionGradientDrawable());
		llContentRoot.setGravity(Gravity.TOP);
		llContentRoot.setOrientation(LinearLayout.VERTICAL);
		m_scrContent.addView(llContentRoot);

		// Web View
		m_webView = new WebView(getActivity());
		m_webView.setHorizontalScrollbarOverlay(true);
		m_webView.setVerticalScrollbarOverlay(true);
		m_webView.getSettings().setJavaScriptEnabled(true);
		m_webView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				// For progress 40 the bar shows 40 and the page stays hidden; only exactly 100
				// hides the bar and reveals the page.
				if (progress == 100) {
					// 100% 로딩이 끝나면 프로그레스바를 없앤다.
					m_progressForWebView.setVisibility(View.GONE);
					m_webView.setVisibility(View.VISIBLE);
				} else {
					// 위의 조건이 아니면 프로그레스바 보여주고 프로그레스값을 보여준다.
					m_progressForWebView.setVisibility(View.VISIBLE);
					m_progressForWebView.setProgress(progress);
				}
			}
		});
		// INVISIBLE rather than GONE keeps the WebView's layout space while the page loads; the
		// chrome client makes it visible at 100.
		m_webView.setVisibility(View.INVISIBLE);
		llContentRoot.addView(m_webView);

		// Progress for Web View
		m_progressForWebView = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
		// The bar spans the full width; its height is 5 converted to pixels for this activity.
		FrameLayout.LayoutParams progresslp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, NMSDStyles.getPx(5, activity));
		progresslp.gravity = Gravity.TOP;
		m_progressForWebView.setLayoutParams(progresslp);
		llContentRoot.addView(m_progressForWebView);

		// Load Url
		try {
			// Loading starts only after the progress bar is assigned, since the chrome client
			// dereferences it on every progress report. If the URL lookup or the load throws, the
			// message goes to the loading view and the WebView stays invisible.
			m_webView.loadUrl(NMSDConstants.getProvisionUrl());
		} catch (Exception e) {
			m_loadingManager.setStatusText("이용약관을 불러올 수 없습니다.");
		}

		// Style
		NMSDStyles.setRootViewStyle(activity, getRootLayout());
		NMSDStyles.setRootInnerViewStyle(activity, getSubLayout());
		// Styles are applied to both layouts before the root becomes the content view.
		setContentView(getRootLayout());
	}

	@Override
	public void open() {
	}

	@Override
	public void onBackPressed() {
		// The header manager's end step runs before finish(0) is called.
		m_headManager.endActivity(getActivity());
		finish(0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Each menu callback reports true without touching the menu or the item.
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
