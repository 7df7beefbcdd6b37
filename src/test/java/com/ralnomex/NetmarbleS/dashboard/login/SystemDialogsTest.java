/*
 * Opens the dashboard as the member account, then cuts the connection. The dialog offers a retry
 * and a close, and the retry clears it with the session still connected and logged in on the same
 * screen. A duplicate login pushed by PlatformServer then shows QUESTION_DUPLICATED as the
 * dialog's second text, and confirming it logs out to the login screen.
 */
package com.ralnomex.NetmarbleS.dashboard.login;

import static com.ralnomex.NetmarbleS.dashboard.NMSDConstants.*;
import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ralnomex.NetmarbleS.NetmarbleS;
import com.ralnomex.NetmarbleS.dashboard.NMSDMainActivity;
import com.ralnomex.NetmarbleS.dashboard.NMSDManager;

import standin.Device;
import standin.PlatformServer;

/** On an open dashboard: the lost network with its retry, then a login from another device. */
@RunWith(RobolectricTestRunner.class)
public class SystemDialogsTest {
	@Test
	public void lostNetworkIsRetriedAndADuplicateLoginEndsTheSession() {
		Device d = Steps.loginScreen();
		d.tap(LOGIN_NETMARBLE_ID);
		Steps.signIn(d, LOGIN_NETMARBLE_ID, "starlight", "skyline42");
		d.engine("NetmarbleS_OpenDashboardOrLogin");
		assertTrue(d.top() instanceof NMSDMainActivity);

		PlatformServer.cutConnection();
		d.settle();
		// Texts in screen order: EXECUSE, DISCONNECT, the retry button, then CLOSE.
		assertEquals(Arrays.asList(EXECUSE, DISCONNECT, "재시도", CLOSE), d.dialogTexts());
		d.tap("재시도");
		assertNull(d.dialog());
		assertTrue(NMSDManager.isConnected());
		assertTrue(NMSDManager.isLoginComplete());
		assertTrue(d.top() instanceof NMSDMainActivity);

		PlatformServer.pushDuplicateLogin();
		d.settle();
		// Index 1, so the question is the second text of that dialog.
		assertEquals(QUESTION_DUPLICATED, d.dialogTexts().get(1));
		d.tap(CONFIRM);
		assertFalse(NetmarbleS.isLogin());
		assertTrue(d.top() instanceof NMSDLoginActivity);
	}
}
