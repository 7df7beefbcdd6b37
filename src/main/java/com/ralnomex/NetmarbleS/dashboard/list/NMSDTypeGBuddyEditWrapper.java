/*
 * Extends the two-line type-F row with a pair of styled buttons, labelled with fixed Korean
 * strings, in a horizontal container at the right edge of the base RelativeLayout. The text block
 * is re-anchored left of that container so the text does not run under the buttons, and
 * getRemoveButton and getBlockButton let callers reach them.
 */
package com.ralnomex.NetmarbleS.dashboard.list;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;

public class NMSDTypeGBuddyEditWrapper extends NMSDTypeF_Wrapper{

	private Button m_removeButton = null;
	private Button m_blockButton = null;
	
	public NMSDTypeGBuddyEditWrapper(Activity activity)
	{
		super(activity);
		
		m_removeButton = new Button(activity);
		m_removeButton.setFocusable(false);
		m_removeButton.setText("삭제");
		
		NMSDStyles.setCellButtonWhiteStyle(activity, m_removeButton);
		
		LinearLayout.LayoutParams removeBtnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The right margin spaces the remove button from the block button that follows it in the
		// container.
		removeBtnParams.setMargins(0, 0, NMSDStyles.getPx(5, activity), 0);
		m_removeButton.setLayoutParams(removeBtnParams);
		
		m_blockButton = new Button(activity);
		m_blockButton.setFocusable(false);
		m_blockButton.setText("차단");
		NMSDStyles.setCellButtonWhiteStyle(activity, m_blockButton);
		
		
		LinearLayout llRight = new LinearLayout(activity);		
		// The hash-code id lets the text block's LEFT_OF rule below name this container.
		llRight.setId(llRight.hashCode());
		llRight.setOrientation(LinearLayout.HORIZONTAL);
		RelativeLayout.LayoutParams llRightParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		llRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		llRightParams.addRule(RelativeLayout.CENTER_VERTICAL);
		llRightParams.setMargins(0, NMSDStyles.getPx(6, activity), NMSDStyles.getPx(3, activity), NMSDStyles.getPx(6, activity));
		llRight.setLayoutParams(llRightParams);
		
		llRight.addView(m_removeButton);
		llRight.addView(m_blockButton);
		
		// These are the params set by the type-F constructor, so the new rules add to its RIGHT_OF
		// and top alignment.
		RelativeLayout.LayoutParams txtLinearParams = (RelativeLayout.LayoutParams)getTextLinear().getLayoutParams();
		txtLinearParams.addRule(RelativeLayout.LEFT_OF, llRight.getId());
		txtLinearParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		getTextLinear().setLayoutParams(txtLinearParams);
		((RelativeLayout)getBase()).addView(llRight);		
	}
	
	public Button getRemoveButton()
	{
		return m_removeButton;
	}
	
	public Button getBlockButton()
	{
		return m_blockButton;
	}
}
