/*
 * Adds a simple ID in mail form with an empty phone and signs it in; instead of the game it lands
 * on the phone-number screen in its verification texts. An empty code is refused with
 * LOGIN_NO_VERIFICATION_CODE. Only after the real code is confirmed and completed do
 * PHONE_NUMBER_VERIFICATION_COMPLETE, the nickname dialog and the game follow.
 */
package com.ralnomex.NetmarbleS.dashboard.login;

import static com.ralnomex.NetmarbleS.dashboard.NMSDConstants.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ralnomex.NetmarbleS.NetmarbleS;
import com.ralnomex.NetmarbleS.dashboard.myhome.setup.phone.NMSDModifyPhoneNumberActivity;
import com.syranor.rhythmsquare.MainActivity;

import standin.Device;
import standin.PlatformServer;

/** Verifying a phone: a simple ID in mail form with no phone on record must verify one before it logs in. */
@RunWith(RobolectricTestRunner.class)
public class PhoneVerifyJobsTest {
	@Test
	public void mailFormIdVerifiesAPhoneOnItsFirstLogin() {
		Device d = Steps.loginScreen();
		// The empty phone is the condition this test relies on to force verification.
		PlatformServer.addSimpleAccount("fan@rhythm", "beat4play", "", "19900101");
		Steps.signIn(d, LOGIN_SIMPLE_ID, "fan@rhythm", "beat4play");
		assertTrue(d.top() instanceof NMSDModifyPhoneNumberActivity);
		assertTrue(d.screenTexts().containsAll(java.util.Arrays.asList(PHONE_NUMBER_VERIFICATION, PHONE_NUMBER_VERIFICATION_DESC)));

		Steps.smsCode(d, "01012345678");
		// Clears the code smsCode typed, to get the empty-code message before typing the real code
		// again.
		d.type(CERTIFICATION_NUMBER, "");
		d.tap(CONFIRM_CERTIFICATION_NUMBER);
		assertTrue(d.screenTexts().contains(LOGIN_NO_VERIFICATION_CODE));
		d.type(CERTIFICATION_NUMBER, PlatformServer.smsCode("01012345678"));
		d.tap(CONFIRM_CERTIFICATION_NUMBER);
		d.tap(COMPLETE);
		assertEquals(PHONE_NUMBER_VERIFICATION_COMPLETE, d.toasts().get(0));
		Steps.nickName(d, "FanOne");

		assertTrue(d.top() instanceof MainActivity);
		// The mail-form ID is kept as typed, @ included.
		assertEquals("fan@rhythm", NetmarbleS.getNetmarbleID());
		assertTrue(d.engineMessages().get(0).contains("NICK_NAME[!^!]FanOne"));
	}
}
