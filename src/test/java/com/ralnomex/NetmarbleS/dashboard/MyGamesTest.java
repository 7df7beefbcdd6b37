package com.ralnomex.NetmarbleS.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ralnomex.NetmarbleS.dashboard.game.home.NMSDGameHomeActivity;

import standin.Device;

/** My games and friends' games in the game tab, with each game's launch or download button, as BeatMaker. */
@RunWith(RobolectricTestRunner.class)
public class MyGamesTest {
	@Test
	public void myAndFriendsGamesOfferLaunchOrDownload() {
		Device d = Dashboard.open("beatmaker", "drum2beat");
		// Adding 별빛소녀 gives the friends' games list a friend who has 리듬스퀘어.
		d.engine("NetmarbleS_AddFriend", Dashboard.STARLIGHT_ID);
		d.tap(NMSDConstants.GAME);
		d.tap(NMSDConstants.MY_GAME);
		// the game running comes last, without a button; one not on the phone offers the stores
		assertEquals(Arrays.asList("퍼즐가든", NMSDConstants.GAME_DOWNLOAD, "리듬스퀘어", "실행중"),
				Arrays.asList(d.screenTexts().get(7), d.screenTexts().get(9), d.screenTexts().get(10), d.screenTexts().get(11)));
		d.tap(NMSDConstants.GAME_DOWNLOAD);
		assertEquals(Arrays.asList(NMSDConstants.GAME_SELECT_MARKET, NMSDConstants.getAppStoreName(3), NMSDConstants.getAppStoreName(4)), d.dialogTexts());
		// Store 3 is not on the phone, so choosing it brings the missing-store alert. Store 4
		// sends the market link.
		d.tap(NMSDConstants.getAppStoreName(3));
		assertEquals(String.format(NMSDConstants.ALERT_NO_APP_STORE, NMSDConstants.getAppStoreName(3)), d.dialogTexts().get(0));
		d.tap(NMSDConstants.CONFIRM);
		d.tap(NMSDConstants.GAME_DOWNLOAD);
		d.tap(NMSDConstants.getAppStoreName(4));
		assertEquals("market://details?id=com.syranor.puzzlegarden", d.outsideIntents().get(0).getDataString());

		// friends' games, each with how many friends have it
		d.tap(NMSDConstants.GAME_BUDDY);
		// %,d groups digits, so a count of 1 reads 친구 1명 설치.
		assertEquals(Arrays.asList("리듬스퀘어", String.format("친구 %,d명 설치", 1)), d.screenTexts().subList(7, 9));

		// once installed, the game offers to launch
		Dashboard.install("com.syranor.puzzlegarden");
		d.tap(NMSDConstants.MY_GAME);
		d.tap(NMSDConstants.GAME_LAUNCH);
		assertEquals("com.syranor.puzzlegarden", d.outsideIntents().get(0).getComponent().getPackageName());

		// a row opens the game's home
		d.tap("퍼즐가든");
		assertTrue(d.top() instanceof NMSDGameHomeActivity);
		assertEquals(String.format(NMSDConstants.GAME_HOME_FORMAT, "퍼즐가든"), d.screenTexts().get(0));
	}
}
