/*
 * Callback that receives a platform request's result with optional string data.
 */
package com.ralnomex.NetmarbleS.dashboard.commons.manager;

import Magpie.SS.IDarMsg;

public interface NMSDConnectListener {
	void onPlatformResult(final int gameCode, final int reqID, final IDarMsg aVal, String... datas);
}
