/*
 * As 별빛소녀, searches friends by nickname and sends a friend request to BeatMaker. It then searches
 * again to see that the friendship is kept, that one's own row has no button, and that an unknown
 * name finds no one.
 */
package com.ralnomex.NetmarbleS.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ralnomex.NetmarbleS.dashboard.buddy.find.NMSDFindBuddyActivity;

import standin.Device;

/** Find friends by nickname and add one, as 별빛소녀. */
@RunWith(RobolectricTestRunner.class)
public class FindFriendsTest {
	/**
	 * The field is found by its hint text and the button by its label; typing is what lets the
	 * search run.
	 */
	private static void search(Device d, String nickname) {
		d.type(NMSDConstants.ADD_BUDDY_SEARCH, nickname);
		d.tap(NMSDConstants.SEARCH);
	}

	@Test
	public void findFriendsByNicknameAndAddOne() {
		Device d = Dashboard.openAsStarlight();
		d.tap(NMSDConstants.FIND_BUDDY);
		assertTrue(d.top() instanceof NMSDFindBuddyActivity);
		// With nothing typed yet, the search button starts disabled.
		assertFalse(Dashboard.find(d, Button.class, NMSDConstants.SEARCH).isEnabled());

		search(d, "BeatMaker");
		assertTrue(d.screenTexts().containsAll(Arrays.asList("BeatMaker", "친구요청")));
		d.tap("친구요청");
		assertEquals(NMSDConstants.BUDDY_ADD_BUDDY_SUCCESS, d.lastToast());
		// After the request, the row's button text changes to "이미 친구" in place.
		assertTrue(d.screenTexts().contains("이미 친구"));

		// searched again later, the platform still has BeatMaker as a friend; one's own row has no button
		d.back();
		d.tap(NMSDConstants.FIND_BUDDY);
		search(d, "BeatMaker");
		assertTrue(d.screenTexts().contains("이미 친구"));
		search(d, "별빛소녀");
		List<String> own = d.screenTexts();
		// One's own row ends with one's introduction, with no request button after it.
		assertEquals("리듬 게임 좋아해요", own.get(own.size() - 1));
		search(d, "아무도없음");
		// A nickname with no match shows the nothing-found text.
		assertTrue(d.screenTexts().contains(NMSDConstants.BUDDY_SEARCH_NOTHING));
	}
}
