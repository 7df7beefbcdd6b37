/*
 * Stand-in for the Olleh in-app billing library's item-list record
 * (com.kt.olleh.inapp.net.ResDIListRecord): an item's id and title.
 */
package com.kt.olleh.inapp.net;

public abstract class ResDIListRecord {
	public abstract String getDiID();
	public abstract String getDiTitle();
}
