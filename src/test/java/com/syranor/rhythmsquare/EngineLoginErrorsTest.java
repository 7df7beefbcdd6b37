/*
 * Three login failures as seen from the engine. With a maintenance window or a minimum version
 * above the app's, NetmarbleS_AutoLogin ends with one NetS_Result_Error message and no activity on
 * top. The maintenance case waits until its dialog is confirmed. Losing the server after the
 * automatic login ends, once close is tapped, in a guest record and a toast. NAME_ASCENDING runs
 * them as maintenance, old, then server, so the connection case is last.
 */
package com.syranor.rhythmsquare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import standin.Device;
import standin.PlatformServer;

/**
 * The platform login's error paths: the login stopped by a maintenance window or a too-old version,
 * and a connection lost before any account. The platform's network starts once per process, and
 * only the last case starts it, so they run in name order.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EngineLoginErrorsTest {
	@Test
	public void maintenanceWindowEndsInTheMaintenanceError() {
		Device device = Device.start();
		// Not rounded to seconds: only the dialog's prefix, the notice and newline, is compared.
		long now = System.currentTimeMillis();
		PlatformServer.setMaintenance(new Date(now - 3600000), new Date(now + 3600000), "정기 점검");
		device.engine("NetmarbleS_AutoLogin");
		assertTrue(device.dialogTexts().get(0).startsWith("정기 점검\n"));
		assertTrue(device.engineMessages().isEmpty());
		// The dialog's confirm button is tapped by its own label.
		device.tap("확인");
		assertEquals(Arrays.asList("AndroidToolkitManager.NetS_Result_Error(넷마블S 서버 점검 중입니다. 잠시 뒤에 실행해주세요.)"),
				device.engineMessages());
		assertNull(device.top());
	}

	@Test
	public void oldVersionEndsInTheUpdateError() {
		Device device = Device.start();
		// A minimum of 99.0.0 is above the app's version; no tap is needed, as the error reaches
		// the engine from the call itself.
		PlatformServer.setMinVersion("99.0.0");
		device.engine("NetmarbleS_AutoLogin");
		assertEquals(Arrays.asList("AndroidToolkitManager.NetS_Result_Error(최신 버전의 어플리케이션이 아닙니다. 업데이트를 확인해주세요.)"),
				device.engineMessages());
		assertNull(device.top());
	}

	@Test
	public void serverLostBeforeAnyAccountGivesTheGuestRecord() {
		Device device = Device.start();
		device.engine("NetmarbleS_AutoLogin");
		PlatformServer.cutConnection();
		device.settle();
		// The network message is the dialog's second text; tapping close produces the guest
		// record.
		assertEquals("네트워크 접속이 원활하지 않아 접속할 수 없습니다.", device.dialogTexts().get(1));
		device.tap("닫기");
		// Guest record: each field is KEY[!^!]value, fields are joined by ]*]^[*[, and it ends
		// with ); account type is 3.
		assertEquals(Arrays.asList("AndroidToolkitManager.NetS_ReturnValue(INSTANT_ID[!^!]abcd]*]^[*[AUTH_TOKEN[!^!]abcdeTest"
				+ "]*]^[*[DEVICE_KEY[!^!]deviceTestKey]*]^[*[NETMARBLE_ID[!^!]guest__Gues_KT]*]^[*[ACCOUNT_TYPE[!^!]3"
				+ "]*]^[*[NICK_NAME[!^!]GUEST]*]^[*[PROFILE_IMAGE[!^!]none]*]^[*[SEX_TYPE[!^!]0)"), device.engineMessages());
		assertTrue(device.toasts().get(0).startsWith("넷마블 S에 접속할 수 없습니다. 손님 계정으로 접속합니다."));
	}
}
