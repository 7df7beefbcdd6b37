/*
 * Stand-in for the T store in-app billing library's activity (com.feelingk.iap.IAPActivity).
 * It reaches no billing server (the address in the settings is never dialled), so every purchase
 * ends unpaid: the purchase dialog is cancelled through the registered listener on the UI thread.
 * Only a test's own call to letNextPurchaseThrough() makes the next purchase complete.
 */
package com.feelingk.iap;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class IAPActivity extends Activity {
	private static boolean s_letNextPurchaseThrough = false;

	private IAPLibSetting m_setting;

	/** For tests: the next purchase completes as if paid. */
	public static void letNextPurchaseThrough() {
		s_letNextPurchaseThrough = true;
	}

	protected void IAPLibInit(IAPLibSetting setting) {
		m_setting = setting;
	}

	protected void popPurchaseDlg(String pId, String pName, String tId, String bpInfo) {
		final boolean paid = s_letNextPurchaseThrough;
		s_letNextPurchaseThrough = false;
		final IAPLib.OnClientListener listener = m_setting.ClientListener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (paid) listener.onItemPurchaseComplete();
				else listener.onDlgPurchaseCancel();
			}
		});
	}
}
