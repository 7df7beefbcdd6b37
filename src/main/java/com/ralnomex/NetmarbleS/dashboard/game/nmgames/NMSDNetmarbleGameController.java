/*
 * Shows a mobile web page of games inside a WebView and turns links on it into native actions:
 * opening a game's home screen, a store app, or an installed game. The constructor builds the
 * WebView, a thin progress bar and a loading view. It also wires clients that set two flags,
 * isWebViewLoaded and isLoadingFailure, as pages finish or fail. open() loads the page only until
 * one load has succeeded, and it first writes a cookie listing which known games are installed.
 * setCookie() also fills m_mapPackageName, which the link handler later reads to launch an
 * installed game.
 */
package com.ralnomex.NetmarbleS.dashboard.game.nmgames;

import Magpie.SS.GameMaster.GameMasterInfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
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
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;
import com.ralnomex.NetmarbleS.dashboard.game.home.NMSDGameHomeController;
import com.ralnomex.uilib.controller.SingleViewController;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

@SuppressLint("SetJavaScriptEnabled")
public class NMSDNetmarbleGameController extends SingleViewController {
	
	private NMSDLoadingManager m_loadingManager = null;
	private WebView m_webView = null;
	private ProgressBar m_progressForWebView = null;
	
	/**
	 * True only after a load reaches 100% without an error; while it is true, open() does nothing.
	 */
	private boolean isWebViewLoaded = false;
	/**
	 * Set by onReceivedError and cleared by open() before each load, so a failed page stays hidden.
	 */
	private boolean isLoadingFailure = false;
	
	/**
	 * Maps a game code to the first installed package found for it. setCookie() fills it and the
	 * start-link branch reads it. Entries are only added, never replaced or removed.
	 */
	private HashMap<String, String> m_mapPackageName = new HashMap<String, String>();

	public NMSDNetmarbleGameController(Activity activity) {
		super(activity);

		m_webView = new WebView(activity);

		FrameLayout.LayoutParams webParams = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		m_webView.setLayoutParams(webParams);
		m_webView.setVerticalScrollBarEnabled(false);
		// Stays hidden until onProgressChanged reports 100% with no error, so a half-loaded or
		// failed page is not shown.
		m_webView.setVisibility(View.INVISIBLE);
		m_webView.getSettings().setNeedInitialFocus(false);

		m_webView.getSettings().setJavaScriptEnabled(true);
		m_webView.setWebViewClient(new WebViewClient() {
			@Override
			/* 링크 주소를 활용 앱으로 연결하는 부분입니다. */
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Everything after this marker (the game page URL without its code) up to the end of
				// the URL, query string included, is taken as the game code.
				String parseParentUrl = NMSDConstants.getGameUrl("");

				// indexOf finds the marker anywhere in the URL, so any prefix before it is
				// ignored. This branch is tested first, so it wins over the store schemes below.
				// For example, the marker followed by "G01" gives the code "G01".
				int urlIndex = url.indexOf(parseParentUrl);

				if (urlIndex != -1) {
					int gameCodeIndex = urlIndex + parseParentUrl.length();
					String strGameCode = url.substring(gameCodeIndex);
					NMSDGameHomeController.goHome(getActivity(), 0, strGameCode);
					
					NMSDManager.sendRDCode(201207210081L);
					
					// Returning true stops the WebView from loading the URL itself; every handled
					// branch below does the same.
					return true;
				} else if (url.contains("tstore://")) {
					openStore(url, 3);

					return true;
				} else if (url.contains("ozstore://")) {
					openStore(url, 2);

					return true;
				} else if (url.contains("market://")) {
					openStore(url, 4);

					return true;
				} else if (url.contains("market.olleh.com")
							|| url.contains("cstore://")) {
						openStore(url, 1);
						return true;
				} else if (url.contains("://start")) {
					String str = url.replace("://start", "");
					String strGameCode = str.substring(3);
					
					// Tapping the game that is already running only shows a notice that names it.
					if(strGameCode.equals(NMSDManager.getGameID())) {
						
						String title = NMSDManager.getGameTitle(strGameCode);
						String message = String.format("%s은(는) 현재 실행중인 게임입니다.", title);

						AlertDialog alert = new AlertDialog.Builder(getActivity())
								.setMessage(message)
								.setPositiveButton("확인", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								}).create();
						alert.show();
						return true;
						
					} else {

						// If the code is not in the map or no launch intent exists, nothing
						// starts. True is still returned, so the WebView stays on the current
						// page.
						String packageName = m_mapPackageName.get(strGameCode);
						Activity activity = getActivity();
						Intent intent = packageName == null ? null : activity.getPackageManager().getLaunchIntentForPackage(packageName);
						if (intent != null) {
							activity.startActivity(intent);
						}
						
						return true;
					}
				}

				// Any other URL is left for the WebView to load normally.
				return false;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				
				super.onReceivedError(view, errorCode, description, failingUrl);
				m_progressForWebView.setVisibility(View.GONE);
				m_loadingManager.setStatusText("데이터를 불러올 수 없습니다.");
				
				// Hiding the view and setting the failure flag stop onProgressChanged from showing
				// the error page at 100%. Clearing isWebViewLoaded lets the next open() retry.
				view.setVisibility(View.INVISIBLE);
				
				isLoadingFailure = true;
				isWebViewLoaded = false;
			}
		});
		
		m_webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				
				// After a reported error, reaching 100% changes nothing: the bar is already gone
				// and the status text stays.
				if(progress == 100) {
					
					// progress bar hide
					if(!isLoadingFailure) {
						m_progressForWebView.setVisibility(View.GONE);

						m_webView.setVisibility(View.VISIBLE);
						isWebViewLoaded = true;
						
						isLoadingFailure = false;
							
					} 
				} else {
					// progress bar show
					m_progressForWebView.setVisibility(View.VISIBLE);
					m_progressForWebView.setProgress(progress);
				}

			}
		});
		
		// change user agent
		WebSettings settings = m_webView.getSettings();
		// Appends a fixed suffix to the default agent string, so every request from this WebView
		// carries it.
		StringBuffer sb = new StringBuffer(settings.getUserAgentString());
		sb.append(" NetmarbleS/1.0");
		settings.setUserAgentString(sb.toString());
		
		getSubLayout().addView(m_webView);
		
		// The clients above use this field, and it is assigned only here. They first run once
		// open() starts a load, which happens after the constructor has finished.
		m_progressForWebView = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
		FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, NMSDStyles.getPx(5, activity));
		flp.gravity = Gravity.TOP;
		m_progressForWebView.setLayoutParams(flp);	
		getSubLayout().addView(m_progressForWebView);

		m_loadingManager = new NMSDLoadingManager(activity);
		getSubLayout().addView(m_loadingManager.getRootLayout());

		NMSDStyles.setRootViewStyle(activity, getRootLayout());
		
		NMSDStyles.setRootInnerViewStyle(activity, getSubLayout());
	}

	@Override
	public void open() {
		
		// A new load happens only before the first success or after a failure. The cookie is
		// written before loadUrl so the request carries it.
		if(isWebViewLoaded == false) {
			setCookie();
			isLoadingFailure = false;
			m_webView.loadUrl(NMSDConstants.getMobileNetmarbleUrl());
		}
	}
	
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returning from another activity retries the load only when the page is not already
		// loaded.
		open();
	}
	
	private void openStore(String url, int appStore) {
		// appStore is one of the numbers 1 to 4 picked by the link handler. If that store app is
		// present, the link opens through an ACTION_VIEW intent. Otherwise a dialog names the
		// store and asks the user to install it first.
		if (NMSDManager.isInstalledStore(appStore)) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(intent);
		} else {
			String message = String.format("%s 앱이 설치되어 있지 있지 않습니다. 먼저 설치하신 후 이용하시기 바랍니다.", NMSDConstants.getAppStoreName(appStore));
			AlertDialog alert = new AlertDialog.Builder(getActivity())
					.setMessage(message)
					.setPositiveButton("확인", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create();
			alert.show();
		}
	}

	private void setCookie(){
		
		String strPackage = "";
		HashMap<String, GameMasterInfo> mapGame = NMSDManager.getGameMasterInfoMap(); 
		// With no game map, no cookie is written and m_mapPackageName is left unchanged.
		if(mapGame != null) {
			Set<String> keySet = mapGame.keySet();
			
			Iterator<String> i = keySet.iterator();
			
			while ( i.hasNext() ){ 
				String gameCode = i.next();
					
				List<String> gamePackageName = NMSDConstants.getPackageName(gameCode);
				boolean bFound = false;
				
				// Each candidate package is looked up, and a NameNotFoundException only means that
				// one is not installed. Any hit marks the game as present.
				for(int g=0; g<gamePackageName.size(); g++) {
					try {
						Activity a = getActivity();
						PackageManager pm = a.getPackageManager();
						pm.getApplicationInfo(gamePackageName.get(g), 0);
						
						bFound = true;
						
						if(m_mapPackageName.containsKey(gameCode) == false) {
							m_mapPackageName.put(gameCode, gamePackageName.get(g));
						}
							
					} catch (PackageManager.NameNotFoundException e) {
						// DO NOTHING 
					}
				}
				
					// Installed codes are joined with "|": with codes A and C present the value is
					// "A|C", and with none it stays empty. HashMap key order is unspecified, so
					// the order of the codes can vary.
					if(bFound) {
						if(strPackage.equals("") == false) {
							strPackage = strPackage + "|";
						}
						
						strPackage = strPackage + gameCode;
					}
				}
		
			// The cookie is scoped to path / on the host of the mobile page URL, so requests for
			// that page send it.
			String cookie = "NetmarbleApps=" + strPackage + "; path=/; domain=" + Uri.parse(NMSDConstants.getMobileNetmarbleUrl()).getHost() + ";" ;	
	
			// 쿠키가 셋팅되기까지 약간의 시간을 준다.
			CookieSyncManager.createInstance(m_webView.getContext());
			CookieManager cookieMgr = CookieManager.getInstance();
			cookieMgr.setAcceptCookie(true);
			try {
				// Blocks the calling thread for half a second every time open() starts a load.
				Thread.sleep(500);
			} catch (Exception e) {}
			
			cookieMgr.setCookie(NMSDConstants.getMobileNetmarbleUrl(), cookie);
			CookieSyncManager.getInstance().sync();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		Context context = getContext();
		// This adds a single item with id 0. onOptionsItemSelected ignores which item was chosen
		// and always calls NMSDManager.close.
		menu.add(Menu.NONE, 0, Menu.NONE, "게임으로 나가기");
		menu.getItem(0).setIcon(NMSDResources.getDrawableId(context, "nm_menu_icon_exit"));
		
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		NMSDManager.close(getActivity());
		return true;
	}
}
