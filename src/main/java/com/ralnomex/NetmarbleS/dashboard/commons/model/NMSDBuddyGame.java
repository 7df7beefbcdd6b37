/*
 * A message object pairing a game code with a play count, starting empty and zero.
 */
package com.ralnomex.NetmarbleS.dashboard.commons.model;

import Magpie.SS.IDarMsg;

public class NMSDBuddyGame extends IDarMsg {
	public String gameCode;		// 게임 코드
	public int playCount;		// 플레이 카운드	
	
	public NMSDBuddyGame() {
		super();
		
		this.gameCode = "";
		this.playCount = 0;
	}
}
