/*
 * Checks the simple-ID login screen from its empty state to the game. LOGIN starts disabled, and
 * an ID with letters outside the allowed set is refused on the screen. A wrong password neither
 * logs in nor leaves LOGIN_PROGRESS showing, and the right one opens the first-nickname dialog.
 * That dialog is fed an empty, a taken, a short and a symbol-laden nickname before a good one.
 * Last, the record sent to the engine is read.
 */
package com.ralnomex.NetmarbleS.dashboard.login;

import static com.ralnomex.NetmarbleS.dashboard.NMSDConstants.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ralnomex.NetmarbleS.NetmarbleS;
import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.syranor.rhythmsquare.MainActivity;

import standin.Device;
import standin.PlatformServer;

/** Log in with a simple ID on the login screen, choosing the first nickname. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
	@Test
	public void simpleIdLogsInAfterTheScreenChecksAndTheFirstNickname() {
		Device d = Steps.loginScreen();
		PlatformServer.addSimpleAccount("rhythm01", "beat4play", "01012345678", "19900101");
		assertTrue(d.top() instanceof NMSDLoginActivity);
		// LOGIN is disabled while the fields are empty.
		Steps.assertDisabled(d, LOGIN);

		Steps.signIn(d, LOGIN_SIMPLE_ID, "리듬01", "beat4play");
		assertTrue(d.screenTexts().contains(ERROR_INVALID_CHAR_SIMPLEID));
		d.type(LOGIN_SIMPLE_ID, "rhythm01");
		d.type(PASSWORD, "wrong4play");
		d.tap(LOGIN);
		assertFalse(NetmarbleS.isLogin());
		assertFalse(d.screenTexts().contains(LOGIN_PROGRESS));

		d.type(PASSWORD, "beat4play");
		d.tap(LOGIN);
		assertEquals(SETUP_PROFILE_EDIT_NICKNAME_DESC, d.dialogTexts().get(0));
		// Each bad nickname keeps the dialog open, so the next try can answer it again.
		Steps.nickName(d, "");
		assertEquals(SETUP_PROFILE_NO_NICKNAME, d.lastToast());
		// This is the nickname of the member account starlight, so it counts as taken.
		Steps.nickName(d, "별빛소녀");
		assertEquals(SETUP_PROFILE_DUPLICATE_NICKNAME, d.lastToast());
		// A two-letter name gives the general failure message, while symbols give
		// SETUP_PROFILE_NO_USE_NICKNAME.
		Steps.nickName(d, "ab");
		assertEquals(SETUP_PROFILE_EDIT_NICKNAME_FAILED_MESSAGE, d.lastToast());
		Steps.nickName(d, "ab!?");
		assertEquals(SETUP_PROFILE_NO_USE_NICKNAME, d.lastToast());
		Steps.nickName(d, "Player1");

		assertTrue(d.lastToast().startsWith("Player1"));
		assertTrue(NMSDManager.isLoginComplete());
		assertTrue(d.top() instanceof MainActivity);
		String record = d.engineMessages().get(0);
		// The record starts with the instant ID and holds the ID with a __Simp suffix, account
		// type 1 and the nickname, each as KEY[!^!]value.
		assertTrue(record, record.startsWith("AndroidToolkitManager.NetS_ReturnValue(INSTANT_ID[!^!]" + NetmarbleS.getInstantID()));
		assertTrue(record, record.contains("NETMARBLE_ID[!^!]rhythm01__Simp") && record.contains("ACCOUNT_TYPE[!^!]1")
				&& record.contains("NICK_NAME[!^!]Player1"));
	}
}
