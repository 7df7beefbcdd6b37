/*
 * Carries a maintenance window as an IDarMsg: start and finish times, a notice text and a
 * current-window flag, each stored and returned unchanged by a plain getter and setter pair.
 */
package com.ralnomex.NetmarbleS;

import java.util.Date;

import Magpie.SS.IDarMsg;

/**
 * 점검 정보: 점검 시작/종료 시각, 안내 문구, 현재 점검 시간인지 여부.
 * MaintenanceManager가 채우고 이벤트 10004(66050)의 데이터로 전달된다.
 */
public class MaintenanceInfo extends IDarMsg
{
	/**
	 * Both times stay null until set, so readers must allow for an unset window.
	 */
	private Date m_startTime			= null;
	private Date m_finishTime			= null;
	private String m_content			= "";
	private boolean m_isMaintenanceTime	= false;
	
	public MaintenanceInfo()
	{
		
	}
	
	@Override
	public String GetMessageName()
	{
		// A fixed literal, so it does not follow a renamed or moved class.
		return "com.ralnomex.NetmarbleS.MaintenanceInfo";
	}
	
	public Date getStartTime()
	{
		return m_startTime;
	}
	
	public void setStartTime(Date startTime)
	{
		m_startTime = startTime;
	}
	
	public Date getFinishTime()
	{
		return m_finishTime;
	}
	
	public void setFinishTime(Date finishTime)
	{
		m_finishTime = finishTime;
	}
	
	public String getContent()
	{
		return m_content;
	}
	
	public void setContent(String content)
	{
		m_content = content;
	}
	
	public boolean isMaintenanceTime()
	{
		return m_isMaintenanceTime;
	}
	
	public void setMaintenanceTime(boolean isMaintenanceTime)
	{
		m_isMaintenanceTime = isMaintenanceTime;
	}
}
