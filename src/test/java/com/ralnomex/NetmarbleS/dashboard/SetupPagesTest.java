/*
 * Opens each of the settings' notice, FAQ, terms and privacy pages, and checks its title and the
 * address its web view loaded. It then checks that the platform-site entry hands a view intent for
 * the site's address to an outside app.
 */
package com.ralnomex.NetmarbleS.dashboard;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

/** The notice, FAQ, terms and privacy pages of the settings, each loading its address. */
@RunWith(RobolectricTestRunner.class)
public class SetupPagesTest {
	/**
	 * Each check starts and ends on the settings screen, with its title at item 0, so the next
	 * call can find its button there.
	 */
	private static void assertPage(Device d, String button, String title, String url) {
		d.tap(button);
		assertEquals(title, d.screenTexts().get(0));
		assertEquals(url, Dashboard.pageUrl(d));
		d.back();
		assertEquals(NMSDConstants.SETUP, d.screenTexts().get(0));
	}

	@Test
	public void settingsPagesLoadTheirAddresses() {
		Device d = Dashboard.openAsStarlight();
		d.menu();
		d.tap(NMSDConstants.SETUP);
		assertPage(d, NMSDConstants.SETUP_NOTICE, NMSDConstants.SETUP_NOTICE, NMSDConstants.getNoticeUrl());
		assertPage(d, NMSDConstants.SETUP_FAQ, NMSDConstants.SETUP_FAQ, NMSDConstants.getFAQUrl());
		// For terms and privacy, the page title differs from the button label that opens it.
		assertPage(d, NMSDConstants.SETUP_TERMS_OF_USE, NMSDConstants.PROVISION, NMSDConstants.getProvisionUrl());
		assertPage(d, NMSDConstants.SETUP_PRIVACY_POLICY, NMSDConstants.PRIVACY_POLICY, NMSDConstants.getPrivacyPolicyUrl());
		// the platform's site opens in the browser
		d.tap(NMSDConstants.SETUP_NETMARBLE);
		// The site opens outside the app, so the intent is read from the intents that left the
		// app, not from a web view.
		Intent browser = d.outsideIntents().get(0);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(NMSDConstants.getNetmarbleUrl(), browser.getDataString());
	}
}
