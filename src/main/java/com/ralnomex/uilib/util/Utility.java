package com.ralnomex.uilib.util;

import com.ralnomex.NetmarbleS.dashboard.commons.util.NMSDLog;

/**
 * Android App 내에서 쉽게 id 및 다양한 리소스를 불러오기 위해서 만든 함수
 * 
 */
public class Utility {

    /**
     * 일반 Resource id를 얻는 메소드
     *
     * @param cls R.java 파일의 Class
     * @param strType Resource 구분 타입
     * @param strName Resource 이름
     * @return 해당 Resource의 Id 없으면 0
     */
	public static int getResIdByName(Class<?> cls, String strType, String strName) {
		Class<?>[] classes;
		int nResId = 0;

		try {
			if (cls == null) {
				NMSDLog.w("getResIdByName", "Class is null");
				return 0;
			}

			// Only the public nested classes of cls are searched, such as R$string.
			classes = cls.getClasses();

			Class<?> desireClass = null;

			for (int i = 0; i < classes.length; i++) {
				// Matches the nested class by the part after '$' in its binary name, so strType
				// must be the exact simple name like "drawable".
				if (classes[i].getName().split("\\$")[1].equals(strType)) {
					desireClass = classes[i];

					break;
				}
			}

			if (desireClass != null)
				nResId = desireClass.getField(strName).getInt(desireClass);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}

		// Stays 0 when the type or field is not found, and callers treat 0 as missing.
		return nResId;
	}

    /**
     * Animation Resource id를 얻는 메소드
     *
     * @param cls R.java 파일의 Class
     * @param strName Resource 이름
     * @return 해당 Resource의 Id 없으면 0
     */
	public static int getAnimId(Class<?> cls, String strName) {
		return Utility.getResIdByName(cls, "anim", strName);
	}

    /**
     * String Resource id를 얻는 메소드
     *
     * @param cls R.java 파일의 Class
     * @param strName Resource 이름
     * @return 해당 Resource의 Id 없으면 0
     */
	public static int getStringId(Class<?> cls, String strName) {
		return Utility.getResIdByName(cls, "string", strName);
	}

    /**
     * Drawable Resource id를 얻는 메소드
     *
     * @param cls R.java 파일의 Class
     * @param strName Resource 이름
     * @return 해당 Resource의 Id 없으면 0
     */
	public static int getDrawableId(Class<?> cls, String strName) {
		return Utility.getResIdByName(cls, "drawable", strName);
	}

    /**
     * View id를 얻는 메소드
     *
     * @param cls R.java 파일의 Class
     * @param strName Resource 이름
     * @return 해당 Resource의 Id 없으면 0
     */
	public static int getViewId(Class<?> cls, String strName) {
		return Utility.getResIdByName(cls, "id", strName);
	}
}
