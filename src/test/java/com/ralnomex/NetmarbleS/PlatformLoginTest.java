/*
 * Drives the engine's auto-login request through the login screen's guest path, with no login
 * stored yet. It then checks that the platform holds a new guest identity and that the engine got
 * one record of it.
 */
package com.ralnomex.NetmarbleS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ralnomex.NetmarbleS.dashboard.login.NMSDLoginActivity;
import com.syranor.rhythmsquare.MainActivity;

import standin.Device;

/** The platform login the engine asks for, ending as a new guest. */
@RunWith(RobolectricTestRunner.class)
public class PlatformLoginTest {
	@Test
	public void autoLoginWithNoStoredLoginEndsAsANewGuest() {
		Device device = Device.start();
		device.engine("NetmarbleS_AutoLogin");
		assertTrue(device.top() instanceof NMSDLoginActivity);

		// Each tap looks for its text or mark on whatever screen the tap before it left open, so
		// these four must stay in this order.
		device.tap("체험하기");
		device.tap("#1");
		device.tap("게임 체험하기");
		device.tap("확인");

		assertTrue(device.top() instanceof MainActivity);
		String guest = NetmarbleS.getInstantID();
		// The prefix check below would still match an empty id, because the prefix then runs
		// straight into the separator; this check rules that case out.
		assertFalse(guest.isEmpty());
		assertEquals(0, NetmarbleS.getAccountType());
		List<String> messages = device.engineMessages();
		// The login must report back to the engine exactly once.
		assertEquals(1, messages.size());
		// The record is KEY[!^!]value fields joined by ]*]^[*[. The message is passed as the
		// assertion text so that a failure shows it. Account type 0 with an empty nickname is the
		// guest's record.
		assertTrue(messages.get(0), messages.get(0).startsWith("AndroidToolkitManager.NetS_ReturnValue(INSTANT_ID[!^!]" + guest + "]*]^[*["));
		assertTrue(messages.get(0), messages.get(0).contains("]*]^[*[ACCOUNT_TYPE[!^!]0]*]^[*[NICK_NAME[!^!]]*]^[*["));
	}
}
