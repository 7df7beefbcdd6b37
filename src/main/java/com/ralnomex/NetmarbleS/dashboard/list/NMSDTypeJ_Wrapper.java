/*
 * Extends the type-H row with a checkbox that ignores clicks and focus; its state changes through
 * toggleCheck or getCheckBox, each toggleCheck call inverting it.
 */
package com.ralnomex.NetmarbleS.dashboard.list;

import android.app.Activity;
import android.widget.CheckBox;

public class NMSDTypeJ_Wrapper extends NMSDTypeH_Wrapper {
	private CheckBox m_checkBox;
	
	
	////////////////////////////////////////
	// 인스턴스 메서드
	////////////////////////////////////////
	
	public NMSDTypeJ_Wrapper(Activity activity) {
		super(activity);

		// 체크박스는 생성만 하고 레이아웃에는 추가하지 않음
		m_checkBox = new CheckBox(activity);
		m_checkBox.setFocusable(false);
		m_checkBox.setClickable(false);
	}
	
	public CheckBox getCheckBox() {
		return m_checkBox;
	}
	public void toggleCheck() {
		getCheckBox().setChecked(!getCheckBox().isChecked());
	}
}
