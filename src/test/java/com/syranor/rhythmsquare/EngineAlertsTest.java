/*
 * Calls the engine's popup entry points through Device.engine and checks what is drawn and which
 * messages go back. Arguments come as title, message, cancel label, then the items joined by &&.
 * click builds the three messages a closing list popup sends: the index, a debug line saying how
 * it closed, and a resume. Each test starts its own Device.
 */
package com.syranor.rhythmsquare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

/** The list popup, the purchase popup and the progress popup, called as the engine calls them. */
@RunWith(RobolectricTestRunner.class)
public class EngineAlertsTest {
	/**
	 * Index 0 is the cancel path; tapped items count from 1 in the order they are shown.
	 */
	private static List<String> click(String index, String log) {
		return Arrays.asList("AndroidToolkitManager.EventAlertViewClick(" + index + ")",
				"AndroidToolkitManager.DebugLog(In Android : " + log + ")", "AndroidToolkitManager.UnityResume(none)");
	}

	@Test
	public void listPopupShowsTwoOrThreeItemsAndSendsTheTappedOne() {
		Device device = Device.start();
		device.engine("AlertPopup_Btns", "Mode", "Pick a level", "Back", "Easy&&Hard");
		assertTrue(device.top() instanceof rsqListAlertActivity);
		assertEquals(Arrays.asList("Mode", "Pick a level", "Easy", "Hard", "Back"), device.screenTexts());
		device.tap("Hard");
		// Hard is the second item, so index 2 and Btn2.
		assertEquals(click("2", "Close Popup Btn2"), device.engineMessages());
		assertTrue(device.top() instanceof MainActivity);

		device.engine("AlertPopup_Btns", "Mode", "Pick a level", "Back", "Easy&&Hard&&Expert");
		assertEquals(Arrays.asList("Mode", "Pick a level", "Easy", "Hard", "Expert", "Back"), device.screenTexts());
		device.tap("Expert");
		// With three items, Expert is third, giving index 3.
		assertEquals(click("3", "Close Popup Btn3"), device.engineMessages());

		device.engine("AlertPopup_Btns", "Mode", "Pick a level", "Back", "Easy&&Hard");
		device.tap("Back");
		assertEquals(click("0", "Close Popup Cancel"), device.engineMessages());

		// the back key cancels, as the Cancel button does
		device.engine("AlertPopup_Btns", "Mode", "Pick a level", "Back", "Easy&&Hard");
		device.back();
		// The back key sends the same index 0 as the Back button; only the debug line changes from
		// Cancel to Back.
		assertEquals(click("0", "Close Popup Back"), device.engineMessages());
		assertTrue(device.top() instanceof MainActivity);

		device.engine("AlertPopup_Btns", "Mode", "Pick a level", "Back", "Easy");
		// With a single item no list popup opens; only index 0 is sent, with no debug or resume
		// line.
		assertEquals(Arrays.asList("AndroidToolkitManager.EventAlertViewClick(0)"), device.engineMessages());
		assertTrue(device.top() instanceof MainActivity);
	}

	@Test
	public void purchasePopupShowsItsItemsAndSendsTheTappedOne() {
		Device device = Device.start();
		device.engine("AlertPopup_Purchase", "Shop", "Buy notes?", "Close",
				"100 notes&&Buy 100&&Gift 100&&500 notes&&Buy 500&&Gift 500");
		assertTrue(device.top() instanceof rsqListAlertActivity);
		// From six parts the test expects only Buy 100, Gift 100 and Buy 500 as buttons, between
		// the message and Close.
		assertEquals(Arrays.asList("Shop", "Buy notes?", "Buy 100", "Gift 100", "Buy 500", "Close"), device.screenTexts());
		device.tap("Buy 500");
		// Buy 500 is the third shown button, so index 3.
		assertEquals(click("3", "Close Popup Btn3"), device.engineMessages());
		assertTrue(device.top() instanceof MainActivity);

		device.engine("AlertPopup_Purchase", "Shop", "Buy notes?", "Close", "100 notes&&Buy 100&&Gift 100&&500 notes&&Buy 500");
		// With five parts instead of six no popup opens; index 0 and a Close Popup Error line are
		// sent, without a resume.
		assertEquals(Arrays.asList("AndroidToolkitManager.EventAlertViewClick(0)",
				"AndroidToolkitManager.DebugLog(In Android : Close Popup Error)"), device.engineMessages());
		assertTrue(device.top() instanceof MainActivity);
	}

	@Test
	public void progressPopupShowsOnceAndHides() {
		Device device = Device.start();
		device.engine("ShowProgressPopup");
		device.engine("ShowProgressPopup");
		// Two show calls still leave a single progress dialog.
		assertEquals(Arrays.asList("잠시만 기다려 주세요..."), device.dialogTexts());
		device.engine("HideProgressPopup");
		assertNull(device.dialog());
		// Neither show nor hide sends anything to the engine.
		assertTrue(device.engineMessages().isEmpty());
	}
}
