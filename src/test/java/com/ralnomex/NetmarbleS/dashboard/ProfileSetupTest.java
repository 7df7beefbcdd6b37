package com.ralnomex.NetmarbleS.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

/** Editing one's profile (picture from the icon grid, nickname and its rules, introduction), saved and shown again. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSetupTest {
	private static void nickname(Device d, String shown, String typed) {
		d.tap(shown);
		d.type("1", typed);
		d.tap(NMSDConstants.CONFIRM);
	}

	@Test
	public void profilePictureNicknameAndIntroductionAreSavedAndShownAgain() {
		Device d = Dashboard.openAsStarlight();
		d.menu();
		d.tap(NMSDConstants.SETUP);
		d.tap(NMSDConstants.SETUP_PROFILE);
		assertEquals(Arrays.asList(NMSDConstants.SETUP_PROFILE, NMSDConstants.EDIT, NMSDConstants.NICKNAME, "별빛소녀",
				NMSDConstants.SETUP_PROFILE_MESSAGE, "리듬 게임 좋아해요"), d.screenTexts());

		// the picture is one of the icons in the grid
		d.tap(NMSDConstants.EDIT);
		GridView icons = Dashboard.find(d, GridView.class, null);
		// The grid holds 24 icons.
		assertEquals(24, icons.getCount());
		// Position and id 7 choose icon 7, whose thumbnail is checked next and again after
		// reopening.
		icons.performItemClick(icons.getChildAt(7), 7, 7);
		d.settle();
		assertNotNull(Dashboard.find(d, ImageView.class, NMSDConstants.getThumbnailUrl(7)));

		// a nickname under two bytes is refused here, one taken or too short by the platform's rules there
		nickname(d, "별빛소녀", "a");
		assertEquals(Arrays.asList(NMSDConstants.SETUP_PROFILE_EDIT_NICKNAME_FAILED, NMSDConstants.SETUP_PROFILE_EDIT_NICKNAME_FAILED_MESSAGE,
				NMSDConstants.CONFIRM), d.dialogTexts());
		d.tap(NMSDConstants.CONFIRM);
		assertEquals(NMSDConstants.SETUP_PROFILE_EDIT_NICKNAME_DESC, d.dialogTexts().get(0));
		d.tap(NMSDConstants.CANCEL);
		// The platform refuses a nickname another member holds with a toast. It refuses 별, which
		// passes the two-byte rule, as failing its own rules.
		nickname(d, "별빛소녀", "BeatMaker");
		assertEquals(NMSDConstants.SETUP_PROFILE_DUPLICATE_NICKNAME, d.lastToast());
		nickname(d, "별빛소녀", "별");
		assertEquals(NMSDConstants.SETUP_PROFILE_EDIT_NICKNAME_FAILED_MESSAGE, d.lastToast());
		nickname(d, "별빛소녀", "달빛소년");
		// The nickname shown has changed, so the introduction is opened by its own text.
		nickname(d, "리듬 게임 좋아해요", "새 소개글");

		// opened again, the profile comes back from the platform as saved
		d.back();
		d.tap(NMSDConstants.SETUP_PROFILE);
		assertEquals(Arrays.asList("달빛소년", NMSDConstants.SETUP_PROFILE_MESSAGE, "새 소개글"), d.screenTexts().subList(3, 6));
		assertNotNull(Dashboard.find(d, ImageView.class, NMSDConstants.getThumbnailUrl(7)));
	}
}
