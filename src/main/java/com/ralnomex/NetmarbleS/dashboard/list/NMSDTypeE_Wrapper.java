/*
 * Extends the type-B row with a leading checkbox and shifts the existing image frame and title so
 * they follow it. The checkbox ignores clicks and focus, so the row owner flips it with
 * toggleCheck and reads its state through getCheckBox.
 */
package com.ralnomex.NetmarbleS.dashboard.list;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;

public class NMSDTypeE_Wrapper extends NMSDTypeB_Wrapper {
	private CheckBox m_checkBox;
	
	
	////////////////////////////////////////
	// 인스턴스 메서드
	////////////////////////////////////////
	
	public NMSDTypeE_Wrapper(Activity activity) {
		super(activity);
		
		// 체크박스 생성
		m_checkBox = new CheckBox(activity);
		m_checkBox.setFocusable(false);
		// Not clickable, so a tap never toggles it by itself; state changes come through
		// toggleCheck or getCheckBox.
		m_checkBox.setClickable(false);
		m_checkBox.setId(m_checkBox.hashCode());
		
		// 체크박스의 레이아웃
		RelativeLayout.LayoutParams checkParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		checkParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		checkParams.addRule(RelativeLayout.CENTER_VERTICAL);
		checkParams.setMargins(NMSDStyles.getPx(4, activity), 0, 0, 0);
		m_checkBox.setLayoutParams(checkParams);
		
		// 버튼 이미지 설정
		m_checkBox.setButtonDrawable(NMSDResources.getCellSelectDrawable(activity));
		
		((RelativeLayout)getBase()).addView(m_checkBox);
		
		RelativeLayout.LayoutParams imageFrameParams = (RelativeLayout.LayoutParams)getImageFrame().getLayoutParams();
		// A zero anchor clears ALIGN_PARENT_LEFT, which would otherwise pin the frame over the
		// checkbox instead of RIGHT_OF it.
		imageFrameParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
		imageFrameParams.addRule(RelativeLayout.CENTER_VERTICAL);
		imageFrameParams.addRule(RelativeLayout.RIGHT_OF, m_checkBox.getId());
		getImageFrame().setLayoutParams(imageFrameParams);
		
		RelativeLayout.LayoutParams titleTextParams = (RelativeLayout.LayoutParams)getTitleTextView().getLayoutParams();
		// Clears any ALIGN_TOP rule so the title can centre vertically instead.
		titleTextParams.addRule(RelativeLayout.ALIGN_TOP, 0);
		titleTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
		getTitleTextView().setLayoutParams(titleTextParams);
	}
	
	public CheckBox getCheckBox() {
		return m_checkBox;
	}
	
	public void toggleCheck() {
		getCheckBox().setChecked(!getCheckBox().isChecked());
	}
}
