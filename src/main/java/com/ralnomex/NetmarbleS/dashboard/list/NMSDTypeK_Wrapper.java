/*
 * Extends the two-line type-F row with a button reached through getButton; setButtonText sets its
 * label and hides it with GONE for "", while null keeps it visible.
 */
package com.ralnomex.NetmarbleS.dashboard.list;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

public class NMSDTypeK_Wrapper extends NMSDTypeF_Wrapper {
	private Button m_button;
	
	
	////////////////////////////////////////
	// 인스턴스 메서드
	////////////////////////////////////////
	
	public NMSDTypeK_Wrapper(Activity activity) {
		super(activity);
		
		// 버튼 (레이아웃에는 추가하지 않음)
		m_button = new Button(activity);
	}
	
	public Button getButton() {
		return m_button;
	}
	
	public void setButtonText(String text) {
		getButton().setText(text);
		getButton().setVisibility(!"".equals(text) ? View.VISIBLE : View.GONE);
	}
}
