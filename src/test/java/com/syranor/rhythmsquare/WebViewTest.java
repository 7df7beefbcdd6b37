/*
 * Drives rsqWebViewActivity through MainActivity's WebView_ engine calls: loading a page by GET or
 * with posted fields, closing it with its button or back, and the links the page follows.
 * PostRecordingWebView replaces Robolectric's WebView shadow so a POST can be checked, and open
 * feeds a URL to the activity's WebViewClient as a navigation would, returning only the engine
 * messages that navigation caused.
 */
package com.syranor.rhythmsquare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import android.webkit.WebView;

import com.unity3d.player.UnityPlayer;

import standin.Device;

/** The web page, by GET and by POST, its close button, back, and the page's anbcmd: commands. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebViewTest.PostRecordingWebView.class)
public class WebViewTest {
	/** Keeps what the page posted, which Robolectric's WebView drops. */
	@Implements(WebView.class)
	public static class PostRecordingWebView extends ShadowWebView {
		/**
		 * The last post as the URL, a space, then the body decoded as UTF-8; null until postUrl
		 * runs.
		 */
		String posted;

		@Implementation
		protected void postUrl(String url, byte[] postData) {
			posted = url + " " + new String(postData, StandardCharsets.UTF_8);
		}
	}

	/**
	 * Fails unless the web activity is on top, then finds its WebView by the layout id
	 * rsqWebViewObj.
	 */
	private static WebView webView(Device device) {
		assertTrue(device.top() instanceof rsqWebViewActivity);
		return (WebView) device.top().findViewById(R.id.rsqWebViewObj);
	}

	/** Has the page ask for url, as a link or script on it would, and returns what reached the engine. */
	private static List<String> open(Device device, String url) {
		WebView view = webView(device);
		// Counts from the current size of UnityPlayer.messages rather than Device's mark, so
		// anything sent before this navigation is left out; the copy keeps the result fixed while
		// the list grows.
		int from = UnityPlayer.messages.size();
		// The return value is ignored; settle then runs whatever the client started, including
		// closing a finished activity.
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
		device.settle();
		return new ArrayList<String>(UnityPlayer.messages.subList(from, UnityPlayer.messages.size()));
	}

	@Test
	public void loadsTheDefaultPageAndClosesWithItsButtonOrBack() {
		Device device = Device.start();
		device.engine("WebView_LoadView", "");
		// the code's default page
		String page = shadowOf(webView(device)).getLastLoadedUrl();
		assertTrue(page, page.startsWith("http://"));
		// An empty URL still loads an http page, and the engine is told which one as 'And WebView
		// : ' followed by the URL.
		assertEquals("AndroidToolkitManager.And WebView : " + page + "(none)",
				device.engineMessages().get(device.engineMessages().size() - 1));
		// The close button sends only PageCancel and returns to MainActivity; the tap marks first,
		// so the earlier load message is not in the list.
		device.tap("닫기");
		assertEquals(Arrays.asList("AndroidToolkitManager.PageCancel(AndWebView)"), device.engineMessages());
		assertTrue(device.top() instanceof MainActivity);

		device.engine("WebView_LoadView", "http://m.example.org/notice");
		// A plain http link sends no engine message and is loaded in the same WebView.
		assertTrue(open(device, "http://m.example.org/notice/2").isEmpty());
		assertEquals("http://m.example.org/notice/2", shadowOf(webView(device)).getLastLoadedUrl());
		// Unlike the close button, back also sends UnityResume after PageCancel.
		device.back();
		assertEquals(Arrays.asList("AndroidToolkitManager.PageCancel(AndWebView)", "AndroidToolkitManager.UnityResume(none)"),
				device.engineMessages());
		assertTrue(device.top() instanceof MainActivity);
	}

	@Test
	public void postsOneToSixFields() {
		Device device = Device.start();
		device.engine("WebView_LoadView_WithPost1", "http://m.example.org/login", "id", "kim");
		// One field gives name=value on its own; six give pairs joined by '&' in argument order,
		// as the second check shows.
		assertEquals("http://m.example.org/login id=kim", ((PostRecordingWebView) shadowOf(webView(device))).posted);
		device.tap("닫기");
		device.engine("WebView_LoadView_WithPost6", "http://m.example.org/rank", "a", "1", "b", "2", "c", "3", "d", "4", "e", "5", "f", "6");
		assertEquals("http://m.example.org/rank a=1&b=2&c=3&d=4&e=5&f=6", ((PostRecordingWebView) shadowOf(webView(device))).posted);
		// The six-field call reports its URL to the engine with the 'p6' marker.
		assertEquals("AndroidToolkitManager.And WebView p6 : http://m.example.org/rank(none)",
				device.engineMessages().get(device.engineMessages().size() - 1));
	}

	@Test
	public void pageCommandsReachTheEngine() {
		Device device = Device.start();
		device.engine("WebView_LoadView", "http://m.example.org/login");
		// The anbcmd: URL is read as fields separated by ':': login with a token and a nick sends
		// two messages, with only a token one, with neither a LoginError; logout reports
		// AndWebViewError.
		assertEquals(Arrays.asList("AndroidToolkitManager.LoginSuccess(a1b2c3)", "AndroidToolkitManager.LoginSuccess_Nick(Kim)"),
				open(device, "anbcmd:login:a1b2c3:Kim"));
		assertEquals(Arrays.asList("AndroidToolkitManager.LoginSuccess(a1b2c3)"), open(device, "anbcmd:login:a1b2c3"));
		assertEquals(Arrays.asList("AndroidToolkitManager.LoginError(AndWebViewError)"), open(device, "anbcmd:login"));
		assertEquals(Arrays.asList("AndroidToolkitManager.LogoutSuccess(AndWebViewError)"), open(device, "anbcmd:logout"));
		assertEquals(Arrays.asList("AndroidToolkitManager.LoginCancel(AndWebViewCancel)"), open(device, "anbcmd:logincancel"));
		// None of the login commands close the page; only anbcmd:close does, sending PageCancel
		// and returning to MainActivity.
		assertTrue(device.top() instanceof rsqWebViewActivity);
		assertEquals(Arrays.asList("AndroidToolkitManager.PageCancel(AndWebView)"), open(device, "anbcmd:close"));
		assertTrue(device.top() instanceof MainActivity);
	}
}
