/*
 * A guest made on the instant-ID screen opens settings and asks to link its instant ID to an
 * account. Linking to the member account starlight is refused with
 * MAPPING_INSTANTID_FAILED_BY_EXIST_ACCOUNT, and LOGIN_BY_NEW_ACCOUNT keeps the guest's instant
 * ID. Linking then to rhythm01, which has no player yet, logs in as account type 1 while the
 * instant ID stays the guest's.
 */
package com.ralnomex.NetmarbleS.dashboard.login;

import static com.ralnomex.NetmarbleS.dashboard.NMSDConstants.*;
import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ralnomex.NetmarbleS.NetmarbleS;
import com.ralnomex.NetmarbleS.dashboard.login.mapping.NMSDMappingActivity;
import com.syranor.rhythmsquare.MainActivity;

import standin.Device;
import standin.PlatformServer;

/** A guest turns into a full account from the settings; its instant ID is mapped to the account. */
@RunWith(RobolectricTestRunner.class)
public class MappingJobsTest {
	@Test
	public void guestIsMappedToAnAccountThatHasNoPlayerYet() {
		Device d = Steps.loginScreen();
		PlatformServer.addSimpleAccount("rhythm01", "beat4play", "01012345678", "19900101");
		d.tap(LOGIN_INSTANT_ID);
		d.tap("#1");
		d.tap(LOGIN_INSTANT_ID_BTN);
		d.tap(CONFIRM);
		String guest = NetmarbleS.getInstantID();

		d.engine("NetmarbleS_OpenDashboardOrLogin");
		d.menu();
		d.tap(SETUP);
		d.tap(MAPPING_INSTANTID_BUTTON);
		// The link dialog lists its description, the two account kinds and CANCEL.
		assertEquals(Arrays.asList(SETUP_LINK_DESCRIPTION, LOGIN_NETMARBLE_ID, LOGIN_SIMPLE_ID, CANCEL), d.dialogTexts());
		d.tap(LOGIN_NETMARBLE_ID);
		assertTrue(d.top() instanceof NMSDMappingActivity);
		Steps.signIn(d, LOGIN_NETMARBLE_ID, "starlight", "skyline42");
		// The refusal offers to log in with the existing account, a new one, or cancel.
		assertEquals(Arrays.asList(MAPPING_INSTANTID_FAILED_BY_EXIST_ACCOUNT, LOGIN_BY_EXIST_ACCOUNT, LOGIN_BY_NEW_ACCOUNT, CANCEL),
				d.dialogTexts());
		d.tap(LOGIN_BY_NEW_ACCOUNT);
		// Choosing a new account leaves the guest's instant ID unchanged.
		assertEquals(guest, NetmarbleS.getInstantID());

		d.tap(LOGIN_SIMPLE_ID);
		Steps.signIn(d, LOGIN_SIMPLE_ID, "rhythm01", "beat4play");
		Steps.nickName(d, "Player1");
		assertTrue(d.top() instanceof MainActivity);
		// After the link, the account uses the guest's instant ID rather than one of its own.
		assertEquals(guest, NetmarbleS.getInstantID());
		assertEquals(1, NetmarbleS.getAccountType());
		assertEquals("rhythm01", NetmarbleS.getNetmarbleID());
		assertTrue(d.lastToast().startsWith("Player1"));
	}
}
