/*
 * Describes one place a game can be obtained: name, platform, package name, scheme and URL. Each
 * is stored once by the constructor and exposed through one-line getters, with no setters.
 */
package com.ralnomex.NetmarbleS.dashboard.commons.model;

public class Market {
	private String m_strName;
	private String m_strPlatform;
	private String m_strPackageName;
	private String m_strScheme;
	private String m_strUrl;
	
	public Market(String strName, String strPlatform, String strPackageName, String strScheme, String strUrl) {
		
		m_strName = strName;
		m_strPlatform = strPlatform;
		m_strPackageName = strPackageName;
		m_strScheme = strScheme;
		m_strUrl = strUrl;
	}
	
	public String getName() { return m_strName; }
	public String getPlatform() { return m_strPlatform; }
	public String getPackageName() { return m_strPackageName; }
	public String getScheme() { return m_strScheme; }
	public String getUrl() { return m_strUrl; }
}
