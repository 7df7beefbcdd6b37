/*
 * Covers both recovery flows on one account registered under PHONE. It finds the ID by an SMS
 * code, then resets the password by ID and code, and proves the reset by logging in. The find-ID
 * screen must reject a made-up code. It must also hold the search while a code requested for
 * another number is unconfirmed. The ID list shows the found ID masked.
 */
package com.ralnomex.NetmarbleS.dashboard.login;

import static com.ralnomex.NetmarbleS.dashboard.NMSDConstants.*;
import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ralnomex.NetmarbleS.NetmarbleS;
import com.ralnomex.NetmarbleS.dashboard.login.findid.idlist.NMSDIDListActivity;
import com.ralnomex.NetmarbleS.dashboard.login.findpw.NMSDFindPasswordActivity;
import com.ralnomex.NetmarbleS.dashboard.myhome.setup.password.NMSDModifyPasswordActivity;

import standin.Device;
import standin.PlatformServer;

/** Find the ID by the phone; reset the password by ID and phone, then log in with it. */
@RunWith(RobolectricTestRunner.class)
public class FindAccountTest {
	/**
	 * The number the account is registered under; every code is read back from PlatformServer by
	 * this number.
	 */
	private static final String PHONE = "01012345678";

	@Test
	public void findsTheIdAndResetsThePassword() {
		Device d = Steps.loginScreen();
		PlatformServer.addSimpleAccount("rhythm01", "beat4play", PHONE, "19900101");
		d.tap(FIND_ID);
		// Confirming is refused before any code has been requested.
		Steps.assertDisabled(d, CONFIRM_CERTIFICATION_NUMBER);
		d.tap(REQUEST_CERTIFICATION_NUMBER);
		// A made-up code must not confirm, so no success text appears and FIND_ID_BUTTON stays
		// disabled.
		d.type(CERTIFICATION_NUMBER, "000000");
		d.tap(CONFIRM_CERTIFICATION_NUMBER);
		assertFalse(d.screenTexts().contains(SUCCESS_VERIFICATION_CODE));
		Steps.assertDisabled(d, FIND_ID_BUTTON);
		d.type(CERTIFICATION_NUMBER, PlatformServer.smsCode(PHONE));
		d.tap(CONFIRM_CERTIFICATION_NUMBER);
		assertTrue(d.screenTexts().contains(SUCCESS_VERIFICATION_CODE));
		// a code sent to another number holds the search until that number is checked
		d.type(PHONE_NUMBER, "01099990000");
		d.tap(REQUEST_CERTIFICATION_NUMBER);
		Steps.assertDisabled(d, FIND_ID_BUTTON);
		Steps.smsCode(d, PHONE);
		d.tap(CONFIRM_CERTIFICATION_NUMBER);
		d.tap(FIND_ID_BUTTON);
		assertTrue(d.top() instanceof NMSDIDListActivity);
		// rhythm01 has eight characters: the list keeps the first three and shows five asterisks,
		// between FIND_ID_BUTTON's text and the CONFIRM button.
		assertEquals(Arrays.asList(FIND_ID_BUTTON, "rhy*****", CONFIRM), d.screenTexts());
		d.tap(CONFIRM);

		d.tap(FIND_PASSWORD);
		// rhythm02 is not on record with this phone, so CONFIRM leaves the find-password screen on
		// top.
		d.type(ID, "rhythm02");
		Steps.smsCode(d, PHONE);
		d.tap(CONFIRM_CERTIFICATION_NUMBER);
		d.tap(CONFIRM);
		assertTrue(d.top() instanceof NMSDFindPasswordActivity);
		d.type(ID, "rhythm01");
		d.tap(CONFIRM);
		assertTrue(d.top() instanceof NMSDModifyPasswordActivity);
		// Here "1" is the new password and "2" its confirmation, unlike the settings screen; a
		// one-letter mismatch must give LOGIN_NO_NEW_PASSWORD_CHECK.
		d.type("1", "new5beat");
		d.type("2", "new5bea");
		d.tap(COMPLETE);
		assertTrue(d.screenTexts().contains(LOGIN_NO_NEW_PASSWORD_CHECK));
		d.type("2", "new5beat");
		d.tap(COMPLETE);
		assertTrue(d.top() instanceof NMSDLoginActivity);

		Steps.signIn(d, LOGIN_SIMPLE_ID, "rhythm01", "beat4play");
		// After the reset, the old password no longer logs in.
		assertFalse(NetmarbleS.isLogin());
		d.type(PASSWORD, "new5beat");
		d.tap(LOGIN);
		assertTrue(NetmarbleS.isLogin());
		assertEquals("rhythm01", NetmarbleS.getNetmarbleID());
	}
}
