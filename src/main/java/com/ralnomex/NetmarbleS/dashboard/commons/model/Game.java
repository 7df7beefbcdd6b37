/*
 * Holds one game's catalogue data (a number, title, identifier, two URLs, genre, description and
 * its market list), all set once by the constructor and read back through getters, with no
 * setters.
 */
package com.ralnomex.NetmarbleS.dashboard.commons.model;

public class Game {

	private int m_iNum;
	private String m_strTitle;
	private String m_strID;
	private String m_strNMUrl;
	private String m_strThumbnailUrl;
	private String m_strGenre;
	private String m_strDescription;
	private java.util.List<Market> m_aMarkets;
	
	public Game(int iNum, String strTitle, String strID, String strNMUrl, String strThumbnailUrl, String strGenre, String strDescription, java.util.List<Market> aMarkets) {
		m_iNum = iNum;
		m_strTitle = strTitle;
		m_strID = strID;
		m_strNMUrl = strNMUrl;
		m_strThumbnailUrl = strThumbnailUrl;
		m_strGenre = strGenre;
		m_strDescription = strDescription;
		// The market list is stored as the caller's own reference, not a copy, so later changes to
		// that list show through getMarkets.
		m_aMarkets = aMarkets;
	}
	
	public int getNumber() {
		return m_iNum;
	}
	
	public String getTitle() {
		return m_strTitle;
	}
	
	public String getID() {
		return m_strID;
	}
	
	public String getNMUrl() {
		return m_strNMUrl;
	}
	
	public String getGenre() {
		return m_strGenre;
	}
	
	public String getThumbnailUrl() {
		return m_strThumbnailUrl;
	}
	
	public String getDescription() {
		return m_strDescription;
	}
	
	public java.util.List<Market> getMarkets() {
		return m_aMarkets;
	}
}
