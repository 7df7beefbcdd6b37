/*
 * Rebuilds the type-B row into a two-line block: the title leaves the base RelativeLayout and is
 * stacked with a single-line content text in a vertical LinearLayout right of the image frame,
 * which moves to the top. Subclasses fetch the block with getTextLinear and add rules to its
 * params after this constructor runs.
 */
package com.ralnomex.NetmarbleS.dashboard.list;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;

public class NMSDTypeF_Wrapper extends NMSDTypeB_Wrapper {
	private LinearLayout m_textLinear;	// 제목과 내용 텍스트를 세로로 담는 레이아웃
	private TextView m_contentTextView;	// 내용 부분에 있을 TextView
	
	
	////////////////////////////////////////
	// 인스턴스 메서드
	////////////////////////////////////////
	
	public NMSDTypeF_Wrapper(Activity activity) {
		super(activity);
		
		// 기존의 타이틀 텍스트를 레이아웃에서 빼버림
		((RelativeLayout)getBase()).removeView(getTitleTextView());
		
		// 텍스트들을 담을 레이아웃
		m_textLinear = new LinearLayout(activity);
		m_textLinear.setOrientation(LinearLayout.VERTICAL);	// 세로로 놓게 함
		
		// 아래의 텍스트
		m_contentTextView = new TextView(activity);
		m_contentTextView.setMaxLines(1);
		m_contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		contentParams.setMargins(0, NMSDStyles.getPx(1, activity), 0, 0);
		m_contentTextView.setLayoutParams(contentParams);
		m_contentTextView.setSingleLine(true);
		m_contentTextView.setEllipsize(TextUtils.TruncateAt.END);
		NMSDStyles.setTextColor(m_contentTextView, 0xFF808080, Color.WHITE, 0x66808080);
		
		// 기존의 타이틀 텍스트 레이아웃 파라미터를 설정
		getTitleTextView().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		// 아래쪽의 텍스트들은 세로로 놓아야 하므로 새롭게 생성한 m_textLinear 레이아웃에 넣음
		m_textLinear.addView(getTitleTextView());
		m_textLinear.addView(m_contentTextView);
		
		RelativeLayout.LayoutParams txtLinearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// RIGHT_OF needs the image frame's id; with MATCH_PARENT the block fills the width left
		// over to the right.
		txtLinearParams.addRule(RelativeLayout.RIGHT_OF, getImageFrame().getId());
		txtLinearParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		txtLinearParams.setMargins(0, NMSDStyles.getPx(6, activity), 0, NMSDStyles.getPx(6, activity));
		m_textLinear.setLayoutParams(txtLinearParams);
		
		((RelativeLayout)getBase()).addView(m_textLinear);
		
		RelativeLayout.LayoutParams imageFrameParams = (RelativeLayout.LayoutParams)getImageFrame().getLayoutParams();
		imageFrameParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// Zero clears CENTER_VERTICAL so the image lines up with the top of the text block
		// instead.
		imageFrameParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
		imageFrameParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		getImageFrame().setLayoutParams(imageFrameParams);
	}
	
	public LinearLayout getTextLinear() {
		return m_textLinear;
	}
	
	public TextView getContentTextView() {
		return m_contentTextView;
	}
	public void setContentText(String text) {
		getContentTextView().setText(text);
		// An empty string hides the second line with GONE, leaving the title alone in the block;
		// null is not "" and keeps it shown.
		getContentTextView().setVisibility(!"".equals(text) ? View.VISIBLE : View.GONE);
	}
	public void setContentTextColor(int color) {
		// Only the first colour changes; the other two match the constructor's values.
		NMSDStyles.setTextColor(m_contentTextView, color, Color.WHITE, 0x66808080);
	}
}
