package com.ralnomex.NetmarbleS.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import android.webkit.CookieManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ralnomex.NetmarbleS.dashboard.game.home.NMSDGameHomeActivity;

import standin.Device;

/** The platform's games page in the game tab, and the links it hands to the app. */
@RunWith(RobolectricTestRunner.class)
public class GamesPageTest {
	@Test
	public void gamesPageLoadsWithTheInstalledGamesAndHandlesItsLinks() {
		Dashboard.install("com.syranor.puzzlegarden");
		Device d = Dashboard.openAsStarlight();
		d.tap(NMSDConstants.GAME);
		assertEquals(NMSDConstants.getMobileNetmarbleUrl(), Dashboard.pageUrl(d));
		String cookie = CookieManager.getInstance().getCookie(NMSDConstants.getMobileNetmarbleUrl());
		// The cookie lists the running game and the installed 퍼즐가든, joined by |, in either order.
		assertTrue(cookie, Arrays.asList("NetmarbleApps=rhythm|puzzle", "NetmarbleApps=puzzle|rhythm").contains(cookie));

		// a game's page on the site opens the game's home in the app
		assertTrue(Dashboard.link(d, NMSDConstants.getGameUrl("racing")));
		assertTrue(d.top() instanceof NMSDGameHomeActivity);
		assertEquals(String.format(NMSDConstants.GAME_HOME_FORMAT, "스피드레이서"), d.screenTexts().get(0));
		d.back();

		// a store link goes to its store when that store is on the phone, else says it is missing
		assertTrue(Dashboard.link(d, "market://details?id=com.syranor.speedracer"));
		assertEquals("market://details?id=com.syranor.speedracer", d.outsideIntents().get(0).getDataString());
		// No app for this store is on the phone, so an alert naming store 3 shows and nothing
		// leaves the app.
		assertTrue(Dashboard.link(d, "tstore://PRODUCT_VIEW/0000300003/0"));
		assertEquals(Arrays.asList(String.format(NMSDConstants.ALERT_NO_APP_STORE, NMSDConstants.getAppStoreName(3)), NMSDConstants.CONFIRM), d.dialogTexts());
		d.tap(NMSDConstants.CONFIRM);

		// a start link launches an installed game, but not the one running
		assertTrue(Dashboard.link(d, "nm-puzzle://start"));
		assertEquals("com.syranor.puzzlegarden", d.outsideIntents().get(0).getComponent().getPackageName());
		// one for a game that is not on the phone does nothing
		assertTrue(Dashboard.link(d, "nm-racing://start"));
		// The count is still one: the racing start link started nothing.
		assertEquals(1, d.outsideIntents().size());
		// The running game's own start link only warns that it is already being played.
		assertTrue(Dashboard.link(d, "nm-rhythm://start"));
		assertEquals(String.format(NMSDConstants.ALERT_NOW_PLAYING_GAME, "리듬스퀘어"), d.dialogTexts().get(0));
		d.tap(NMSDConstants.CONFIRM);

		// any other link stays in the page
		assertFalse(Dashboard.link(d, NMSDConstants.getNetmarbleUrl() + "smart/event"));
	}
}
