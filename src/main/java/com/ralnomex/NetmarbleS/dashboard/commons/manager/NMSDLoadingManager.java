/*
 * Controls a loading overlay for one activity plus a spinner dialog shared by the whole app. The
 * overlay is either a hidden, centered layout with a faint status text built in code, or an
 * existing LinearLayout found by id whose text view is looked up lazily. The ProgressDialog and
 * its showing flag are static, so all instances share one dialog. setLoaded(false) replaces any
 * current dialog with a new non-cancelable one, while setLoaded(true) and setStatusText dismiss it
 * and drop the reference. isProgressShowing lets other code skip actions while the dialog is up,
 * as the mapping button does.
 */
package com.ralnomex.NetmarbleS.dashboard.commons.manager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.commons.util.NMSDLog;
import com.ralnomex.uilib.util.StringUtility;

/**
 * <pre>
 * [개요]
 * 로딩화면에 대한 매니저 클래스입니다.
 * 
 * [상세내용]
 * 로딩 중 화면을 제어할 수 있습니다.
*/
public class NMSDLoadingManager {
	/** 화면 전체를 차지하는 레이아웃 **/
	private LinearLayout m_rootLayout;

	/** 텍스트뷰 **/
	private TextView m_textView;

	/** 액티비티 **/
	private Activity m_activity;
	
	/**
	 * Static, so at most one dialog reference exists across all instances and activities.
	 */
	public static ProgressDialog s_progressDialog = null;
	public static boolean s_isShowing = false;

	public NMSDLoadingManager(Activity activity) {
		m_activity = activity;

		m_rootLayout = new LinearLayout(activity);
		m_rootLayout.setVisibility(View.GONE);
		m_rootLayout.setOrientation(LinearLayout.VERTICAL);
		m_rootLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		m_rootLayout.setGravity(Gravity.CENTER);
		
		m_textView = new TextView(activity);
		m_textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		// 반투명 검정
		m_textView.setTextColor(0x66000000);
		m_textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		m_rootLayout.addView(m_textView);
	}

	/**
	 * Here the text view stays null until getTextView finds "nm_loading_text" inside this layout;
	 * the layout must already be in the activity's view tree, or findViewById returns null.
	 */
	public NMSDLoadingManager(Activity activity, int layoutId) {
		m_activity = activity;
        m_rootLayout = (LinearLayout) activity.findViewById(layoutId);
	}

	public LinearLayout getRootLayout() {
		return m_rootLayout;
	}

	protected TextView getTextView() {
		Context context = getRootLayout().getContext();

		if (m_textView == null) {
			m_textView = (TextView) m_rootLayout.findViewById(NMSDResources
					.getViewId(context, "nm_loading_text"));
		}

		return m_textView;
	}
	
	public static boolean isProgressShowing() {
		return s_isShowing;
	}
	
	public void setLoaded(Boolean isLoaded) {
		// The overlay shows while loading and hides once loaded; the status text is hidden in both
		// cases, so an earlier setStatusText message disappears.
		m_rootLayout.setVisibility(isLoaded ? View.GONE : View.VISIBLE);
		getTextView().setVisibility(View.GONE);
		// Any existing dialog is dismissed first, so repeated setLoaded(false) calls never stack
		// two spinners.
		if(s_progressDialog != null) {
			s_progressDialog.dismiss();
			s_isShowing = false;
			s_progressDialog = null;
		}
		
		if(!isLoaded)
		{
			s_progressDialog = new ProgressDialog(m_activity);
			s_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			s_progressDialog.setMessage("잠시만 기다려주세요.");
			s_progressDialog.setCancelable(false);
			
			s_isShowing = true;
			s_progressDialog.show();
			
			NMSDLog.d("progress", "show");
		}
		else
		{
			if(s_isShowing && s_progressDialog != null)
			{
				s_progressDialog.dismiss();
				s_isShowing = false;
			}
			s_isShowing = false;
			s_progressDialog = null;
		}
	}

	public void setLoaded(Boolean isLoaded, View otherView) {
		setLoaded(isLoaded);
		// otherView takes the opposite state of the overlay: visible when loaded, INVISIBLE while
		// loading so it keeps its space in the layout.
		otherView.setVisibility(isLoaded ? View.VISIBLE : View.INVISIBLE);
	}

	public void setStatusText(String text) {
		// A status message replaces the spinner: the text and the overlay become visible, the
		// shared dialog is dismissed, and the message is logged at error level.
		getTextView().setText(text);
		getTextView().setVisibility(View.VISIBLE);
		m_rootLayout.setVisibility(View.VISIBLE);
		if(s_progressDialog != null)
		{
			if(s_isShowing)
			{
				s_progressDialog.dismiss();
				s_isShowing = false;
			}
			s_isShowing = false;
			s_progressDialog = null;
		}
		NMSDLog.e("NMSmartLoadingManager", text);
	}

	public void setStatusText(String text, View otherView) {
		setStatusText(text);
		otherView.setVisibility(View.INVISIBLE);
	}

	public void setStatusText(int resId) {
		// The resource id is resolved through StringUtility with this manager's activity.
		setStatusText(StringUtility.getString(m_activity, resId));
	}

	public void setStatusText(int resId, View otherView) {
		setStatusText(StringUtility.getString(m_activity, resId));
		otherView.setVisibility(View.INVISIBLE);
	}
}
