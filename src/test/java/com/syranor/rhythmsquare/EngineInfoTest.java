/*
 * Three independent engine calls, each on a fresh Device.start. The product query gets a fixed
 * reply after a debug line. The model query answers with Build.MODEL, and the device query sends
 * four expected values. The market page launches exactly one outside VIEW intent and leaves the
 * game on top, sending nothing to the engine.
 */
package com.syranor.rhythmsquare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.os.Build;

import standin.Device;

/** The product query; the model name, market, country, carrier and device id; the market page. */
@RunWith(RobolectricTestRunner.class)
public class EngineInfoTest {
	@Test
	public void productQueryGivesItsFixedReply() {
		Device device = Device.start();
		// The reply carries none of this product id; the expected text is the same fixed one.
		device.engine("IAP_RequestProduct", "51200011192194");
		assertEquals(Arrays.asList("AndroidToolkitManager.DebugLog(In Android : IAP_RequestProduct.. but not implemented.. T_T)",
				"AndroidToolkitManager.IAP_LoadInfoResult(VALID_DATA!AutoProductQuery!100)"), device.engineMessages());
	}

	@Test
	public void modelNameAndDeviceInfoComeFromThePhone() {
		Device device = Device.start();
		device.engine("RequestModelName");
		assertEquals(Arrays.asList("AndroidToolkitManager.DebugLog(In Android : What is the Model Name?)",
				"AndroidToolkitManager.RespondModelName(" + Build.MODEL + ")"), device.engineMessages());

		device.engine("CheckDeviceID");
		// Four replies in this order: market, country, carrier, model id.
		assertEquals(Arrays.asList("AndroidToolkitManager.RespondMarketName(KT)", "AndroidToolkitManager.RespondCountryCode(kr)",
				"AndroidToolkitManager.RespondCarrierName(olleh)", "AndroidToolkitManager.RespondModelID(356938035643809)"),
				device.engineMessages());
	}

	@Test
	public void marketPageOpensTheOllehStorefront() {
		Device device = Device.start();
		device.engine("OpenMarketPage");
		assertEquals(1, device.outsideIntents().size());
		Intent market = device.outsideIntents().get(0);
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		// The storefront is chosen by MIME type, with the content type and product id passed as
		// string extras.
		assertEquals("vnd.kt.olleh.storefront/detail.kt.olleh.storefront", market.getType());
		assertEquals("APPLICATION", market.getStringExtra("CONTENT_TYPE"));
		assertEquals("YOUR_OLLEH_P_ID", market.getStringExtra("P_ID"));
		assertTrue(device.top() instanceof MainActivity);
		assertTrue(device.engineMessages().isEmpty());
	}
}
