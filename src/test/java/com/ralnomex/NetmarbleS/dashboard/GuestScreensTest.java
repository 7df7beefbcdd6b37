/*
 * Logs in through the instant-ID guest path and opens the dashboard. It then walks my home, find
 * friends, the comment board, the game tab and the settings. At each step it checks that the guest
 * sees an account-linking prompt or a disabled button in place of friend, block, post and profile
 * actions.
 */
package com.ralnomex.NetmarbleS.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

/** A guest (account type 0) sees the homes, friends, games, board and settings without what needs a full account. */
@RunWith(RobolectricTestRunner.class)
public class GuestScreensTest {
	@Test
	public void guestSeesNoFriendBlockPostOrProfileActions() {
		Device d = Device.start();
		d.engine("NetmarbleS_AutoLogin");
		// The "#1" mark is tapped between the guest entry and its button, the same order as the
		// guest login in the platform test.
		d.tap(NMSDConstants.LOGIN_INSTANT_ID);
		d.tap("#1");
		d.tap(NMSDConstants.LOGIN_INSTANT_ID_BTN);
		d.tap(NMSDConstants.CONFIRM);
		// Already logged in as a guest, this request opens the dashboard, not the login screen.
		d.engine("NetmarbleS_OpenDashboardOrLogin");

		d.tap("내 프로필 보기");
		// A guest's home lists exactly these texts: the guest nickname, no message, one game, zero
		// friends, and only the game now running.
		assertEquals(Arrays.asList(String.format(NMSDConstants.HOME_FORMAT, NMSDConstants.GUEST_NICKNAME), NMSDConstants.GUEST_NICKNAME,
				NMSDConstants.HOME_MESSAGE_NO_MESSAGE, String.format(NMSDConstants.HOME_GAME_FORMAT, 1), String.format(NMSDConstants.HOME_BUDDY_FORMAT, 0),
				"리듬스퀘어", "실행중"), d.screenTexts());
		d.back();
		d.tap(NMSDConstants.FIND_BUDDY);
		// Items 3 and 4 are the linking prompt and its button, shown where a member's friend tools
		// would be.
		assertEquals(Arrays.asList(NMSDConstants.MAPPING_INSTANTID_TEXT, NMSDConstants.MAPPING_INSTANTID_BUTTON), d.screenTexts().subList(3, 5));
		d.type(NMSDConstants.ADD_BUDDY_SEARCH, "BeatMaker");
		// Even with a nickname typed, the guest's search stays disabled.
		assertFalse(Dashboard.find(d, Button.class, NMSDConstants.SEARCH).isEnabled());
		d.back();
		d.tap(NMSDConstants.GAME_BOARD_MORE);
		d.type(NMSDConstants.GAME_BOARD_HINT, "guest");
		// The board's post button stays disabled for a guest, even with text typed.
		assertFalse(Dashboard.find(d, Button.class, NMSDConstants.GAME_BOARD_COMPLETE).isEnabled());
		d.back();

		d.tap(NMSDConstants.GAME);
		d.tap(NMSDConstants.MY_GAME);
		assertEquals(Arrays.asList("리듬스퀘어", "실행중"), d.screenTexts().subList(7, 9));
		d.tap(NMSDConstants.GAME_BUDDY);
		// A guest's friends' games list shows the linking prompt at item 7, not any games.
		assertEquals(NMSDConstants.MAPPING_INSTANTID_TEXT, d.screenTexts().get(7));
		d.tap(NMSDConstants.MYHOME);
		d.menu();
		d.tap(NMSDConstants.SETUP);
		// The guest's settings put the linking button second, and leave out the blocked list.
		assertEquals(Arrays.asList(NMSDConstants.SETUP, NMSDConstants.MAPPING_INSTANTID_BUTTON, NMSDConstants.SETUP_NOTICE), d.screenTexts().subList(0, 3));
		assertFalse(d.screenTexts().contains(NMSDConstants.SETUP_BLOCK));
	}
}
