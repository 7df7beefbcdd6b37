/*
 * Extends the two-line type-F row with a styled button at the right edge of the base
 * RelativeLayout and makes the text block stop left of it. The row base is made non-focusable, and
 * the setButtonText overloads set the label and hide the button when no text is given.
 */
package com.ralnomex.NetmarbleS.dashboard.list;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;

public class NMSDTypeG_Wrapper extends NMSDTypeF_Wrapper{

	private Button m_button;
	
	
	////////////////////////////////////////
	// 인스턴스 메서드
	////////////////////////////////////////
	
	public NMSDTypeG_Wrapper(Activity activity) {
		super(activity);
		
		getBase().setFocusable(false);
		
		// 버튼
		m_button = new Button(activity);
		RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		btnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		btnParams.addRule(RelativeLayout.CENTER_VERTICAL);
		btnParams.setMargins(0, NMSDStyles.getPx(6, activity), 0, NMSDStyles.getPx(6, activity));
		m_button.setLayoutParams(btnParams);
		// Set before the LEFT_OF rule below reads it.
		m_button.setId(m_button.hashCode());
		m_button.setFocusable(false);
		NMSDStyles.setCellButtonWhiteStyle(activity, m_button);
		((RelativeLayout)getBase()).addView(m_button);
		
		// 기존의 텍스트 세팅
		RelativeLayout.LayoutParams txtLinearParams = (RelativeLayout.LayoutParams)getTextLinear().getLayoutParams();
		// These are the type-F params, so RIGHT_OF the image frame stays and the block is bounded
		// on both sides.
		txtLinearParams.addRule(RelativeLayout.LEFT_OF, m_button.getId());
		txtLinearParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		getTextLinear().setLayoutParams(txtLinearParams);
	}
	
	public Button getButton() {
		return m_button;
	}
	
	public void setButtonText(String text) {
		getButton().setText(text);
		// "" hides with GONE; null differs from "" and keeps the button shown.
		getButton().setVisibility(!"".equals(text) ? View.VISIBLE : View.GONE);
	}
	public void setButtonText(int strId) {
		// Zero is no resource, so setText is skipped and the button hidden.
		if (strId != 0) {
			getButton().setText(strId);
		}
		getButton().setVisibility(strId != 0 ? View.VISIBLE : View.GONE);
	}
}
