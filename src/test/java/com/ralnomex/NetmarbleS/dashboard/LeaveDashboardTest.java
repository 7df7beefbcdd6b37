package com.ralnomex.NetmarbleS.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.syranor.rhythmsquare.MainActivity;

import standin.Device;

/** Leaving the dashboard from the menu and by pressing back twice; the engine then gets the auth record. */
@RunWith(RobolectricTestRunner.class)
public class LeaveDashboardTest {
	private static void assertBackInGameWithAuthRecord(Device d) {
		assertTrue(d.top() instanceof MainActivity);
		List<String> messages = d.engineMessages();
		assertEquals(1, messages.size());
		assertTrue(messages.get(0), messages.get(0).startsWith("AndroidToolkitManager.NetS_ReturnValue(INSTANT_ID[!^!]" + Dashboard.STARLIGHT_ID + "]*]^[*["));
		// ACCOUNT_TYPE is 2 for this member signed in with a platform ID, against 0 for a guest.
		// NICK_NAME is the member's own.
		assertTrue(messages.get(0), messages.get(0).contains("]*]^[*[ACCOUNT_TYPE[!^!]2]*]^[*[NICK_NAME[!^!]별빛소녀]*]^[*["));
	}

	@Test
	public void dashboardIsLeftFromTheMenuAndByBackTwice() {
		Device d = Dashboard.openAsStarlight();
		d.menu();
		d.tap(NMSDConstants.END_PLATFORM);
		assertBackInGameWithAuthRecord(d);

		// the first back only warns; once the warning's time has passed, back warns again
		d.engine("NetmarbleS_OpenDashboardOrLogin");
		assertTrue(d.top() instanceof NMSDMainActivity);
		d.back();
		assertEquals(NMSDConstants.MYHOME_EXIT_TOAST_MESSAGE, d.lastToast());
		// The settle lets the warning's time run out, so the next back warns again instead of
		// leaving.
		d.settle();
		d.back();
		assertTrue(d.top() instanceof NMSDMainActivity);
		assertEquals(NMSDConstants.MYHOME_EXIT_TOAST_MESSAGE, d.lastToast());
		// A second back within the warning's time leaves the dashboard.
		d.back();
		assertBackInGameWithAuthRecord(d);
	}
}
