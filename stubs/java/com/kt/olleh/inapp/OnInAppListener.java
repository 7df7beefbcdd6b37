/*
 * Stand-in for the Olleh in-app billing library's listener (com.kt.olleh.inapp.OnInAppListener):
 * the callbacks through which KTInAppActivity reports API answers, purchases and errors.
 */
package com.kt.olleh.inapp;

import com.kt.olleh.inapp.net.Response;

public interface OnInAppListener {
	void OnResultAPI(String api, Response data);
	void OnResultPurchase(String tr_id);
	void OnError(String errorCode, String msg);
	void OnResultOLDAPI(String code, String message);
	void OnResultFileURL(String code, String url);
}
