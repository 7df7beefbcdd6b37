/*
 * Turns the type-G row's picture slot into a selection mark: a centred checkbox is put in the
 * image frame and the image view is hidden.
 */
package com.ralnomex.NetmarbleS.dashboard.list;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

public class NMSDTypeGMultiWrapper  extends NMSDTypeG_Wrapper{

	private CheckBox m_checkBox = null;
	
	public NMSDTypeGMultiWrapper(Activity activity)
	{
		super(activity);
		
		m_checkBox = new CheckBox(activity);
		m_checkBox.setFocusable(false);
		// Neither focusable nor clickable, so the row keeps the taps and toggleCheck changes the
		// state.
		m_checkBox.setClickable(false);
		m_checkBox.setId(m_checkBox.hashCode());
		m_checkBox.setPadding(0, 0, 0,0);

		// 체크박스의 레이아웃
		FrameLayout.LayoutParams checkParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		checkParams.gravity = Gravity.CENTER;
		checkParams.setMargins(0, 0, 0,0);
		m_checkBox.setLayoutParams(checkParams);
		
		// 이미지 대신 체크박스를 이미지 프레임에 표시
		getImageFrame().addView(m_checkBox);
		// GONE, so the checkbox alone fills the frame.
		getImageView().setVisibility(View.GONE);
	}
	
	public CheckBox getCheckBox() {
		return m_checkBox;
	}
	public void toggleCheck() {
		getCheckBox().setChecked(!getCheckBox().isChecked());
	}	
	
}
