/*
 * Stand-in for the T store in-app billing library's settings (com.feelingk.iap.IAPLibSetting):
 * the app id, the billing server's address and the listener handed to IAPActivity.IAPLibInit.
 */
package com.feelingk.iap;

public class IAPLibSetting {
	public String AppID;
	public String BP_IP;
	public int BP_Port;
	public IAPLib.OnClientListener ClientListener;
}
