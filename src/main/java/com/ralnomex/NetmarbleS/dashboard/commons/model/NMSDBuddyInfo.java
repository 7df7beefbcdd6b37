package com.ralnomex.NetmarbleS.dashboard.commons.model;

import Magpie.SS.Buddy.BuddyInfo;

/**
 * Buddy record extended with a buddy type from NMSDBuddyType and a last-login string.
 */
public class NMSDBuddyInfo extends BuddyInfo {
	public int buddyType;				// 버디 형 
	public String recentLoginTime;		// 최근 로그인 날짜(버디 최근 정렬)	
	
	public NMSDBuddyInfo() {
		super();
		
		this.buddyType = 0;
		this.recentLoginTime = "";
	}
}
