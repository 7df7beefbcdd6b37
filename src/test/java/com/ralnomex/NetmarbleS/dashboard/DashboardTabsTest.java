/*
 * Opens the dashboard as 별빛소녀 and checks my home's nickname, introduction and loaded picture. It
 * then checks that the profile, find-friends and more links each open their own screen, with back
 * returning each time. Last, it checks that the menu lists settings and leaving to the game, and
 * that settings opens.
 */
package com.ralnomex.NetmarbleS.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.ralnomex.NetmarbleS.dashboard.buddy.find.NMSDFindBuddyActivity;
import com.ralnomex.NetmarbleS.dashboard.game.home.NMSDGameHomeActivity;
import com.ralnomex.NetmarbleS.dashboard.myhome.setup.NMSDMyhomeSetupActivity;

import standin.Device;

/** My home, the dashboard's first tab. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTabsTest {
	@Test
	public void myHomeShowsTheUserAndOpensItsEntries() {
		Device d = Dashboard.openAsStarlight();
		assertTrue(d.screenTexts().containsAll(Arrays.asList("별빛소녀", "리듬 게임 좋아해요")));
		// The picture view is found by its tag, the thumbnail address for icon 3. A BitmapDrawable
		// background means the image was actually set on it.
		assertTrue(Dashboard.find(d, ImageView.class, NMSDConstants.getThumbnailUrl(3)).getBackground() instanceof BitmapDrawable);

		d.tap("내 프로필 보기");
		assertEquals("별빛소녀의 홈", d.screenTexts().get(0));
		d.back();
		d.tap("친구찾기");
		assertTrue(d.top() instanceof NMSDFindBuddyActivity);
		d.back();
		d.tap("더보기");
		assertTrue(d.top() instanceof NMSDGameHomeActivity);
		// The game home reached through more starts with an empty comment board.
		assertTrue(d.screenTexts().contains("등록된 게시글이 없습니다."));
		d.back();
		// menu() gives back the option labels in order; tapping one of them afterwards picks it.
		assertEquals(Arrays.asList("설정", "게임으로 나가기"), d.menu());
		d.tap("설정");
		assertTrue(d.top() instanceof NMSDMyhomeSetupActivity);
	}
}
