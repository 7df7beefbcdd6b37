/*
 * A serializable activity record naming a user, a game, an event and a time. All are strings fixed
 * at construction.
 */
package com.ralnomex.NetmarbleS.dashboard.commons.model;

import java.io.Serializable;

public class News implements Serializable {
	private static final long serialVersionUID = 7461075482990207075L;
	
	private final String 	m_strUserName;
	private final String 	m_strUserID;
	private final String 	m_strGameName;
	private final String 	m_strGameID;
	private final String 	m_strEvent;
	private final String 	m_strTime;
	
	public News(String strUserName, String strUserID, String strGameName, String strGameID, String strEvent, String strTime) {
		m_strUserName = strUserName;
		m_strUserID = strUserID;
		m_strGameName = strGameName;
		m_strGameID = strGameID;
		m_strEvent = strEvent;
		m_strTime = strTime;
	}

	public String getUserName() { return m_strUserName; }
	public String getUserID() { return m_strUserID; }
	public String getGameName() { return m_strGameName; }
	public String getGameID() { return m_strGameID; }
	public String getEvent() { return m_strEvent; }
	/**
	 * Builds a Korean sentence by joining user name, game name and event with fixed text; no space
	 * is added between game name and event.
	 */
	public String getContent() { return m_strUserName + "님이 " + m_strGameName + m_strEvent + "하셨습니다."; }
	public String getTime() { return m_strTime; }
	/**
	 * Returns a constant string whatever m_strTime holds.
	 */
	public String getRelativeTime() { return "1시간 전"; }
	@SuppressWarnings("static-access")
	public Boolean getIsNew() {
		return true;
	}
}
