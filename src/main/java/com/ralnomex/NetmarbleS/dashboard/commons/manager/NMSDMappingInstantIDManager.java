/*
 * Builds a hidden panel that asks the user to log in, with a prompt text and a full-width button;
 * the host activity adds getRootLayout() and toggles it with setVisibility. A click on the button
 * opens a choice dialog and sends one RD code, unless the shared loading dialog is showing. The
 * dialog holds a description and two buttons. Each button starts NMSDMappingActivity for result
 * with request code 0, passing "nm_mapping_select" as 1 for the Netmarble ID button or 0 for the
 * simple ID button. It then sends its own RD code and dismisses the dialog, so the result arrives
 * in the host activity's onActivityResult. The dialog is created on the first click and reused
 * after that.
 */
package com.ralnomex.NetmarbleS.dashboard.commons.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;
import com.ralnomex.NetmarbleS.dashboard.login.mapping.NMSDMappingActivity;

/**
 * <pre>
 * 넷마블 계정 안내 레이아웃을 관리하는 매니저 클래스입니다.
*/
public class NMSDMappingInstantIDManager {

	/** 루트 레이아웃 **/
	private LinearLayout m_rootLayout = null;

	/** 액티비티 **/
	private Activity m_activity = null;

	/** 텍스트뷰 **/
	private TextView m_textView = null;

	/** 버튼 **/
	private Button m_button = null;

	/** 매핑다이얼로그 **/
	private Dialog m_dlgMappingInstantID = null;

	/**
	 * 생성자
	 * 
	 * @param activity
	 */
	public NMSDMappingInstantIDManager(Activity activity) {
		m_activity = activity;

		m_rootLayout = new LinearLayout(activity);
		// Starts hidden; setVisibility(true) shows it.
		m_rootLayout.setVisibility(View.GONE);
		m_rootLayout.setOrientation(LinearLayout.VERTICAL);
		m_rootLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		m_rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);

		// 텍스트뷰
		m_textView = new TextView(activity);
		m_textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		m_textView.setTextColor(0xFF000000);
		m_textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		m_textView.setPadding(NMSDStyles.getPx(50, activity),
				NMSDStyles.getPx(20, activity), NMSDStyles.getPx(50, activity),
				NMSDStyles.getPx(20, activity));
		m_textView
				.setText("넷마블 아이디 로그인 또는 간편아이디로 로그인해주세요.");
		m_textView.setGravity(Gravity.CENTER);
		m_rootLayout.addView(m_textView);

		// 버튼
		m_button = new Button(activity);
		m_button.setGravity(Gravity.CENTER);
		NMSDStyles.setTextColor(m_button, 0xffffffff, 0xffffffff, 0x66ffffff);
		m_button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		m_button.setBackgroundDrawable(NMSDResources
				.getSquareButtonDrawable(activity));
		m_button.setPadding(NMSDStyles.getPx(9, activity),
				NMSDStyles.getPx(9, activity), NMSDStyles.getPx(9, activity),
				NMSDStyles.getPx(9, activity));
		m_button.setText("정식계정으로 전환");
		LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// The button fills the width minus 10-unit margins on each side.
		btnParams.setMargins(NMSDStyles.getPx(10, activity), 0,
				NMSDStyles.getPx(10, activity), 0);
		m_button.setLayoutParams(btnParams);
		m_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!NMSDLoadingManager.isProgressShowing()) {
					onClickMappingInstantID(); // 네트워크 작업중이면 띄우지 않는다.
					// The RD code is sent only on a click that actually opens the dialog.
					NMSDManager.sendRDCode(201207210080L);
				}
			}
		});
		m_rootLayout.addView(m_button);
	}

	/**
	 * <pre>
	 * [개요]
	 * 다이얼로그를 띄워준다.
	 * 
	 * [상세내용]
	 * 버튼이 눌리면 다이얼로그로 넷마블 계정과 간편아이디를 선택할 수 있다.
	*/
	private void onClickMappingInstantID() {
		// This one scaled 5-unit value sets the dialog content's padding and the gaps below the
		// description and the first button.
		int layoutMargin = NMSDStyles.getPx(5, m_activity);

		// 버튼 레이아웃
		LinearLayout btnLayout = new LinearLayout(m_activity);
		btnLayout.setOrientation(LinearLayout.VERTICAL);
		btnLayout.setPadding(layoutMargin, layoutMargin, layoutMargin,
				layoutMargin);

		// 넷마블 계정 설명
		TextView txtMappingDesc = new TextView(m_activity);
		txtMappingDesc.setText("넷마블 로그인 또는 간편아이디로 로그인해주세요. 게임기록은 그대로 저장됩니다.");
		txtMappingDesc.setTextColor(Color.WHITE);
		txtMappingDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		LinearLayout.LayoutParams txtMappingDescParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		txtMappingDescParams.bottomMargin = layoutMargin;
		txtMappingDesc.setLayoutParams(txtMappingDescParams);
		btnLayout.addView(txtMappingDesc);

		// 넷마블 아이디 버튼
		Button btnNetmarble = new Button(m_activity);
		btnNetmarble.setText("넷마블아이디");
		LinearLayout.LayoutParams btnNetmarbleParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		btnNetmarbleParams.bottomMargin = layoutMargin;
		btnNetmarble.setLayoutParams(btnNetmarbleParams);
		btnNetmarble.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Activity activity = m_activity;

				Intent mappingIntent = new Intent(activity,
						NMSDMappingActivity.class);
				// 1 selects the Netmarble ID path; the simple ID button below passes 0 under the
				// same key.
				mappingIntent.putExtra("nm_mapping_select", 1);
				activity.startActivityForResult(mappingIntent, 0);

				NMSDManager.sendRDCode(201207210094L);

				// The listeners are created before the dialog exists, so they reach it through the
				// field instead of a local variable.
				if (m_dlgMappingInstantID != null) {
					m_dlgMappingInstantID.dismiss();
				}
			}
		});
		btnLayout.addView(btnNetmarble);

		// 간편 아이디 버튼
		Button btnSimple = new Button(m_activity);
		btnSimple.setText("간편아이디");
		btnSimple.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Activity activity = m_activity;

				Intent mappingIntent = new Intent(activity,
						NMSDMappingActivity.class);
				mappingIntent.putExtra("nm_mapping_select", 0);
				activity.startActivityForResult(mappingIntent, 0);

				NMSDManager.sendRDCode(201207210114L);

				if (m_dlgMappingInstantID != null) {
					m_dlgMappingInstantID.dismiss();
				}
			}
		});
		btnLayout.addView(btnSimple);

		// The dialog is built only once with the btnLayout of the first call. Later calls create
		// new views that never reach the dialog, so changes made here take effect only on the
		// first click.
		if (m_dlgMappingInstantID == null) {
			m_dlgMappingInstantID = new AlertDialog.Builder(m_activity)
					.setView(btnLayout)
					.setNegativeButton("취소", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create();
		}
		m_dlgMappingInstantID.show();
	}

	/**
	 * <pre>
	 * [개요]
	 * 루트 레이아웃을 반환합니다.
	 */
	public LinearLayout getRootLayout() {
		return m_rootLayout;
	}

	/**
	 * <pre>
	 * [개요]
	 * 레이아웃의 표시 여부를 설정합니다.
	 */
	public void setVisibility(Boolean isVisible) {
		// GONE rather than INVISIBLE, so the hidden panel takes no space in its parent.
		m_rootLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

}
