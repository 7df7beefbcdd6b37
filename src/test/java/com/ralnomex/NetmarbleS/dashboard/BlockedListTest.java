/*
 * Logged in as 별빛소녀, blocks the friend BeatMaker from BeatMaker's home. Then, in the settings, it
 * checks the blocked count and list, and that a row opens that player's home. Last, it unblocks
 * after confirming, which empties the list and brings the count back to zero.
 */
package com.ralnomex.NetmarbleS.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ralnomex.NetmarbleS.dashboard.home.NMSDHomeActivity;

import standin.Device;

/** The blocked list in the settings, and unblocking from it. */
@RunWith(RobolectricTestRunner.class)
public class BlockedListTest {
	@Test
	public void blockedListShowsTheBlockedAndUnblocks() {
		Device d = Dashboard.openAsStarlight();
		// BeatMaker must be a friend first, so that the home's friend link reads a count of 1 and
		// lists BeatMaker to tap.
		d.engine("NetmarbleS_AddFriend", Dashboard.BEATMAKER_ID);
		d.tap("내 프로필 보기");
		d.tap(String.format(NMSDConstants.HOME_BUDDY_FORMAT, 1));
		d.tap("BeatMaker");
		d.tap(NMSDConstants.HOME_ADD_BLOCK);
		d.tap(NMSDConstants.CONFIRM);
		// The two backs leave BeatMaker's home and then the friend list, so the menu opens on the
		// main screen.
		d.back();
		d.back();

		d.menu();
		d.tap(NMSDConstants.SETUP);
		// Items 6 and 7 of the settings texts are the blocked-list entry and its count, "1명" for
		// the one player blocked.
		assertEquals(Arrays.asList(NMSDConstants.SETUP_BLOCK, "1명"), d.screenTexts().subList(6, 8));
		d.tap(NMSDConstants.SETUP_BLOCK);
		assertEquals(Arrays.asList(NMSDConstants.SETUP_BLOCK_TITLE, "BeatMaker", NMSDConstants.SETUP_BLOCK_UNBLOCK), d.screenTexts());
		// a row opens the blocked player's home
		d.tap("BeatMaker");
		assertTrue(d.top() instanceof NMSDHomeActivity);
		assertTrue(d.screenTexts().contains(NMSDConstants.HOME_REMOVE_BLOCK));
		d.back();

		// Unblocking asks first; its dialog names the player and offers cancel, then confirm.
		d.tap(NMSDConstants.SETUP_BLOCK_UNBLOCK);
		assertEquals(Arrays.asList(NMSDConstants.BUDDY_EDIT_UNBLOCK, String.format(NMSDConstants.BUDDY_EDIT_UNBLOCK_MESSAGE_FORMAT, "BeatMaker"),
				NMSDConstants.CANCEL, NMSDConstants.CONFIRM), d.dialogTexts());
		d.tap(NMSDConstants.CONFIRM);
		assertEquals(NMSDConstants.BUDDY_REMOVE_BLACK_BUDDY_SUCCESS, d.lastToast());
		assertEquals(Arrays.asList(NMSDConstants.SETUP_BLOCK_TITLE, NMSDConstants.SETUP_BLOCK_NOTHING), d.screenTexts());
		d.back();
		// After leaving the emptied list, the settings screen shows the count again at item 7, now
		// "0명".
		assertEquals("0명", d.screenTexts().get(7));
	}
}
