package com.ralnomex.uilib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 네트워크 상태를 체크하기 위한 유틸 클래스
 * <br/>
 * 
 */

public class NetworkUtility {
    /**
     * Wifi 네트워크가 사용 가능한 지 체크한다.
     *
     * @param context App의 Context
     * @return Wifi 사용 여부
     */
	public static boolean isWifiAvailable(Context context) {
		boolean bConnect = false;
		try {
			// Any exception, including a null context or a null NetworkInfo, is swallowed and
			// reported as false.
			final ConnectivityManager m_NetConnectMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (m_NetConnectMgr != null) {
				final NetworkInfo info = m_NetConnectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				// The network must be both available and connected; available alone is not enough.
				if(info.isAvailable() == true && info.isConnected() == true) {
					bConnect = true;
				} else {
					bConnect = false;
				}
			}
		} catch(Exception e) {}
		return bConnect;
	}

    /**
     * 3G 네트워크가 사용 가능한 지 체크한다.
     *
     * @param context App의 Context
     * @return 3G 네트워크 사용 여부
     */
	public static boolean is3GAvailable(Context context) {
		boolean bConnect = false;
		try {
			final ConnectivityManager m_NetConnectMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (m_NetConnectMgr != null) {
				final NetworkInfo info = m_NetConnectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if(info.isAvailable() == true && info.isConnected() == true) {
					bConnect = true;
				} else {
					bConnect = false;
				}
			}
		} catch(Exception e) {}
		return bConnect;
	}
	
    /**
     * Wibro 네트워크가 사용 가능한 지 체크한다.
     *
     * @param context App의 Context
     * @return Wibro 네트워크 사용 여부
     */
	public static boolean isWibroAvailable(Context context) {
		boolean bConnect = false;
		try {
			final ConnectivityManager m_NetConnectMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (m_NetConnectMgr != null) {
				// Type 6 is passed as a raw number rather than a ConnectivityManager constant.
				final NetworkInfo info = m_NetConnectMgr.getNetworkInfo(6);
				if(info.isAvailable() == true && info.isConnected() == true) {
					bConnect = true;
				} else {
					bConnect = false;
				}
			}
		} catch(Exception e) {}
		return bConnect;
	}
	
    /**
     * 3G 또는 Wifi 또는 Wibro 네트워크가 사용 가능한 지 체크한다.
     *
     * @param context App의 Context
     * @return 3G 또는 Wifi 또는 Wibro 네트워크 중 하나라도 사용 가능하다면 true 모두 사용 불가라면 false
     */    
	public static boolean isNetworkAvailable(Context context) {
		// Evaluation stops at the first true, so with mobile up Wifi and type 6 are never queried.
		return ((is3GAvailable(context) == true) || (isWifiAvailable(context) == true) ||  (isWibroAvailable(context) == true));
	}
}
