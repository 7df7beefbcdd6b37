/*
 * Logs in on the LOGIN_NETMARBLE_ID tab with the member account starlight, which this test does
 * not add to PlatformServer. The result must be account type 2 with that account's fixed instant
 * ID. A toast must start with its nickname, and the engine record must carry the ID with a __Netm
 * suffix.
 */
package com.ralnomex.NetmarbleS.dashboard.login;

import static com.ralnomex.NetmarbleS.dashboard.NMSDConstants.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ralnomex.NetmarbleS.NetmarbleS;
import com.syranor.rhythmsquare.MainActivity;

import standin.Device;

/** Log in with a member ID (made on the platform's web site) on the Netmarble ID tab. */
@RunWith(RobolectricTestRunner.class)
public class MemberLoginJobsTest {
	@Test
	public void memberIdLogsInWithItsProfile() {
		Device d = Steps.loginScreen();
		d.tap(LOGIN_NETMARBLE_ID);
		// The member tab shows its own description text.
		assertTrue(d.screenTexts().contains(LOGIN_NETMARBLE_ID_DESC));
		Steps.signIn(d, LOGIN_NETMARBLE_ID, "starlight", "skyline42");

		assertTrue(d.top() instanceof MainActivity);
		assertEquals(2, NetmarbleS.getAccountType());
		assertEquals("A1F0000000000001", NetmarbleS.getInstantID());
		assertTrue(d.lastToast().startsWith("별빛소녀"));
		String record = d.engineMessages().get(0);
		assertTrue(record, record.contains("NETMARBLE_ID[!^!]starlight__Netm") && record.contains("ACCOUNT_TYPE[!^!]2")
				&& record.contains("NICK_NAME[!^!]별빛소녀"));
	}
}
