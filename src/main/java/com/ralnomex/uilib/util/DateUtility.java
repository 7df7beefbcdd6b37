/*
 * Converts between "yyyy-MM-dd HH:mm:ss" strings, Dates and display strings, including a Korean
 * "time ago" label. The formats are shared static instances.
 */
package com.ralnomex.uilib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtility {

	private static final SimpleDateFormat s_fromFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static final SimpleDateFormat s_toFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static final SimpleDateFormat s_toDateFormat = new SimpleDateFormat("yyyy. MM. dd.");
	/**
	 * "aaa" is the AM/PM marker, shown with the 12-hour "hh".
	 */
	private static final SimpleDateFormat s_toTimeFormat = new SimpleDateFormat("aaa hh:mm");

	public static Date convertStringToDate(String strTime) {
		Date date;
		try {
			date = s_fromFormat.parse(strTime);
		} catch (ParseException e) {
			// An unparseable string yields the current time, not an error.
			date = new Date();
		}
		return date;
	}
	
	public static String getAbsoluteFullDate(Date date) {
		return s_toFormat.format(date);
	}
	
	public static String getAbsoluteDate(Date date) {
		return s_toDateFormat.format(date);
	}		
	
	public static String getAbsoluteTime(Date date) {
		return s_toTimeFormat.format(date);
	}		
	
	public static String getRelativeDate(Date date) {
		Calendar cur = Calendar.getInstance();
		cur.setTime(new Date()); // 현재날짜로 적용하다
		
		Calendar gTime = Calendar.getInstance();
		gTime.setTime(date);
		
		long dt = (cur.getTimeInMillis() - gTime.getTimeInMillis());
		// A year is taken as 360 days and a month as 30 days. For example, 400 days gives "1년 전"
		// and 45 days gives "1달 전".
		long lDeltaYear = dt / (12 * 24 * 30 * 1000 * 3600L); // 360days
		if(lDeltaYear > 0) {
			return String.format("%d년 전", lDeltaYear);
		}
		// Each smaller unit is taken from the remainder of the larger ones and is reported only
		// when every larger unit is zero.
		long lDeltaMonth = (dt % (12 * 24 * 30 * 1000 * 3600L)) / (24 * 30 * 1000 * 3600L); // 30days
		if(lDeltaMonth > 0) {
			return String.format("%d달 전", lDeltaMonth);
			
		}
		long lDeltaDay = ((dt % (12 * 24 * 30 * 1000 * 3600L)) % (24 * 30 * 1000 * 3600L)) / (24 * 1000 * 3600L); // days
		if(lDeltaDay > 0) {
			return String.format("%d일 전", lDeltaDay);			
		}
		long lDeltaHour = (((dt % (12 * 24 * 30 * 1000 * 3600L)) % (24 * 30 * 1000 * 3600L)) % (24 * 1000 * 3600L)) / (1000 * 3600L); // hour
		if(lDeltaHour > 0) {
			return String.format("%d시간 전", lDeltaHour);
		}
		long lDeltaMin = ((((dt % (12 * 24 * 30 * 1000 * 3600L)) % (24 * 30 * 1000 * 3600L)) % (24 * 1000 * 3600L)) % (1000 * 3600L)) / (1000 * 60); // minute
		if(lDeltaMin > 0) {
			return String.format("%d분 전", lDeltaMin);
			
		}
		// Reached when less than a minute has passed or the date lies in the future, since a
		// negative difference never gives a positive unit.
		return "방금 전";
	}
}
