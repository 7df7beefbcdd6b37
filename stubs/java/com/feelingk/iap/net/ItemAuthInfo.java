/*
 * Stand-in for the T store in-app billing library's purchase-request record
 * (com.feelingk.iap.net.ItemAuthInfo); the app reads none of its members.
 */
package com.feelingk.iap.net;

public class ItemAuthInfo {
}
