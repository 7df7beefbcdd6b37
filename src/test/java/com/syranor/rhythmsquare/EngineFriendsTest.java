package com.syranor.rhythmsquare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

/**
 * The engine asks for the player's profile, another player's, the friend list, and adds a
 * friend. A class of its own: the platform's network starts, and its player logs in, once per process.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineFriendsTest {
	@Test
	public void profileAndFriendCallsAnswer() {
		// Signs in as the member; its profile record is checked by the same helper that checks the
		// login record.
		Device device = EnginePlatformTest.logInAsStarlight();
		device.engine("NetmarbleS_GetMyProfile");
		assertEquals(1, device.engineMessages().size());
		EnginePlatformTest.assertStarlightRecord(device.engineMessages().get(0));

		device.engine("NetmarbleS_GetFriendProfile", "BeatMaker");
		// A known nickname answers with a toast of that name; an unknown one answers with none.
		assertEquals(Arrays.asList("BeatMaker"), device.toasts());
		device.engine("NetmarbleS_GetFriendProfile", "NoSuchPlayer");
		assertTrue(device.toasts().isEmpty());

		device.engine("NetmarbleS_GetFriendList");
		assertEquals(Arrays.asList("전체 친구 : 0명", "이 게임을 플레이하는 친구 : 0명"), device.toasts());
		// The added ID toasts as "BeatMaker", and both friend counts then go from 0 to 1.
		device.engine("NetmarbleS_AddFriend", "A1F0000000000002");
		assertEquals(Arrays.asList("BeatMaker"), device.toasts());
		device.engine("NetmarbleS_GetFriendList");
		assertEquals(Arrays.asList("전체 친구 : 1명", "이 게임을 플레이하는 친구 : 1명"), device.toasts());
		// The friend calls answer with toasts, not engine messages.
		assertTrue(device.engineMessages().isEmpty());
	}
}
