package com.ralnomex.NetmarbleS.dashboard.login;

import static com.ralnomex.NetmarbleS.dashboard.NMSDConstants.*;
import static org.junit.Assert.fail;

import standin.Device;
import standin.PlatformServer;

/**
 * What a user does on the account screens, shared by the account job tests. The app's statics
 * (NMSDManager, NetmarbleS) live as long as the test JVM, one per class, and start the platform
 * once: each class therefore runs the app once, in one test that may take several jobs in turn.
 */
public final class Steps {
	private Steps() {
	}

	/** A fresh start up to the login screen (no stored login). */
	public static Device loginScreen() {
		// Auto-login with nothing stored ends on the login screen.
		Device d = Device.start();
		d.engine("NetmarbleS_AutoLogin");
		return d;
	}

	/** Fills the ID and password of the open login tab (simple or Netmarble), agrees and taps login. */
	public static void signIn(Device d, String idHint, String id, String password) {
		d.type(idHint, id);
		d.type(PASSWORD, password);
		// "#1" is the agreement box.
		d.tap("#1");
		d.tap(LOGIN);
	}

	/** Answers the first-nickname dialog. */
	static void nickName(Device d, String nickName) {
		d.type("1", nickName);
		d.tap(CONFIRM);
	}

	/** Has a code sent to the phone in the field and types it back. */
	static void smsCode(Device d, String phone) {
		d.type(PHONE_NUMBER, phone);
		d.tap(REQUEST_CERTIFICATION_NUMBER);
		// Reads the code the server sent to that phone; nothing is confirmed here, so callers tap
		// confirm or complete themselves.
		d.type(CERTIFICATION_NUMBER, PlatformServer.smsCode(phone));
	}

	/**
	 * A control counts as disabled when its tap throws IllegalStateException; a tap that goes
	 * through fails the test.
	 */
	static void assertDisabled(Device d, String text) {
		try {
			d.tap(text);
			fail("'" + text + "' is enabled");
		} catch (IllegalStateException expected) {
		}
	}
}
