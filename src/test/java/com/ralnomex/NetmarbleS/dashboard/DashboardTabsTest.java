package com.ralnomex.NetmarbleS.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnomex.NetmarbleS.dashboard.buddy.find.NMSDFindBuddyActivity;
import com.ralnomex.NetmarbleS.dashboard.game.home.NMSDGameHomeActivity;
import com.ralnomex.NetmarbleS.dashboard.myhome.setup.NMSDMyhomeSetupActivity;

import standin.Device;

/** D21 my home and D22 friends, the dashboard's first and friends tabs. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTabsTest {
	private static void logIn(Device d, String id, String password) {
		d.type("넷마블아이디", id);
		d.type("비밀번호", password);
		d.tap("#1");
		d.tap("로그인");
	}

	private static Device openDashboard(String id, String password) {
		Device d = Device.start();
		d.engine("NetmarbleS_AutoLogin");
		d.tap("넷마블아이디");
		logIn(d, id, password);
		d.engine("NetmarbleS_OpenDashboardOrLogin");
		return d;
	}

	private static <T extends View> T find(View view, Class<T> type, String match) {
		if (type.isInstance(view) && String.valueOf(view instanceof TextView ? ((TextView) view).getText() : view.getTag()).endsWith(match)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type, match);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void myHomeShowsTheUserAndOpensItsEntries() {
		Device d = openDashboard("starlight", "skyline42");
		View screen = d.top().getWindow().getDecorView();
		assertTrue(d.screenTexts().containsAll(Arrays.asList("마이홈", "별빛소녀", "리듬 게임 좋아해요")));
		assertTrue(find(screen, ImageView.class, "icon_n3.png").getBackground() instanceof BitmapDrawable);

		d.tap("내 프로필 보기");
		assertEquals("별빛소녀의 홈", d.screenTexts().get(0));
		d.back();
		d.tap("친구찾기");
		assertTrue(d.top() instanceof NMSDFindBuddyActivity);
		d.back();
		d.tap("더보기");
		assertTrue(d.top() instanceof NMSDGameHomeActivity);
		assertTrue(d.screenTexts().containsAll(Arrays.asList("리듬스퀘어 홈", "등록된 게시글이 없습니다.")));
		d.back();
		assertEquals(Arrays.asList("설정", "게임으로 나가기"), d.menu());
		d.tap("설정");
		assertTrue(d.top() instanceof NMSDMyhomeSetupActivity);
	}

	@Test
	public void friendsTabListsFriendsAndWhoAddedTheUser() {
		// BeatMaker adds 별빛소녀, logs out, and 별빛소녀 logs in
		Device d = openDashboard("beatmaker", "drum2beat");
		d.engine("NetmarbleS_AddFriend", "A1F0000000000001");
		d.menu();
		d.tap("설정");
		d.tap("로그아웃");
		d.tap("확인");
		logIn(d, "starlight", "skyline42");
		d.engine("NetmarbleS_OpenDashboardOrLogin");

		d.tap("친구");
		assertTrue(d.screenTexts().contains("등록된 친구가 없습니다."));
		d.tap("친구추천");
		assertTrue(d.screenTexts().containsAll(Arrays.asList("나를 추가한 친구 (1)", "BeatMaker")));
		// once added back, BeatMaker is a friend, in all friends and under each game played
		d.tap("친구추가");
		assertTrue(d.screenTexts().contains("추천 친구가 없습니다."));
		d.tap("내친구");
		List<String> texts = d.screenTexts();
		assertEquals(Arrays.asList("모든 친구 (1)", "리듬스퀘어 (1)", "BeatMaker"), texts.subList(6, 9));
		assertTrue(texts.contains("퍼즐가든 (1)"));
		assertEquals(255, find(d.top().getWindow().getDecorView(), TextView.class, "BeatMaker").getCurrentTextColor() >>> 24);

		// blocked on the player's home, the friend stays listed but dimmed
		d.tap("BeatMaker");
		d.tap("차단");
		d.tap("확인");
		d.back();
		assertTrue(d.screenTexts().contains("BeatMaker"));
		assertEquals(80, find(d.top().getWindow().getDecorView(), TextView.class, "BeatMaker").getCurrentTextColor() >>> 24);
	}
}
