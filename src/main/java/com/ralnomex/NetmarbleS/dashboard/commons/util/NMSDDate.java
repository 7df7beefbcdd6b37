/*
 * Date helpers that parse "yyyy-MM-dd HH:mm:ss" strings, measure gaps in seconds and turn a
 * timestamp into a Korean relative-age phrase. getHistory builds the phrase by subtracting the
 * given time from now, field by field, with borrows. getGameHistory and getRecentPlayGameHistory
 * wrap getHistory; getRecentPlayGameHistory first picks the latest entry with getRecentPlayGame
 * and prefixes that game's title from NMSDManager.
 */
package com.ralnomex.NetmarbleS.dashboard.commons.util;

import Magpie.SS.GameMaster.GamePlayHistoryInfo;
import Magpie.SS.GameMaster.GamePlayHistoryInfoList;

import com.ralnomex.NetmarbleS.dashboard.NMSDManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NMSDDate {
	
	/**
	 * Returns null when the text does not match the pattern, after printing the stack trace.
	 */
	public static Date getDate(String strDate){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date clientDate = null;
		try {
			clientDate = sdf.parse(strDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}	
		return clientDate;
	}
	
	public static long getDiffTime(Date clientDate, Date serverDate){
        long time1 = clientDate.getTime();
        long time2 = serverDate.getTime();
        // The result is serverDate minus clientDate in whole seconds, truncated toward zero; a
        // start of 10:00:00 and an end of 10:01:30 on the same day give 90, and swapped they give
        // -90.
        long time = (time2-time1)/1000;
		return time;
	}
	public static long getDiffTime(String strStartTime, String strEndTime){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Stays -1 when either string fails to parse.
		long time = -1;
		try {
			Date clientDate = sdf.parse(strStartTime);
			Date serverDate = sdf.parse(strEndTime);
			time = getDiffTime(clientDate, serverDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}	
		return time;
	}
	private static int getNumberOfDay(int nyear, int nmonth) {
		int nlastDay = 0;
		if (nmonth == 1 || nmonth == 3 || nmonth == 5 || nmonth == 7 || nmonth == 8 || nmonth == 10 || nmonth == 12) {
			nlastDay = 31;
		} else if (nmonth == 2) {
			// Gregorian leap rule: year 1900 gives 28 days, year 2000 gives 29.
			if (nyear % 4 == 0 && nyear % 100 != 0 || nyear % 400 == 0)
				nlastDay = 29;
			else
				nlastDay = 28;
		} else {
			nlastDay = 30;
		}
		return nlastDay;
	}
	
	public static String getHistory(String strClientTime){
		Date curTime = new Date();
		Date clientTime = getDate(strClientTime);
		String strRet = "";
		
		// A time later than now returns the just-now phrase directly.
		if(curTime.compareTo(clientTime) < 0){
			return "방금 전";
		}
		int iDiff_Sec 	= 0;
		int iDiff_Min 	= 0;
		int iDiff_Hour 	= 0;
		int iDiff_Day 	= 0;
		int iDiff_Mon 	= 0;
		int iDiff_Year 	= 0;
		
		boolean bMinus = false;
		
		// Each unit subtracts and, if the result is negative, adds that unit's range and sets
		// bMinus so the next larger unit loses one; for example, 23:50:00 to 00:10:00 the next day
		// gives 20 minutes, 0 hours and 0 days.
		iDiff_Sec = curTime.getSeconds()-clientTime.getSeconds(); 
		if(iDiff_Sec < 0){
			iDiff_Sec += 60;
			bMinus = true;
		}
		
		iDiff_Min = curTime.getMinutes()-clientTime.getMinutes();
		if(bMinus){
			iDiff_Min--;
			bMinus = false;
		}
		if(iDiff_Min < 0){
			iDiff_Min += 60;
			bMinus = true;
		}
		
		iDiff_Hour = curTime.getHours()-clientTime.getHours();
		if(bMinus){
			iDiff_Hour--;
			bMinus = false;
		}
		if(iDiff_Hour < 0){
			iDiff_Hour += 24;
			bMinus = true;
		}
		
		iDiff_Day = curTime.getDate()-clientTime.getDate();
		if(bMinus){
			iDiff_Day--;
			bMinus = false;
		}
		if(iDiff_Day < 0){
			// The day borrow adds whatever getNumberOfDay returns for curTime's getYear() and
			// getMonth() values.
			iDiff_Day += getNumberOfDay(curTime.getYear(), curTime.getMonth());
			bMinus = true;
		}
		
		iDiff_Mon = curTime.getMonth()-clientTime.getMonth();
		if(bMinus){
			iDiff_Mon--;
			bMinus= false;
		}
		if(iDiff_Mon < 0){
			iDiff_Mon += 12;
			bMinus = true;
					
		}
		
		iDiff_Year = curTime.getYear()-clientTime.getYear();
		if(bMinus){
			iDiff_Year--;
		}
		
		// Only the largest non-zero unit is reported; a gap under a minute falls through to the
		// just-now word, and exactly one month, day or hour uses its own word instead of a number.
		if(iDiff_Year > 0){
			strRet += iDiff_Year + "년 ";
		}
		else if(iDiff_Mon > 0){
			if(iDiff_Mon == 1){
				strRet += "한달 ";
			}
			else{
			strRet += iDiff_Mon + "개월 ";
			}
		}
		else if(iDiff_Day > 0){
			if(iDiff_Day == 1){
				strRet += "하루 ";
			}
			else{
				strRet += iDiff_Day + "일 ";
			}
		}
		else if(iDiff_Hour > 0){
			if(iDiff_Hour == 1){
				strRet += "한시간 ";
			}
			else{
				strRet += iDiff_Hour + "시간 ";
			}
		}
		else if(iDiff_Min > 0){
			strRet += iDiff_Min + "분 ";
		}
		else{
			strRet += "방금 "; 
		}
		strRet += "전";
		return strRet;
	}
	
	public static String getGameHistory(GamePlayHistoryInfo info){
		String strRet = getHistory(info.lastLoginDate);
		strRet += " 실행";
		return strRet;
	}
	
	public static String getRecentPlayGameHistory(GamePlayHistoryInfoList infoList){
		GamePlayHistoryInfo gpHistory = getRecentPlayGame(infoList);
		if(gpHistory == null){
			return "";
		}
		String strRet = NMSDManager.getGameTitle(gpHistory.gameCode) + " ";
		strRet += getGameHistory(gpHistory);
		return strRet;
	}
	
	public static GamePlayHistoryInfo getRecentPlayGame(GamePlayHistoryInfoList infoList){
		GamePlayHistoryInfo gpHistory = null;
		for(int i=0; i<infoList.infos.size(); i++){
			
			if(gpHistory == null){
				gpHistory = infoList.infos.get(i);
			}
			else{
				// Keeps the greatest lastLoginDate by string comparison, which matches time order
				// only while all values share one fixed-width, zero-padded format; on equal times
				// the earlier entry stays, and an empty list returns null.
				if(gpHistory.lastLoginDate.compareTo(infoList.infos.get(i).lastLoginDate) < 0){
					gpHistory = infoList.infos.get(i);
				}
			}
		}
		if(gpHistory == null)
			return null;
		return gpHistory;
	}
}
