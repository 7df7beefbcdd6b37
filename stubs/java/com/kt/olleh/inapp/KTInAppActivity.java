/*
 * Stand-in for the Olleh in-app billing library's activity (com.kt.olleh.inapp.KTInAppActivity).
 * It reaches no store: the purchase list it answers is empty, and every purchase ends unpaid with
 * an error through the registered listener on the UI thread. Only a test's own call to
 * letNextPurchaseThrough() makes the next purchase complete.
 */
package com.kt.olleh.inapp;

import java.util.UUID;
import java.util.Vector;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.kt.olleh.inapp.net.ResDIList;
import com.kt.olleh.inapp.net.ResDIListRecord;

public class KTInAppActivity extends Activity {
	private static boolean s_letNextPurchaseThrough = false;

	private OnInAppListener m_listener;

	/** For tests: the next purchase completes as if paid. */
	public static void letNextPurchaseThrough() {
		s_letNextPurchaseThrough = true;
	}

	protected void init(OnInAppListener listener) {
		m_listener = listener;
	}

	protected void getDIPurchaseList(String appId) {
		final ResDIList list = new ResDIList(new Vector<ResDIListRecord>());
		post(new Runnable() {
			@Override
			public void run() {
				m_listener.OnResultAPI("getBuyDiList", list);
			}
		});
	}

	protected void purchase(String appId, String diId) {
		final boolean paid = s_letNextPurchaseThrough;
		s_letNextPurchaseThrough = false;
		post(new Runnable() {
			@Override
			public void run() {
				if (paid) m_listener.OnResultPurchase(UUID.randomUUID().toString());
				else m_listener.OnError("UNPAID", "The purchase was not paid.");
			}
		});
	}

	private void post(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
