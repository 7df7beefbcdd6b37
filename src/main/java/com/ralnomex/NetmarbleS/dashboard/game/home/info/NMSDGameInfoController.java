/*
 * Shows one game's info page in a WebView and turns certain links in that page into native
 * actions. The constructor builds the WebView, a thin top progress bar and a loading overlay, then
 * reads the game code from the launching intent; open() loads the page for that code. While
 * loading, the chrome client drives the progress bar and reveals the page at 100 percent, and the
 * view client records failures in shared flags that decide whether open() loads again. Store and
 * start links are intercepted: a game that is running or already installed gets a dialog instead
 * of a store visit, and an installed game can be launched from that dialog.
 */
package com.ralnomex.NetmarbleS.dashboard.game.home.info;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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
import com.ralnomex.uilib.controller.SingleViewController;

import java.util.List;

/**
* 게임정보 컨트롤러. 
* 웹뷰를 이용해서 게임 정보를 보여준다.
*/
@SuppressLint("SetJavaScriptEnabled")
public class NMSDGameInfoController extends SingleViewController {

	private NMSDLoadingManager m_loadingManager = null;

	private WebView m_webView = null;
	private ProgressBar m_progressForWebView = null;

	private String m_gameCode = "";
	/**
	 * Package found by the latest installed-game lookup; the launch dialog's confirm button reads
	 * it when clicked.
	 */
	private String m_packageName = "";

	/**
	 * isWebViewLoaded is set only when progress reaches 100 without an error, and it makes open()
	 * skip reloading; isWebViewError is cleared by open() before each load and set by
	 * onReceivedError, which keeps a finished but failed page hidden.
	 */
	private boolean isWebViewLoaded = false;
	private boolean isWebViewError = false;

	public NMSDGameInfoController(Activity activity) {
		super(activity);

		//set webview		
		m_webView = new WebView(activity);
		FrameLayout.LayoutParams webParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		m_webView.setLayoutParams(webParams);
		m_webView.setVerticalScrollBarEnabled(false);
		// Stays hidden until the chrome client sees progress 100 with no error.
		m_webView.setVisibility(View.INVISIBLE);

		m_webView.getSettings().setNeedInitialFocus(false);
		m_webView.getSettings().setJavaScriptEnabled(true);

		m_webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true tells the WebView the link is handled here and must not load; a
				// URL matching none of the checks returns false and loads normally.
				boolean result = false;
				// Checks run in this order with contains(), so a URL matching several patterns
				// takes the first branch; each store branch passes its own store type to
				// openStore, which checks that this store's app is present.
				if(url.contains("tstore://")) {		// 티 스토어
					// The && short-circuits, so the installed check and its dialog run only when
					// the game is not the running one; at most one dialog appears, and the store
					// opens only when both checks are false. The link is consumed either way.
					if(!isCurrentGame() && !isInstalledGame()) {
						openStore(url, 3);
					}
					result = true;
				}
				else if(url.contains("ozstore://")) {	// 올레 스토어  
					if(!isCurrentGame() && !isInstalledGame()) {
						openStore(url, 2);
					}
					result = true;
				} 
				else if(url.contains("market://")) {	// 구글 플레이 스토어
					if(!isCurrentGame() && !isInstalledGame()) {
						openStore(url, 4);
					}
					result = true;
				} 
				else if(url.contains("market.olleh.com")||url.contains("cstore://")) {
					if(!isCurrentGame() && !isInstalledGame()) {
						openStore(url, 1);
					}
					result = true;
				} 
				else if(url.contains("://start")) {		//스토어아닐 때 동작
					String gameCode = url.replace("://start", "");
					gameCode = gameCode.substring(3);
					// Uses the code taken from the link, not this page's m_gameCode.
					if (gameCode.equals(NMSDManager.getGameID())) {
						String gameTitle	= NMSDManager.getGameTitle(gameCode);
						String message		= String.format("%s은(는) 현재 실행중인 게임입니다.", gameTitle);
						
						Dialog alertDialog = new AlertDialog.Builder(getActivity()).setMessage(message).setPositiveButton("확인", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// 현재 게임에서 시작하려 했을 때는 아무 동작도 하지 않는다.
								dialog.dismiss();
							}
						}).create();
						
						alertDialog.show();
					}
					else {
						// The installed package is looked up first, and its own dialog offers the launch.
						isInstalledGame(gameCode);
					}

					// The link is consumed even when the game is not installed and no dialog
					// appears.
					result = true;
				}

				return result;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// Hides the page and shows a status text on the loading overlay; the error flag
				// stops the later progress-100 callback from revealing the failed page, and the
				// cleared loaded flag lets the next open() retry.
				super.onReceivedError(view, errorCode, description, failingUrl);
				m_progressForWebView.setVisibility(View.GONE);
				m_loadingManager.setStatusText("데이터를 불러올 수 없습니다.");
				view.setVisibility(View.INVISIBLE);
				isWebViewLoaded = false;
				isWebViewError = true;
			}
		});

		m_webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				// At 100 the bar is hidden in any case, but the page is shown and marked loaded
				// only if no error came during this load.
				if (progress == 100) {
					m_progressForWebView.setVisibility(View.GONE);
					if (!isWebViewError) {
						m_webView.setVisibility(View.VISIBLE);
						isWebViewLoaded = true;
					}
				} else {
					m_progressForWebView.setVisibility(View.VISIBLE);
					m_progressForWebView.setProgress(progress);
				}
			}	});

		WebSettings webSettings = m_webView.getSettings();
		// The served page receives the default user agent with this token appended.
		StringBuffer userAgent = new StringBuffer(webSettings.getUserAgentString());
		userAgent.append(" NetmarbleS/1.0");
		webSettings.setUserAgentString(userAgent.toString());

		// The WebView, progress bar and loading overlay go into the same sub layout in that order;
		// the callbacks above use the bar and overlay, which already exist when a page loads
		// because loading starts only in open().
		getSubLayout().addView(m_webView);

		//set progressbar
		m_progressForWebView = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
		// Full width, 5 converted by NMSDStyles.getPx as its height, pinned to the top above the
		// page.
		FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, NMSDStyles.getPx(5, activity));
		progressParams.gravity = Gravity.TOP;
		m_progressForWebView.setLayoutParams(progressParams);

		getSubLayout().addView(m_progressForWebView);

		//set loadinglayout
		m_loadingManager = new NMSDLoadingManager(activity);

		getSubLayout().addView(m_loadingManager.getRootLayout());

		// 스타일 적용
		NMSDStyles.setRootViewStyle(activity, getRootLayout());
		NMSDStyles.setRootInnerViewStyle(activity, getSubLayout());

		// 게임 코드 수신
		m_gameCode = getIntent().getStringExtra("nm_game_code");
	}

	@Override
	public void open() {
		// After a successful load this does nothing; otherwise it clears the error flag and
		// requests the URL built from the game code.
		if(!isWebViewLoaded) {
			isWebViewError = false;
			m_webView.loadUrl(NMSDConstants.getGameUrl(m_gameCode));
		}
	}

	public void update() {
	}

	/**
	 * Returns true and shows a notice dialog when the page's game is the running game; that dialog
	 * is what explains to the user why the link does nothing else.
	 */
	private boolean isCurrentGame() {
		boolean isCurrent = true;
		String gameCode = NMSDManager.getGameID();
		if (gameCode.equals(m_gameCode)) {
			String gameTitle	= NMSDManager.getGameTitle(m_gameCode);
			String message		= String.format("%s은(는) 현재 실행중인 게임입니다.", gameTitle);
			
			Dialog alertDialog = new AlertDialog.Builder(getActivity()).setMessage(message).setPositiveButton("확인", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// 현재 게임에서 시작하려 했을 때는 아무 동작도 하지 않는다.
					dialog.dismiss();
				}
			}).create();

			alertDialog.show();
		}
		else {
			isCurrent = false;
		}

		return isCurrent;
	}

	private boolean isInstalledGame() {
		return isInstalledGame(m_gameCode);
	}

	/**
	 * Checks every package name listed for the code without stopping at a match, so when several
	 * are installed the last one listed ends up in m_packageName; any match shows a dialog whose
	 * confirm button launches it.
	 */
	private boolean isInstalledGame(String gameCode) {
		List<String> gamePackageName = NMSDConstants.getPackageName(gameCode);
		boolean bFound = false;
		for (int i = 0; i < gamePackageName.size(); i++) {
			PackageManager dashboardPackageManager = getActivity().getPackageManager();

			try {
				// getApplicationInfo throws NameNotFoundException for a package that is not
				// installed, which is caught and counted as not found.
				dashboardPackageManager.getApplicationInfo(gamePackageName.get(i), 0);
				bFound = true;
				m_packageName = gamePackageName.get(i);
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		if (bFound == true) {
			String gameTitle	= NMSDManager.getGameTitle(gameCode);
			String message		= String.format("%s이(가) 이미 설치되어 있습니다. %s을(를) 실행하시겠습니까?", gameTitle, gameTitle);
			
			Dialog alertDialog = new AlertDialog.Builder(getActivity())				
					.setMessage(message)
					.setPositiveButton("확인", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Activity activity = getActivity();
							// Reads m_packageName at click time, so it launches whatever the most
							// recent lookup stored.
							activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(m_packageName));
							dialog.dismiss();
						}
					}).setNegativeButton("취소", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create();

			alertDialog.show();
		}
		return bFound;
	}

	private void openStore(String url, int appStoreType) {
		// Opens the URL with ACTION_VIEW only when the store app for this type is installed;
		// otherwise a dialog names the missing store.
		if(NMSDManager.isInstalledStore(appStoreType)) {
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(intent);
		}else {
			String message = String.format("%s 앱이 설치되어 있지 있지 않습니다. 먼저 설치하신 후 이용하시기 바랍니다.", NMSDConstants.getAppStoreName(appStoreType));
			Dialog alertDialog = new AlertDialog.Builder(getActivity())
			.setMessage(message)
			.setPositiveButton("확인", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create();
			alertDialog.show();	
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returning from another activity calls open(), which reloads only if the page never
		// finished loading.
		open();
	}

	/**
	 * 뒤로가기 버튼 무시.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Context context = getContext();

		menu.add(Menu.NONE, 0, Menu.NONE, "게임으로 나가기");
		menu.getItem(0).setIcon(NMSDResources.getDrawableId(context, "nm_menu_icon_exit"));
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The menu has a single item, so any selection closes the dashboard.
		NMSDManager.close(getActivity());
		return true;
	}

}
