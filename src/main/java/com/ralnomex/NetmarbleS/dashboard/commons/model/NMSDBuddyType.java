/*
 * Integer codes for a buddy's rating: disliked, default or liked.
 */
package com.ralnomex.NetmarbleS.dashboard.commons.model;

public class NMSDBuddyType {
	public static final int BLACK_LIST 	= -1;	// 싫어요
	public static final int NORMAL 		= 0;	// 기본값
	public static final int LIKE 		= 1;	// 좋아요
}
