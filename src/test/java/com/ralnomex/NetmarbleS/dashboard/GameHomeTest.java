package com.ralnomex.NetmarbleS.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ralnomex.NetmarbleS.dashboard.home.NMSDHomeActivity;

import standin.Device;

/** A game's home, its info page and its comment board (list, more, post, delete, the author's home). */
@RunWith(RobolectricTestRunner.class)
public class GameHomeTest {
	private static void post(Device d, String comment) {
		d.type(NMSDConstants.GAME_BOARD_HINT, comment);
		d.tap(NMSDConstants.GAME_BOARD_COMPLETE);
	}

	@Test
	public void gameHomeShowsItsInfoAndItsCommentBoard() {
		// Both games are installed before the dashboard opens, so their start links find them.
		Dashboard.install("com.syranor.puzzlegarden");
		Dashboard.install("com.syranor.speedracer");
		Device d = Dashboard.openAsStarlight();
		d.tap(NMSDConstants.GAME);
		Dashboard.link(d, NMSDConstants.getGameUrl("puzzle"));
		// the info page is the game's page on the site; its start link offers the installed game
		assertEquals(Arrays.asList(String.format(NMSDConstants.GAME_HOME_FORMAT, "퍼즐가든"), NMSDConstants.GAME_HOME_INFO, NMSDConstants.GAME_HOME_BOARD),
				d.screenTexts());
		assertEquals(NMSDConstants.getGameUrl("puzzle"), Dashboard.pageUrl(d));
		// true means the app took the start link. It asks before launching, and the message names
		// the game twice.
		assertTrue(Dashboard.link(d, "nm-puzzle://start"));
		assertEquals(String.format(NMSDConstants.ALERT_ALREADY_INSTALLED_GAME, "퍼즐가든", "퍼즐가든"), d.dialogTexts().get(0));
		d.tap(NMSDConstants.CONFIRM);
		assertEquals("com.syranor.puzzlegarden", d.outsideIntents().get(0).getComponent().getPackageName());
		// a start link for another game offers that game
		assertTrue(Dashboard.link(d, "nm-racing://start"));
		assertEquals(String.format(NMSDConstants.ALERT_ALREADY_INSTALLED_GAME, "스피드레이서", "스피드레이서"), d.dialogTexts().get(0));
		d.tap(NMSDConstants.CONFIRM);
		assertEquals("com.syranor.speedracer", d.outsideIntents().get(0).getComponent().getPackageName());

		d.tap(NMSDConstants.GAME_HOME_BOARD);
		assertTrue(d.screenTexts().contains(NMSDConstants.GAME_BOARD_NOTHING));
		// a blank comment is not sent
		post(d, "   ");
		assertTrue(d.screenTexts().contains(NMSDConstants.GAME_BOARD_NOTHING));
		post(d, "첫 한마디");
		// From index 5, a row holds the number, the text, the author, the time and the delete
		// button.
		assertEquals(Arrays.asList("#1", "첫 한마디", "별빛소녀", "방금 전", NMSDConstants.GAME_BOARD_REMOVE), d.screenTexts().subList(5, 10));

		// sixteen comments: the newest fifteen, then more shows the rest
		for (int i = 2; i <= 16; i++) {
			post(d, "한마디 " + i);
		}
		d.tap(NMSDConstants.GAME_HOME_INFO);
		d.tap(NMSDConstants.GAME_HOME_BOARD);
		List<String> texts = d.screenTexts();
		assertEquals("한마디 16", texts.get(6));
		assertEquals(NMSDConstants.GAME_BOARD_MORE, texts.get(texts.size() - 1));
		assertFalse(texts.contains("첫 한마디"));
		d.tap(NMSDConstants.GAME_BOARD_MORE);
		texts = d.screenTexts();
		// After more, all sixteen show with the first comment last. Its text sits four from the
		// end, followed by the author, the time and delete.
		assertEquals("첫 한마디", texts.get(texts.size() - 4));
		// Every comment is one's own, so each of the sixteen rows has a delete button.
		assertEquals(16, Collections.frequency(texts, NMSDConstants.GAME_BOARD_REMOVE));

		// one's own comment can be deleted, after asking
		d.tap(NMSDConstants.GAME_BOARD_REMOVE);
		assertEquals(Arrays.asList(NMSDConstants.GAME_BOARD_REMOVE_TITLE, NMSDConstants.GAME_BOARD_REMOVE_MESSAGE, NMSDConstants.CANCEL,
				NMSDConstants.GAME_BOARD_REMOVE), d.dialogTexts());
		// The dialog's confirm button carries the same label as the row's delete button.
		d.tap(NMSDConstants.GAME_BOARD_REMOVE);
		assertFalse(d.screenTexts().contains("한마디 16"));

		// the author's picture opens the author's home
		d.tap("#1");
		assertTrue(d.top() instanceof NMSDHomeActivity);
		assertEquals(String.format(NMSDConstants.HOME_FORMAT, "별빛소녀"), d.screenTexts().get(0));
	}
}
