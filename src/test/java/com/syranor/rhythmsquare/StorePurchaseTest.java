/*
 * Runs one engine purchase on each of two store platforms chosen through the static
 * AndBindingParam.PLATFORM, and checks the result the store hands back to the engine. purchase
 * sets the platform before the device starts, and restorePlatform puts ANDROID__KT back after each
 * test so the static value does not carry into later tests.
 */
package com.syranor.rhythmsquare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.feelingk.iap.IAPActivity;
import com.kt.olleh.inapp.KTInAppActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

/** IAP_PurchaseProduct opens the platform's store, and IAP_PurchaseResult comes back to the engine. */
@RunWith(RobolectricTestRunner.class)
public class StorePurchaseTest {
	@After
	public void restorePlatform() {
		AndBindingParam.PLATFORM = AndBindingParam.ANDROID__KT;
	}

	/** Starts the app on the platform, buys one product as the engine would, and returns the store's result. */
	private static String purchase(int platform) {
		AndBindingParam.PLATFORM = platform;
		Device device = Device.start();
		device.engine("IAP_PurchaseProduct", "51200011192194", "Notes 100", "100 notes");
		assertTrue(device.top() instanceof MainActivity);
		// The result is the last engine message; the substring drops everything up to the first
		// '(' and the closing ')', so IAP_PurchaseResult(Failed) gives Failed.
		String last = device.engineMessages().get(device.engineMessages().size() - 1);
		assertTrue(last, last.startsWith("AndroidToolkitManager.IAP_PurchaseResult("));
		return last.substring(last.indexOf('(') + 1, last.length() - 1);
	}

	@Test
	public void ollehStoreFailsUnpaidAndPurchasesWhenLetThrough() {
		assertEquals("Failed", purchase(AndBindingParam.ANDROID__KT));
		KTInAppActivity.letNextPurchaseThrough();
		assertEquals("Purchase", purchase(AndBindingParam.ANDROID__KT));
	}

	@Test
	public void tStoreCancelsUnpaidAndPurchasesWhenLetThrough() {
		assertEquals("Cancel", purchase(AndBindingParam.ANDROID__SKT));
		IAPActivity.letNextPurchaseThrough();
		assertEquals("Purchase", purchase(AndBindingParam.ANDROID__SKT));
	}
}
