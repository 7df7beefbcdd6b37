/*
 * Stand-in for the Olleh in-app billing library's item-detail answer
 * (com.kt.olleh.inapp.net.ResDIDetail): an item's app id, id, title and price.
 */
package com.kt.olleh.inapp.net;

public abstract class ResDIDetail extends Response {
	public abstract String getAppId();
	public abstract String getDiId();
	public abstract String getDiTitle();
	public abstract String getPrice();
}
