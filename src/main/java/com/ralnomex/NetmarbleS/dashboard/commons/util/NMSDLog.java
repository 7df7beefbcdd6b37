/*
 * Wrappers around android.util.Log that forward tag and message at the same level only while
 * NMSDManager.isLogging() returns true, a check made afresh on every call.
 */
package com.ralnomex.NetmarbleS.dashboard.commons.util;

import android.util.Log;

import com.ralnomex.NetmarbleS.dashboard.NMSDManager;

public class NMSDLog {
	public static void v(String tag, String msg) {
		if (NMSDManager.isLogging()) {
			Log.v(tag, msg);
		}
	}
	public static void d(String tag, String msg) {
		if (NMSDManager.isLogging()) {
			Log.d(tag, msg);
		}
	}
	public static void i(String tag, String msg) {
		if (NMSDManager.isLogging()) {
			Log.i(tag, msg);
		}
	}
	public static void w(String tag, String msg) {
		if (NMSDManager.isLogging()) {
			Log.w(tag, msg);
		}
	}
	public static void e(String tag, String msg) {
		if (NMSDManager.isLogging()) {
			Log.e(tag, msg);
		}
	}
}
