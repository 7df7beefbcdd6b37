/*
 * Extends the type-G row with a large bold rank number at the left of the base RelativeLayout and
 * shifts the image frame to sit right of it. setRankText accepts either an int, converted to text,
 * or a ready string.
 */
package com.ralnomex.NetmarbleS.dashboard.list;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;

public class NMSDTypeI_Wrapper extends NMSDTypeG_Wrapper {

	private TextView m_txtRank = null;

	public NMSDTypeI_Wrapper(Activity activity) {
		super(activity);
		
		// 순위 텍스트
		m_txtRank = new TextView(activity);
		m_txtRank.setFocusable(false);
		m_txtRank.setClickable(false);
		m_txtRank.setId(m_txtRank.hashCode());
		m_txtRank.setTypeface(null, Typeface.BOLD);
		NMSDStyles.setTextColor(m_txtRank, 0xFF0066FF, Color.WHITE, 0x660066FF);
		m_txtRank.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32.0f);
		m_txtRank.setPadding(NMSDStyles.getPx(3, activity), NMSDStyles.getPx(4, activity), NMSDStyles.getPx(3, activity), NMSDStyles.getPx(4, activity));
		m_txtRank.setMinWidth(NMSDStyles.getPx(48, activity));
		// With the minimum width and centred gravity, short ranks stay centred in a column at
		// least that wide.
		m_txtRank.setGravity(Gravity.CENTER);
		((RelativeLayout)getBase()).addView(m_txtRank);
		
		// 이미지 프레임 세팅
		RelativeLayout.LayoutParams imageFrameParams = (RelativeLayout.LayoutParams)getImageFrame().getLayoutParams();
		// Zero clears ALIGN_PARENT_LEFT so RIGHT_OF the rank can take effect.
		imageFrameParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
		imageFrameParams.addRule(RelativeLayout.RIGHT_OF, m_txtRank.getId());
		getImageFrame().setLayoutParams(imageFrameParams);
	}
	
	public TextView getRankText() {
		return m_txtRank;
	}
	
	public void setRankText(int rank) {
		// Prefixing "" makes a string, e.g. 3 becomes "3"; passing the int to setText would be
		// read as a resource id.
		getRankText().setText(""+rank);
	}
	public void setRankText(String text ) {
		getRankText().setText(text);
	}
	
}
