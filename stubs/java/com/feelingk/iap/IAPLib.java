/*
 * Stand-in for the T store in-app billing library (com.feelingk.iap.IAPLib): here only its
 * OnClientListener, the callbacks through which the library reports a purchase's end.
 */
package com.feelingk.iap;

public class IAPLib {
	public interface OnClientListener {
		void onItemPurchaseComplete();
		void onDlgPurchaseCancel();
	}
}
