package com.ralnomex.NetmarbleS.dashboard;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ralnomex.NetmarbleS.dashboard.login.Steps;

import standin.Device;

/** The user's side for the dashboard tests: a member of the platform's web site on the dashboard, and looks at a screen. */
final class Dashboard {
	/** The players of 별빛소녀 (plays rhythm) and BeatMaker (plays rhythm and puzzle), members in the platform's data. */
	static final String STARLIGHT_ID = "A1F0000000000001", BEATMAKER_ID = "A1F0000000000002";

	private Dashboard() {
	}

	/** Starts the app, lets the engine ask for the login, logs the member in and opens the dashboard. */
	static Device open(String id, String password) {
		Device d = Steps.loginScreen();
		d.tap(NMSDConstants.LOGIN_NETMARBLE_ID);
		Steps.signIn(d, NMSDConstants.LOGIN_NETMARBLE_ID, id, password);
		// Asked after a login, the engine opens the dashboard and not the login screen.
		d.engine("NetmarbleS_OpenDashboardOrLogin");
		return d;
	}

	static Device openAsStarlight() {
		return open("starlight", "skyline42");
	}

	/** The first view of the type on the top screen whose tag or text is mark (any when null). */
	static <T extends View> T find(Device d, Class<T> type, Object mark) {
		return find(d.top().getWindow().getDecorView(), type, mark);
	}

	/**
	 * This is a depth-first search in child order, checking the view itself before its children. A
	 * tag match counts for any view, but a text match counts only for a TextView. mark is compared
	 * with equals, so the Integer 3 matches an Integer tag but not the text "3". The result is
	 * null when nothing matches.
	 */
	private static <T extends View> T find(View view, Class<T> type, Object mark) {
		if (type.isInstance(view) && (mark == null || mark.equals(view.getTag())
				|| view instanceof TextView && mark.equals(((TextView) view).getText().toString()))) {
			return type.cast(view);
		}
		// The loop condition also ends at once for a plain View, which has no children.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type, mark);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The address the top screen's page was loaded from. */
	static String pageUrl(Device d) {
		// Only the first WebView on the top screen is read.
		return shadowOf(find(d, WebView.class, null)).getLastLoadedUrl();
	}

	/** Follows a link on the top screen's page as the user taps it; true if the app took it over from the page. */
	static boolean link(Device d, String url) {
		WebView page = find(d, WebView.class, null);
		// This calls the page's client as the WebView would when a link is tapped. The settle
		// afterwards lets any screen or dialog the client opened come up before the caller checks.
		boolean taken = shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
		d.settle();
		return taken;
	}

	/** Installs another game on the phone, with a launcher screen. */
	static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		ResolveInfo launcher = new ResolveInfo();
		launcher.activityInfo = new ActivityInfo();
		launcher.activityInfo.packageName = packageName;
		// The launcher match is tied to this package, so a launch of the game resolves to its Main
		// screen.
		launcher.activityInfo.name = packageName + ".Main";
		launcher.activityInfo.applicationInfo = info.applicationInfo;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), launcher);
	}
}
