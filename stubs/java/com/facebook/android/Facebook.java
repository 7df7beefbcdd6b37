/*
 * Stand-in for the Facebook SDK's session (com.facebook.android.Facebook). No Facebook service can
 * be reached here, so it signs no one in: authorize ends through the listener's onError on the UI
 * thread, as the SDK's sign-in dialog does when it cannot load, and request fails with an
 * IOException. The access token and expiry are kept as set.
 */
package com.facebook.android;

import java.io.IOException;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Facebook {
	public interface DialogListener {
		void onComplete(Bundle values);
		void onFacebookError(FacebookError e);
		void onError(DialogError e);
		void onCancel();
	}

	private final String m_appId;
	private String m_accessToken = null;
	private long m_accessExpires = 0;

	public Facebook(String appId) {
		m_appId = appId;
	}

	public void setAccessToken(String token) {
		m_accessToken = token;
	}

	public String getAccessToken() {
		return m_accessToken;
	}

	public void setAccessExpires(long time) {
		m_accessExpires = time;
	}

	public long getAccessExpires() {
		return m_accessExpires;
	}

	/**
	 * The activity and permissions are ignored; the SDK's authorize uses them to start its sign-in
	 * dialog or the Facebook app.
	 */
	public void authorize(Activity activity, String[] permissions, final DialogListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onError(new DialogError("Facebook sign-in for app " + m_appId + " could not be reached"));
			}
		});
	}

	/** authorize starts no activity, so no activity result belongs to it. */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	public String request(String graphPath, Bundle parameters) throws IOException {
		throw new IOException("Facebook could not be reached for " + graphPath);
	}
}
