package com.ralnomex.uilib.util;

import android.content.Context;

/**
 * 문자열 Resource를 쉽게 불러오기 위한 유틸 클래스
 * <br/>
 * 
 */
public class StringUtility {

    /**
     * String Resource id로 문자열을 얻는 메소드
     *
     * @param context App의 Context
     * @param resId String Resource id
     * @return 해당 Resource의 문자열
     */
	public static String getString(Context context, int resId) {
		// Throws Resources.NotFoundException when resId names no string resource.
		return context.getResources().getString(resId);
	}
}
