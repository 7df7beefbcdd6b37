/*
 * Starts screens that nothing in the app opens, each from the top screen, and checks that each one
 * becomes the top screen. It checks the news title and the privacy setting's kept choice. It sets
 * the static alert fields before starting the game's basic alert, then checks that a button tap
 * sends the engine one click message and returns to the dashboard.
 */
package com.ralnomex.NetmarbleS.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ralnomex.NetmarbleS.dashboard.myhome.memo.NMSDMyhomeMemoActivity;
import com.ralnomex.NetmarbleS.dashboard.myhome.memo.edit.NMSDMyhomeMemoEditActivity;
import com.ralnomex.NetmarbleS.dashboard.myhome.memo.view.NMSDMyhomeMemoViewActivity;
import com.ralnomex.NetmarbleS.dashboard.myhome.memo.write.NMSDMyhomeMemoWriteActivity;
import com.ralnomex.NetmarbleS.dashboard.myhome.memo.write.NMSDMyhomeMemoWriteSelectReceiverActivity;
import com.ralnomex.NetmarbleS.dashboard.myhome.news.NMSDMyhomeNewsActivity;
import com.ralnomex.NetmarbleS.dashboard.myhome.setup.privacy.NMSDMyhomeSetupPrivacyActivity;
import com.syranor.rhythmsquare.AndBindingParam;
import com.syranor.rhythmsquare.rsqBasicAlertActivity;

import standin.Device;

/** Screens declared but started by nothing in the app open without error when started. */
@RunWith(RobolectricTestRunner.class)
public class UnstartedScreensTest {
	/**
	 * The intent is built on and started from the current top screen; settle lets it come up
	 * before the check. The class name is the failure message.
	 */
	private static void start(Device d, Class<? extends Activity> screen) {
		d.top().startActivity(new Intent(d.top(), screen));
		d.settle();
		assertTrue(screen.getSimpleName(), screen.isInstance(d.top()));
	}

	/**
	 * Every screen is started from the dashboard, left with back, and the next one started from
	 * there.
	 */
	@Test
	public void unstartedScreensOpenWhenStarted() {
		Device d = Dashboard.openAsStarlight();
		start(d, NMSDMyhomeNewsActivity.class);
		assertEquals(NMSDConstants.MYHOME_NEWS, d.screenTexts().get(0));
		d.back();
		// The memo screens are only checked to open, in this order.
		for (Class<? extends Activity> memo : Arrays.asList(NMSDMyhomeMemoActivity.class, NMSDMyhomeMemoEditActivity.class,
				NMSDMyhomeMemoViewActivity.class, NMSDMyhomeMemoWriteActivity.class, NMSDMyhomeMemoWriteSelectReceiverActivity.class)) {
			start(d, memo);
			d.back();
		}

		// the privacy settings show and keep the choice made
		start(d, NMSDMyhomeSetupPrivacyActivity.class);
		// Both privacy choices, gender then age, start as open.
		assertEquals(Arrays.asList(NMSDConstants.SETUP_PROFILE, NMSDConstants.SETUP_OPEN_PRIVACY_GENDER, NMSDConstants.SETUP_OPEN_PRIVACY_OPEN,
				NMSDConstants.SETUP_OPEN_PRIVACY_AGE, NMSDConstants.SETUP_OPEN_PRIVACY_OPEN), d.screenTexts());
		d.tap(NMSDConstants.SETUP_OPEN_PRIVACY_GENDER);
		d.tap(NMSDConstants.SETUP_OPEN_PRIVACY_CLOSE);
		// Choosing close for gender replaces its shown value, item 2, on the same screen.
		assertEquals(NMSDConstants.SETUP_OPEN_PRIVACY_CLOSE, d.screenTexts().get(2));
		d.back();

		// the game's basic alert sends the engine the button chosen
		AndBindingParam.m_popup_type = AndBindingParam.POPUP_TYPE_BTN2;
		AndBindingParam.m_popup_Title = "Quit";
		AndBindingParam.m_popup_Info = "Leave the song?";
		AndBindingParam.m_popup_Btn_OK = "Yes";
		AndBindingParam.m_popup_Btn_Cancel = "No";
		start(d, rsqBasicAlertActivity.class);
		assertTrue(d.dialogTexts().containsAll(Arrays.asList("Quit", "Leave the song?", "No", "Yes")));
		d.tap("Yes");
		// Choosing "Yes", the OK button, sends click index 1 to the engine.
		assertEquals("AndroidToolkitManager.EventAlertViewClick(1)", d.engineMessages().get(0));
		// The alert closes after the choice, leaving the dashboard on top.
		assertTrue(d.top() instanceof NMSDMainActivity);
	}
}
