package com.ralnomex.NetmarbleS.dashboard.login;

import static com.ralnomex.NetmarbleS.dashboard.NMSDConstants.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ralnomex.NetmarbleS.NetmarbleS;
import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.login.mapping.NMSDMappingActivity;
import com.syranor.rhythmsquare.MainActivity;

import standin.Device;
import standin.PlatformServer;

/** Try as a guest; once the guest is older than the trial time, its next login asks for a full account. */
@RunWith(RobolectricTestRunner.class)
public class GuestJobsTest {
	@Test
	public void guestPlaysUntilTheTrialRunsOut() {
		Device d = Steps.loginScreen();
		d.tap(LOGIN_INSTANT_ID);
		// The guest button stays disabled until the agreement box "#1" is ticked.
		Steps.assertDisabled(d, LOGIN_INSTANT_ID_BTN);
		d.tap("#1");
		d.tap(LOGIN_INSTANT_ID_BTN);
		// The guest notice names the game title.
		assertTrue(d.dialogTexts().get(0).contains(NMSDManager.getGameTitle()));
		d.tap(CONFIRM);

		assertTrue(d.top() instanceof MainActivity);
		// A guest login gives account type 0; a simple ID gives 1 and a member ID 2.
		assertEquals(0, NetmarbleS.getAccountType());
		assertTrue(d.lastToast().startsWith(GUEST_NICKNAME));
		String guest = NetmarbleS.getInstantID();
		assertTrue(d.engineMessages().get(0).contains("INSTANT_ID[!^!]" + guest + "]"));

		// a day and an hour later the connection comes back and the stored guest logs in again
		PlatformServer.ageInstantID(guest, NMSDManager.getTrialVersionTime() + 1);
		PlatformServer.cutConnection();
		d.settle();
		d.engine("NetmarbleS_AutoLogin");
		// The trial-over dialog names the trial time; the guest is marked expired and the login
		// stays incomplete.
		assertEquals(String.format(MAPPING_INSTANTID_TRIAL_OVER, NMSDManager.getTrialVersionTime()), d.dialogTexts().get(0));
		assertTrue(NMSDManager.getExpiryID());
		assertFalse(NMSDManager.isLoginComplete());
		// Choosing the Netmarble ID leads to the mapping screen, not the ordinary login.
		d.tap(LOGIN_NETMARBLE_ID);
		assertTrue(d.top() instanceof NMSDMappingActivity);
		assertTrue(d.screenTexts().contains(LOGIN_NETMARBLE_ID_DESC));
	}
}
