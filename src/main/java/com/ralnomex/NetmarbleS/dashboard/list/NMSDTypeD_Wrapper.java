/*
 * Extends the type-B row with a right-aligned text view at the top of the base RelativeLayout,
 * then re-anchors the existing title to sit left of it, vertically centred. Only the constructor
 * changes layout; getRightTextView hands the view to callers, who set its text.
 */
package com.ralnomex.NetmarbleS.dashboard.list;

import android.app.Activity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;

public class NMSDTypeD_Wrapper extends NMSDTypeB_Wrapper {
	private TextView m_rightTextView;
	
	
	////////////////////////////////////////
	// 인스턴스 메서드
	////////////////////////////////////////
	
	public NMSDTypeD_Wrapper(Activity activity) {
		super(activity);
		
		// 오른쪽 글씨
		m_rightTextView = new TextView(activity);
		RelativeLayout.LayoutParams txtRightParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		txtRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		txtRightParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		txtRightParams.setMargins(0, NMSDStyles.getPx(8, activity), NMSDStyles.getPx(3, activity), NMSDStyles.getPx(8, activity));
		m_rightTextView.setLayoutParams(txtRightParams);
		// The title's LEFT_OF rule below reads this id, so it must be set before that rule is
		// added.
		m_rightTextView.setId(m_rightTextView.hashCode());
		m_rightTextView.setFocusable(false);
		NMSDStyles.setCellRightTextStyle(activity, m_rightTextView);
		((RelativeLayout)getBase()).addView(m_rightTextView);
		
		// 기존의 텍스트 세팅
		RelativeLayout.LayoutParams txtLinearParams = (RelativeLayout.LayoutParams)getTitleTextView().getLayoutParams();
		// Keeps a long title from running under the right-hand text.
		txtLinearParams.addRule(RelativeLayout.LEFT_OF, m_rightTextView.getId());
		txtLinearParams.addRule(RelativeLayout.CENTER_VERTICAL);
		getTitleTextView().setLayoutParams(txtLinearParams);
	}
	
	public TextView getRightTextView() {
		return m_rightTextView;
	}
}
