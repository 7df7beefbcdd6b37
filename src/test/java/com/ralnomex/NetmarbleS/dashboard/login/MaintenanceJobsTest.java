/*
 * Sets a maintenance window that began an hour ago and ends in an hour, then asks for an automatic
 * login. The notice and the window's times appear in a dialog while the engine has still heard
 * nothing. Only CONFIRM sends it one NetS_Result_Error message.
 */
package com.ralnomex.NetmarbleS.dashboard.login;

import static com.ralnomex.NetmarbleS.dashboard.NMSDConstants.CONFIRM;
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;
import standin.PlatformServer;

/** The maintenance window: its notice and times are shown before the engine hears of it. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceJobsTest {
	@Test
	@SuppressWarnings("deprecation")
	public void maintenanceWindowIsShownThenReported() {
		Device d = Device.start();
		// Whole seconds only: now / 1000 * 1000 drops the milliseconds, e.g. 12345 becomes 12000.
		long now = System.currentTimeMillis() / 1000 * 1000;
		Date start = new Date(now - 3600000), finish = new Date(now + 3600000);
		PlatformServer.setMaintenance(start, finish, "Servers are being upgraded.");
		d.engine("NetmarbleS_AutoLogin");
		// Expected text is the notice, a newline, then start~finish in the locale format, followed
		// by the single CONFIRM button.
		assertEquals(Arrays.asList("Servers are being upgraded.\n" + start.toLocaleString() + "~" + finish.toLocaleString(), CONFIRM),
				d.dialogTexts());
		assertTrue(d.engineMessages().isEmpty());

		d.tap(CONFIRM);
		assertEquals(1, d.engineMessages().size());
		assertTrue(d.engineMessages().get(0).startsWith("AndroidToolkitManager.NetS_Result_Error("));
	}
}
