package com.ralnomex.NetmarbleS.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.widget.Button;
import android.widget.TextView;

import standin.Device;

/** Friends, the dashboard's friends tab. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTabTest {
	@Test
	public void friendsTabListsFriendsAndWhoAddedTheUser() {
		// BeatMaker adds 별빛소녀, logs out, and 별빛소녀 logs in
		Device d = Dashboard.open("beatmaker", "drum2beat");
		d.engine("NetmarbleS_AddFriend", Dashboard.STARLIGHT_ID);
		d.menu();
		d.tap("설정");
		d.tap("로그아웃");
		d.tap("확인");
		// Logging out leaves the login screen up, so the ID and password are typed straight into
		// it.
		d.type(NMSDConstants.LOGIN_NETMARBLE_ID, "starlight");
		d.type(NMSDConstants.PASSWORD, "skyline42");
		d.tap("#1");
		d.tap(NMSDConstants.LOGIN);
		d.engine("NetmarbleS_OpenDashboardOrLogin");

		// the friends tab, the main screen's navigation button tagged 3
		Dashboard.find(d, Button.class, 3).performClick();
		d.settle();
		// Being added by someone does not make them one's friend. The list stays empty until the
		// user adds them back.
		assertTrue(d.screenTexts().contains("등록된 친구가 없습니다."));
		d.tap("친구추천");
		assertTrue(d.screenTexts().containsAll(Arrays.asList("나를 추가한 친구 (1)", "BeatMaker")));
		// once added back, BeatMaker is a friend, in all friends and under each game played
		d.tap("친구추가");
		assertTrue(d.screenTexts().contains("추천 친구가 없습니다."));
		d.tap("내친구");
		List<String> texts = d.screenTexts();
		// Indices 6 to 8 are the all-friends header, the first game's header and its one friend.
		// BeatMaker also shows under 퍼즐가든 because it plays both games.
		assertEquals(Arrays.asList("모든 친구 (1)", "리듬스퀘어 (1)", "BeatMaker"), texts.subList(6, 9));
		assertTrue(texts.contains("퍼즐가든 (1)"));
		// >>> 24 keeps the alpha byte of the ARGB colour. 255 is fully opaque, against 80 for the
		// dimmed row after blocking.
		assertEquals(255, Dashboard.find(d, TextView.class, "BeatMaker").getCurrentTextColor() >>> 24);

		// blocked on the player's home, the friend stays listed but dimmed
		d.tap("BeatMaker");
		d.tap("차단");
		d.tap("확인");
		d.back();
		assertTrue(d.screenTexts().contains("BeatMaker"));
		assertEquals(80, Dashboard.find(d, TextView.class, "BeatMaker").getCurrentTextColor() >>> 24);
	}
}
