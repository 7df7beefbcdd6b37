/*
 * Builds a header bar for dashboard screens in code and keeps a static list of the activities that
 * created one, shared by every instance. Each constructor runs _init, which puts the activity at
 * the front of the list and then nests a title layout inside a root layout. The title layout holds
 * a single-line white title on the left and a logo pinned to the right. Callers add
 * getRootLayout() to their own view tree and set the title through setText or setDefaultText.
 * endActivity drops one activity from the shared list, while close finishes every listed activity,
 * applies a closing transition to the given one and empties the list.
 */
package com.ralnomex.NetmarbleS.dashboard.commons.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;

import java.util.ArrayList;
import java.util.Iterator;

public class NMSDHeadManager {
	/** 열려 있는 액티비티 목록 **/
	private static ArrayList<Activity> s_activityList = new ArrayList<Activity>();

	/** 헤드 레이아웃 **/
	private RelativeLayout m_rlHeadRoot = null;

	/** 타이틀 **/
	private TextView m_txtHead = null;

	public NMSDHeadManager(Activity activity) {
		_init(activity);
	}

	@Deprecated
	public NMSDHeadManager(Activity activity, int id) {
		_init(activity);
	}

	/**
	 * Inserting at index 0 keeps the newest activity first. Because the list is static, entries
	 * stay until endActivity, clearList or close removes them, and adding the same activity twice
	 * stores it twice.
	 */
	private void _init(Activity activity) {
		// 액티비티 추가시킨다
		s_activityList.add(0, activity);

		// 루트
		m_rlHeadRoot = new RelativeLayout(activity);
		m_rlHeadRoot.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		m_rlHeadRoot.setBackgroundDrawable(NMSDResources
				.getHeadBgGradientDrawable());
		// The root gets a one-unit top and bottom padding, so its gradient stays visible as a thin
		// strip above and below the full-width title gradient.
		m_rlHeadRoot.setPadding(0, NMSDStyles.getPx(1, activity), 0,
				NMSDStyles.getPx(1, activity));

		// 타이틀 레이아웃
		RelativeLayout rlHead = new RelativeLayout(activity);
		rlHead.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		rlHead.setBackgroundDrawable(NMSDResources.getHeadGradientDrawable());
		rlHead.setPadding(NMSDStyles.getPx(10, activity),
				NMSDStyles.getPx(3, activity), NMSDStyles.getPx(10, activity),
				NMSDStyles.getPx(3, activity));
		m_rlHeadRoot.addView(rlHead);

		// 타이틀
		RelativeLayout.LayoutParams rlHeadRootParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Only vertical centering is set, so the title sits at the left edge inside the title
		// layout's 10-unit side padding.
		rlHeadRootParam.addRule(RelativeLayout.CENTER_VERTICAL);
		m_txtHead = new TextView(activity);
		m_txtHead.setLayoutParams(rlHeadRootParam);
		m_txtHead.setTextColor(Color.rgb(0xff, 0xff, 0xff));
		m_txtHead.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		m_txtHead.setMaxLines(1);
		rlHead.addView(m_txtHead);

		// 넷마블 로고
		ImageView imgNetmarble = new ImageView(activity);
		RelativeLayout.LayoutParams imgNetmarbleParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		imgNetmarbleParam.addRule(RelativeLayout.CENTER_VERTICAL);
		// ALIGN_PARENT_RIGHT pins the logo to the right edge, opposite the left-aligned title.
		imgNetmarbleParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		imgNetmarble.setLayoutParams(imgNetmarbleParam);
		imgNetmarble.setBackgroundResource(NMSDResources.getDrawableId(activity,
				"nm_head_netmarble"));
		rlHead.addView(imgNetmarble);
	}

	/**
	 * Empties the shared list without finishing any activity.
	 */
	public static void clearList() {
		s_activityList.clear();
	}

	/**
	 * <pre>
	 * 루트 레이아웃을 반환합니다.
	*/
	public RelativeLayout getRootLayout() {
		return m_rlHeadRoot;
	}

	public TextView getTitleTextView() {
		// Returns the title view built in _init; only when that field is null does it look up
		// "nm_common_head_text" inside the root layout.
		Context context = getRootLayout().getContext();

		if (m_txtHead == null) {
			m_txtHead = (TextView) getRootLayout().findViewById(
					NMSDResources.getViewId(context, "nm_common_head_text"));
		}

		return m_txtHead;
	}

	public void setText(String text) {
		getTitleTextView().setText(text);
	}

	/**
	 * <pre>
	 * [개요]
	 * 디폴트값의 타이틀을 세팅합니다.
	 * 
	 * [상세내용]
	 * 디폴트값은 닉네임입니다. (NMSDManager.getNickName())
	*/
	public void setDefaultText() {
		setText(NMSDManager.getNickName());
	}

	public void endActivity(Activity activity) {
		// ArrayList.remove(Object) takes out only the first matching entry and does nothing if the
		// activity is not listed.
		s_activityList.remove(activity);
	}

	public static int getActivityCount() {
		// Counts list entries, so an activity added twice counts twice.
		return s_activityList.size();
	}

	public static void close(Activity activity) {
		Activity tmpActivity = null;
		Iterator<Activity> itr = s_activityList.iterator();
		// Finishes newest first, because _init inserts at index 0.
		while (itr.hasNext()) {
			tmpActivity = itr.next();
			tmpActivity.finish();
		}

		// The passed activity only gets the transition here; it is finished above only if it is in
		// the list.
		activity.overridePendingTransition(NMSDResources.getAnimId(activity,
				"nm_hold"), NMSDResources.getAnimId(activity,
				"nm_close_modal"));

		// Emptied afterwards, so getActivityCount returns 0 until the next header is built.
		clearList();
	}
}
