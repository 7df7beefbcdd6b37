package com.syranor.rhythmsquare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ralnomex.NetmarbleS.dashboard.NMSDConstants;
import com.ralnomex.NetmarbleS.dashboard.NMSDMainActivity;
import com.ralnomex.NetmarbleS.dashboard.login.Steps;

import standin.Device;

/** The engine opens the dashboard; a player who logs out there and leaves the login screen leaves the engine not logged in (the auth record on leaving is LeaveDashboardTest's). */
@RunWith(RobolectricTestRunner.class)
public class EnginePlatformTest {
	/** Starts the platform login as the engine does and logs in with a member ID on the login screen. */
	static Device logInAsStarlight() {
		// Steps.loginScreen gives a device already showing the platform's login screen, so no
		// MainActivity call opens it here.
		Device device = Steps.loginScreen();
		device.tap(NMSDConstants.LOGIN_NETMARBLE_ID);
		Steps.signIn(device, NMSDConstants.LOGIN_NETMARBLE_ID, "starlight", "skyline42");
		assertTrue(device.top() instanceof MainActivity);
		return device;
	}

	/** The auth record of the member starlight (its token and device key vary). */
	static void assertStarlightRecord(String message) {
		// Only the start and the end of the record are fixed, so the token and device key between
		// them are not checked.
		assertTrue(message, message.startsWith("AndroidToolkitManager.NetS_ReturnValue(INSTANT_ID[!^!]A1F0000000000001]*]^[*[AUTH_TOKEN[!^!]"));
		assertTrue(message, message.endsWith("]*]^[*[NETMARBLE_ID[!^!]starlight__Netm_KT]*]^[*[ACCOUNT_TYPE[!^!]2]*]^[*[NICK_NAME[!^!]별빛소녀"
				+ "]*]^[*[PROFILE_IMAGE[!^!]" + NMSDConstants.getThumbnailUrl(3) + "]*]^[*[SEX_TYPE[!^!]0)"));
	}

	@Test
	public void leavingTheDashboardLoggedOutSendsNotLoggedIn() {
		Device device = logInAsStarlight();
		// The player is already logged in, so the dashboard opens rather than the login screen.
		device.engine("NetmarbleS_OpenDashboardOrLogin");
		assertTrue(device.top() instanceof NMSDMainActivity);
		device.menu();
		device.tap("설정");
		device.tap("로그아웃");
		device.tap("확인");
		// Logging out leaves the login screen on top, and back there asks for a confirmation
		// before returning to the engine.
		device.back();
		device.tap("확인");
		// engineMessages counts from the start of the last tap, so this is all that the final
		// confirmation sent.
		assertEquals(Arrays.asList("AndroidToolkitManager.NetS_Result_Error(Not Logined)"), device.engineMessages());
		assertTrue(device.top() instanceof MainActivity);
	}
}
