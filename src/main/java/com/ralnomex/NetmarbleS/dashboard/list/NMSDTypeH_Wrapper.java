/*
 * Extends the two-line type-F row with a text view at the top right of the base RelativeLayout,
 * ends the text block left of it, and makes the row base non-focusable. The setRightText overloads
 * set that text and hide it when none is given.
 */
package com.ralnomex.NetmarbleS.dashboard.list;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;

public class NMSDTypeH_Wrapper extends NMSDTypeF_Wrapper {
	private TextView m_rightTextView;
	
	
	////////////////////////////////////////
	// 인스턴스 메서드
	////////////////////////////////////////
	
	public NMSDTypeH_Wrapper(Activity activity) {
		super(activity);
		
		getBase().setFocusable(false);
		
		// 오른쪽 글씨
		m_rightTextView = new TextView(activity);
		RelativeLayout.LayoutParams txtRightParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		txtRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		txtRightParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		txtRightParams.setMargins(0, NMSDStyles.getPx(8, activity), NMSDStyles.getPx(3, activity), NMSDStyles.getPx(8, activity));
		m_rightTextView.setLayoutParams(txtRightParams);
		// The text block's LEFT_OF rule below reads this id, so it is set first.
		m_rightTextView.setId(m_rightTextView.hashCode());
		m_rightTextView.setFocusable(false);
		NMSDStyles.setCellRightTextStyle(activity, m_rightTextView);
		((RelativeLayout)getBase()).addView(m_rightTextView);
		
		// 기존의 텍스트 세팅
		RelativeLayout.LayoutParams txtLinearParams = (RelativeLayout.LayoutParams)getTextLinear().getLayoutParams();
		txtLinearParams.addRule(RelativeLayout.LEFT_OF, m_rightTextView.getId());
		// Top alignment matches the right text, which is also aligned to the parent top.
		txtLinearParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		getTextLinear().setLayoutParams(txtLinearParams);
	}
	
	public TextView getRightTextView() {
		return m_rightTextView;
	}
	public void setRightText(String text) {
		getRightTextView().setText(text);
		// "" hides with GONE; null differs from "" and stays shown.
		getRightTextView().setVisibility(!"".equals(text) ? View.VISIBLE : View.GONE);
	}
	public void setRightText(int strId) {
		// Zero is no string resource, so setText(0) is skipped and the view hidden.
		if (strId != 0) {
			getRightTextView().setText(strId);
		}
		getRightTextView().setVisibility(strId != 0 ? View.VISIBLE : View.GONE);
	}
}
