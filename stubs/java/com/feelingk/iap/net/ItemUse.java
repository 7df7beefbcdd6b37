/*
 * Stand-in for the T store in-app billing library's item-use record
 * (com.feelingk.iap.net.ItemUse): the product id, name and remaining count.
 */
package com.feelingk.iap.net;

public class ItemUse {
	public String pId;
	public String pName;
	public int pCount;
}
