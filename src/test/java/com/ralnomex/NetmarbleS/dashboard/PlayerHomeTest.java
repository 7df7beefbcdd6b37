/*
 * As 별빛소녀 with BeatMaker added as a friend, checks one's own home, then BeatMaker's home: its
 * profile, action buttons, game count and friends. On that home it removes and re-adds the friend
 * and blocks the player. It then reopens the home to see that the buttons come from what the
 * platform now holds, and unblocks.
 */
package com.ralnomex.NetmarbleS.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ralnomex.NetmarbleS.dashboard.home.NMSDHomeActivity;

import standin.Device;

/** A player's home (profile, presence, games, friends) and adding, removing, blocking, unblocking there, as 별빛소녀. */
@RunWith(RobolectricTestRunner.class)
public class PlayerHomeTest {
	@Test
	public void playerHomeShowsProfileGamesFriendsAndChangesTheRelation() {
		Device d = Dashboard.openAsStarlight();
		// The friend is added through the engine, so the home's friend link reads a count of 1.
		d.engine("NetmarbleS_AddFriend", Dashboard.BEATMAKER_ID);
		d.tap("내 프로필 보기");
		// one's own home: the game played now shows as running, the friend as one's own
		assertEquals(String.format(NMSDConstants.HOME_FORMAT, "별빛소녀"), d.screenTexts().get(0));
		assertTrue(d.screenTexts().containsAll(Arrays.asList("리듬스퀘어", "실행중")));
		// One's own home has no block button.
		assertFalse(d.screenTexts().contains(NMSDConstants.HOME_ADD_BLOCK));
		d.tap(String.format(NMSDConstants.HOME_BUDDY_FORMAT, 1));
		// In one's own friend list, BeatMaker's row carries the already-a-friend label.
		assertTrue(d.screenTexts().containsAll(Arrays.asList("BeatMaker", NMSDConstants.ALREADY_MY_BUDDY)));

		d.tap("BeatMaker");
		assertTrue(d.top() instanceof NMSDHomeActivity);
		// Items 0 to 6 of another player's home: title, nickname, no message, remove-friend and
		// block buttons, 2 games, 0 friends.
		assertEquals(Arrays.asList(String.format(NMSDConstants.HOME_FORMAT, "BeatMaker"), "BeatMaker", NMSDConstants.HOME_MESSAGE_NO_MESSAGE,
				NMSDConstants.HOME_REMOVE_BUDDY, NMSDConstants.HOME_ADD_BLOCK, String.format(NMSDConstants.HOME_GAME_FORMAT, 2),
				String.format(NMSDConstants.HOME_BUDDY_FORMAT, 0)), d.screenTexts().subList(0, 7));
		// A game BeatMaker plays that is not on this phone offers a download.
		assertTrue(d.screenTexts().containsAll(Arrays.asList("퍼즐가든", NMSDConstants.GAME_DOWNLOAD)));

		// removing asks first; cancelled, nothing changes
		d.tap(NMSDConstants.HOME_REMOVE_BUDDY);
		assertEquals(Arrays.asList(NMSDConstants.BUDDY_EDIT_REMOVE, String.format(NMSDConstants.BUDDY_EDIT_REMOVE_MESSAGE_FORMAT, "BeatMaker"),
				NMSDConstants.CANCEL, NMSDConstants.CONFIRM), d.dialogTexts());
		// Cancel closes the dialog without removing; the second remove, confirmed, is the one that
		// shows the success toast.
		d.tap(NMSDConstants.CANCEL);
		d.tap(NMSDConstants.HOME_REMOVE_BUDDY);
		d.tap(NMSDConstants.CONFIRM);
		assertEquals(NMSDConstants.BUDDY_REMOVE_BUDDY_SUCCESS, d.lastToast());
		// After removal the same spot offers add-friend, which is why this tap finds it.
		d.tap(NMSDConstants.HOME_ADD_BUDDY);
		assertEquals(NMSDConstants.BUDDY_ADD_BUDDY_SUCCESS, d.lastToast());
		d.tap(NMSDConstants.HOME_ADD_BLOCK);
		// Item 1 of the block dialog is its message naming the player.
		assertEquals(String.format(NMSDConstants.BUDDY_EDIT_BLOCK_MESSAGE_FORMAT, "BeatMaker"), d.dialogTexts().get(1));
		d.tap(NMSDConstants.CONFIRM);
		assertEquals(NMSDConstants.BUDDY_ADD_BLACK_BUDDY_SUCCESS, d.lastToast());

		// opened again, the home reloads what the platform now holds
		d.back();
		d.tap("BeatMaker");
		// Freshly reopened, items 3 and 4 show BeatMaker still a friend and now blocked.
		assertEquals(Arrays.asList(NMSDConstants.HOME_REMOVE_BUDDY, NMSDConstants.HOME_REMOVE_BLOCK), d.screenTexts().subList(3, 5));
		d.tap(NMSDConstants.HOME_REMOVE_BLOCK);
		d.tap(NMSDConstants.CONFIRM);
		assertEquals(NMSDConstants.BUDDY_REMOVE_BLACK_BUDDY_SUCCESS, d.lastToast());
		// Unblocking swaps item 4 back to the block button on the same screen.
		assertEquals(NMSDConstants.HOME_ADD_BLOCK, d.screenTexts().get(4));
	}
}
