/*
 * Walks the join screen through its checks in the order it reports them: ID length, password
 * confirmation and birth date. Next come the SMS code, an ID already taken on the server and a
 * password the server refuses, before a valid join. The account taken01 is added only so the
 * taken-ID check has something to hit. After JOIN_COMPLETE the first-nickname dialog takes the new
 * account into the game as account type 1.
 */
package com.ralnomex.NetmarbleS.dashboard.login;

import static com.ralnomex.NetmarbleS.dashboard.NMSDConstants.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ralnomex.NetmarbleS.NetmarbleS;
import com.ralnomex.NetmarbleS.dashboard.login.join.NMSDJoinActivity;
import com.syranor.rhythmsquare.MainActivity;

import standin.Device;
import standin.PlatformServer;

/** Join with a simple ID (carrier, phone, SMS code, ID check, create), then the automatic login. */
@RunWith(RobolectricTestRunner.class)
public class JoinJobsTest {
	/**
	 * Phone used for every code on this screen; smsCode reads its code back from PlatformServer.
	 */
	private static final String PHONE = "01012345678";

	@Test
	public void joinChecksItsFieldsAndTheServerRulesThenLogsIn() {
		Device d = Steps.loginScreen();
		PlatformServer.addSimpleAccount("taken01", "beat4play", "01099990000", "19900101");
		d.tap(JOIN);
		assertTrue(d.top() instanceof NMSDJoinActivity);
		Steps.assertDisabled(d, COMPLETE);
		Steps.smsCode(d, PHONE);
		// "#1" is the agreement control that signIn also taps.
		d.tap("#1");

		// Three characters are too short for a simple ID.
		d.type(ID, "abc");
		d.tap(COMPLETE);
		assertTrue(d.screenTexts().contains(ERROR_INVALID_LENGTH_SIMPLEID));
		d.type(ID, "taken01");
		d.type("2", "beat4play");
		d.type("3", "beat4plan");
		d.tap(COMPLETE);
		assertTrue(d.screenTexts().contains(LOGIN_NO_PASSWORD_CHECK));
		d.type("3", "beat4play");
		d.tap(COMPLETE);
		assertTrue(d.screenTexts().contains(LOGIN_NO_BIRTHDATE));
		d.tap(BIRTHDATE);
		d.tap("OK");
		// With ID, passwords and birth date valid, a wrong code still stops the join before the
		// taken-ID error can appear.
		d.type(CERTIFICATION_NUMBER, "000000");
		d.tap(COMPLETE);
		assertFalse(d.screenTexts().contains(ERROR_SIMPLEID_EXISTS_ID));

		d.type(CERTIFICATION_NUMBER, PlatformServer.smsCode(PHONE));
		d.tap(COMPLETE);
		assertTrue(d.screenTexts().contains(ERROR_SIMPLEID_EXISTS_ID));
		// A new code is requested before each further try; tempo1234 matches its confirmation but
		// is refused with ERROR_EQUAL_CHAR_PASSWORD.
		d.type(ID, "newbie01");
		d.type("2", "tempo1234");
		d.type("3", "tempo1234");
		Steps.smsCode(d, PHONE);
		d.tap(COMPLETE);
		assertTrue(d.screenTexts().contains(ERROR_EQUAL_CHAR_PASSWORD));

		d.type("2", "beat4play");
		d.type("3", "beat4play");
		Steps.smsCode(d, PHONE);
		d.tap(COMPLETE);
		assertEquals(JOIN_COMPLETE, d.toasts().get(0));
		// The join ends on the login screen, where the nickname dialog is waiting.
		assertTrue(d.top() instanceof NMSDLoginActivity);
		Steps.nickName(d, "Newbie");
		assertTrue(d.top() instanceof MainActivity);
		assertEquals("newbie01", NetmarbleS.getNetmarbleID());
		assertEquals(1, NetmarbleS.getAccountType());
		assertTrue(d.engineMessages().get(0).contains("NICK_NAME[!^!]Newbie"));
	}
}
