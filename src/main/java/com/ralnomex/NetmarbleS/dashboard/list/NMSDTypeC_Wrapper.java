/*
 * Extends the type-B row with a styled button pinned right and vertically centred in the base
 * RelativeLayout; callers reach it through getButton and set its label and visibility with the
 * setButtonText overloads.
 */
package com.ralnomex.NetmarbleS.dashboard.list;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;

public class NMSDTypeC_Wrapper extends NMSDTypeB_Wrapper {
	private Button m_button;
	
	
	////////////////////////////////////////
	// 인스턴스 메서드
	////////////////////////////////////////
	
	public NMSDTypeC_Wrapper(Activity activity) {
		super(activity);
		
		// 버튼
		m_button = new Button(activity);
		RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		btnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		btnParams.addRule(RelativeLayout.CENTER_VERTICAL);
		btnParams.setMargins(0, NMSDStyles.getPx(6, activity), 0, NMSDStyles.getPx(6, activity));
		m_button.setLayoutParams(btnParams);
		// The hash-code id lets RelativeLayout rules name the button.
		m_button.setId(m_button.hashCode());
		m_button.setFocusable(false);
		NMSDStyles.setCellButtonWhiteStyle(activity, m_button);
		((RelativeLayout)getBase()).addView(m_button);
	}
	
	public Button getButton() {
		return m_button;
	}
	
	public void setButtonText(String text) {
		getButton().setText(text);
		// "" hides the button with GONE; null differs from "" and leaves it visible.
		getButton().setVisibility(!"".equals(text) ? View.VISIBLE : View.GONE);
	}
	public void setButtonText(int strId) {
		// Zero is no resource, so setText(0) is skipped and the button hidden.
		if (strId != 0) getButton().setText(strId);
		getButton().setVisibility(strId != 0 ? View.VISIBLE : View.GONE);
	}
}
