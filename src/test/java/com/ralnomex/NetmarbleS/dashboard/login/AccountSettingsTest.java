/*
 * Drives one account through the settings screens in a single test. It signs in with the simple ID
 * rhythm01 added through PlatformServer and changes the password. It then proves that the old
 * password no longer logs in and the new one does, changes the phone through an SMS code, and logs
 * out. openSettings reaches the setup screen the same way for both settings jobs: the engine call,
 * the menu key, then SETUP.
 */
package com.ralnomex.NetmarbleS.dashboard.login;

import static com.ralnomex.NetmarbleS.dashboard.NMSDConstants.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ralnomex.NetmarbleS.NetmarbleS;
import com.ralnomex.NetmarbleS.dashboard.myhome.setup.NMSDMyhomeSetupActivity;
import com.ralnomex.NetmarbleS.dashboard.myhome.setup.password.NMSDModifyPasswordActivity;
import com.syranor.rhythmsquare.MainActivity;

import standin.Device;
import standin.PlatformServer;

/** Change the password, change the phone and log out, all from the settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
	/**
	 * Shared by both settings jobs so each starts from the same setup screen, reached as the
	 * engine and the user would reach it.
	 */
	private static void openSettings(Device d) {
		d.engine("NetmarbleS_OpenDashboardOrLogin");
		d.menu();
		d.tap(SETUP);
	}

	@Test
	public void changesPasswordAndPhoneThenLogsOut() {
		Device d = Steps.loginScreen();
		PlatformServer.addSimpleAccount("rhythm01", "beat4play", "01012345678", "19900101");
		Steps.signIn(d, LOGIN_SIMPLE_ID, "rhythm01", "beat4play");
		Steps.nickName(d, "Player1");

		openSettings(d);
		d.tap(SETUP_UPDATE_USER_INFO);
		d.tap(SETUP_UPDATE_PASSWORD);
		// On this screen field "1" is the current password and "2" and "3" the new one twice;
		// leaving "1" empty must bring up LOGIN_NO_CURRENT_PASSWORD.
		d.type("2", "new5beat");
		d.type("3", "new5beat");
		d.tap(COMPLETE);
		assertTrue(d.screenTexts().contains(LOGIN_NO_CURRENT_PASSWORD));
		d.type("1", "wrong4play");
		d.tap(COMPLETE);
		// A wrong current password keeps the password screen on top instead of finishing it.
		assertTrue(d.top() instanceof NMSDModifyPasswordActivity);
		d.type("1", "beat4play");
		d.tap(COMPLETE);
		assertEquals(MODIFY_PASSWORD_SUCCESS, d.toasts().get(0));
		// A successful change ends the session and returns to the login screen, so the next step
		// has to sign in again.
		assertTrue(d.top() instanceof NMSDLoginActivity);
		assertFalse(NetmarbleS.isLogin());

		Steps.signIn(d, LOGIN_SIMPLE_ID, "rhythm01", "beat4play");
		// The old password must now fail; only new5beat reaches the game.
		assertFalse(NetmarbleS.isLogin());
		d.type(PASSWORD, "new5beat");
		d.tap(LOGIN);
		assertTrue(d.top() instanceof MainActivity);

		openSettings(d);
		d.tap(SETUP_UPDATE_USER_INFO);
		d.tap(SETUP_UPDATE_PHONENUMBER);
		assertTrue(d.screenTexts().contains(PHONE_NUMBER_MODIFY_DESC));
		// COMPLETE stays disabled before any code has been requested.
		Steps.assertDisabled(d, COMPLETE);
		Steps.smsCode(d, "01077778888");
		d.tap(CONFIRM_CERTIFICATION_NUMBER);
		d.tap(COMPLETE);
		assertEquals(PHONE_NUMBER_VERIFICATION_COMPLETE, d.lastToast());
		assertTrue(d.top() instanceof NMSDMyhomeSetupActivity);

		d.tap(LOGOUT);
		d.tap(CONFIRM);
		assertTrue(d.top() instanceof NMSDLoginActivity);
		assertFalse(NetmarbleS.isLogin());
		// Logout must also clear the user id kept by NMSDManager.
		assertEquals("", com.ralnomex.NetmarbleS.dashboard.NMSDManager.getUserId());
	}
}
