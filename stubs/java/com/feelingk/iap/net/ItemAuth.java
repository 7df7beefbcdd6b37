/*
 * Stand-in for the T store in-app billing library's purchased-item record
 * (com.feelingk.iap.net.ItemAuth): the product id and name.
 */
package com.feelingk.iap.net;

public class ItemAuth {
	public String pId;
	public String pName;
}
