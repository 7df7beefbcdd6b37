/*
 * A serializable note written by a user, holding the user's name and ID, the note content and a
 * timestamp, all final after construction.
 */
package com.ralnomex.NetmarbleS.dashboard.commons.model;

import com.ralnomex.uilib.util.DateUtility;

import java.io.Serializable;
import java.util.Date;

public class Memo implements Serializable {
	private static final long serialVersionUID = 5121490998546693320L;
	
	private final String 	m_strUserName;
	private final String 	m_strUserID;
	private final String 	m_strContent;
	private final Date 		m_dTime;

	public Memo(String strUserName, String strUserID, String strContent, String strTime) {
		m_strUserName = strUserName;
		m_strUserID = strUserID;
		m_strContent = strContent;
		// The time arrives as a string and is converted to a Date once here through DateUtility,
		// so getDate returns that converted value.
		m_dTime = DateUtility.convertStringToDate(strTime);
	}

	public String getUserName() { return m_strUserName; }
	public String getUserID() { return m_strUserID; }
	public String getContent() { return m_strContent; }
	public Date getDate() { return m_dTime; }
	@SuppressWarnings("static-access")
	public Boolean getIsNew() {
		return true;
	}
}
