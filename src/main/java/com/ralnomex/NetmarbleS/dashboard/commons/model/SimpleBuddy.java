/*
 * A bare name-and-ID pair with public, directly writable fields.
 */
package com.ralnomex.NetmarbleS.dashboard.commons.model;

public class SimpleBuddy {
	public String name = null;
	public String id = null;
	
	public SimpleBuddy(String strName, String strId) {
		name = strName;
		id = strId;
	}
}
