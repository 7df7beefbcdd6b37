/*
 * Checks what MainActivity sets up when Device.start launches it, and how a one-button alert
 * requested by the engine is answered when tapped. Each test starts its own device and reads only
 * the engine messages sent since the last engine call or tap.
 */
package com.syranor.rhythmsquare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowPowerManager;

import android.content.Context;
import android.media.AudioManager;
import android.os.PowerManager;

import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.unity3d.player.UnityPlayer;

import standin.Device;

/** MainActivity starts under the engine, and the one-button alert. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void startsWithLocksAudioFocusAndThePlatformLifecycle() {
		Device device = Device.start();
		MainActivity main = (MainActivity) device.top();
		assertSame(main, UnityPlayer.currentActivity);
		// Device.start marks the toast list before opening MainActivity, so lastToast reads the
		// last toast shown during the launch.
		assertEquals("http://weibo.com/example_user", device.lastToast());

		// getLatestWakeLock returns the most recently created wake lock; it must still be held
		// after the start has settled, under the tag wakelock.
		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(wakeLock.isHeld());
		assertEquals("wakelock", shadowOf(wakeLock).getTag());
		ShadowAudioManager.AudioFocusRequest focus = shadowOf((AudioManager) main.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest();
		assertSame(main, focus.listener);
		assertEquals(AudioManager.AUDIOFOCUS_GAIN, focus.durationHint);

		// After the start has settled, NMSDManager must report the activity as its listener and
		// count the app as in the foreground.
		assertSame(main, NMSDManager.getListener());
		assertTrue(NMSDManager.getIsForeground());
	}

	@Test
	public void oneButtonAlertAnswersZeroAndResumesTheEngine() {
		Device device = Device.start();
		// The engine call runs on Device's engine thread; the dialog's texts come back in view
		// order: title, message, then the one button.
		device.engine("AlertPopup_1Btn", "Notice", "Saved.", "OK");
		assertEquals(Arrays.asList("Notice", "Saved.", "OK"), device.dialogTexts());

		// The tap marks the message list first, so only what the tap sent is checked: click index
		// 0, a debug line, then the engine's resume, in that order.
		device.tap("OK");
		assertNull(device.dialog());
		assertEquals(Arrays.asList(
				"AndroidToolkitManager.EventAlertViewClick(0)",
				"AndroidToolkitManager.DebugLog(In Android : Close Popup OK)",
				"AndroidToolkitManager.UnityResume(none)"), device.engineMessages());
	}
}
