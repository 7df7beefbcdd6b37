/*
 * Extends the two-line type-F row with a horizontal container at the right edge of the base
 * RelativeLayout and re-anchors the text block to end left of it. It also builds favourite and
 * memo image buttons with flat backgrounds and drawables from NMSDResources; setFavoriteButton and
 * setMemoButton take an int status where -1 hides the button.
 */
package com.ralnomex.NetmarbleS.dashboard.list;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;

public class NMSDTypeGMyBuddyWrapper extends NMSDTypeF_Wrapper{

	private ImageButton m_ibtnFavorite = null;
	private ImageButton m_ibtnMemo = null;
	private ImageView m_buddyStatusImage = null;

	
	public NMSDTypeGMyBuddyWrapper(Activity activity)
	{
		super(activity);

		LinearLayout llRightBtns = new LinearLayout(activity);
		llRightBtns.setOrientation(LinearLayout.HORIZONTAL);
		// Children are packed against the right and centred vertically.
		llRightBtns.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		// The hash-code id is what the text block's LEFT_OF rule names.
		llRightBtns.setId(llRightBtns.hashCode());
		RelativeLayout.LayoutParams llRightBtnsParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		llRightBtnsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		llRightBtnsParams.addRule(RelativeLayout.CENTER_VERTICAL);
		llRightBtnsParams.setMargins(0, NMSDStyles.getPx(6, activity), 0, NMSDStyles.getPx(6, activity));
		llRightBtns.setLayoutParams(llRightBtnsParams);

		((RelativeLayout)getBase()).addView(llRightBtns);
		
		RelativeLayout.LayoutParams txtLinearParams = (RelativeLayout.LayoutParams)getTextLinear().getLayoutParams();
		txtLinearParams.addRule(RelativeLayout.LEFT_OF, llRightBtns.getId());
		getTextLinear().setLayoutParams(txtLinearParams);
		
		m_ibtnFavorite = new ImageButton(activity);
		m_ibtnFavorite.setFocusable(false);
		// A null background drops the default button frame so only the drawable shows.
		m_ibtnFavorite.setBackgroundDrawable(null);
		m_ibtnFavorite.setImageDrawable(NMSDResources.getCellFavoriteDrawable(activity, false));
		m_ibtnFavorite.setPadding(0, 0, 0, 0);

		m_ibtnMemo = new ImageButton(activity);
		m_ibtnMemo.setFocusable(false);
		m_ibtnMemo.setBackgroundDrawable(null);
		m_ibtnMemo.setImageDrawable(NMSDResources.getCellMemoDrawable(activity));
		m_ibtnMemo.setPadding(NMSDStyles.getPx(10, activity), 0, 0, 0);

		m_buddyStatusImage = new ImageView(activity);
		
		
	}
	
	public ImageButton getFavoriteImageButton()
	{
		return m_ibtnFavorite;
	}
	
	public ImageButton getMemoImageButton()
	{
		return m_ibtnMemo;
	}
	
	public ImageView getBuddyStatusImage()
	{
		return m_buddyStatusImage;
	}
	
	public void setBuddyStatus(int status)
	{
	}
	
	public void setFavoriteButton(int status)
	{
		// -1 hides with GONE, freeing the space; status == 1 is passed as the drawable flag, so 1
		// gives true and 0 gives false.
		getFavoriteImageButton().setVisibility(status != -1 ? View.VISIBLE : View.GONE);
		getFavoriteImageButton().setImageDrawable(NMSDResources.getCellFavoriteDrawable(getFavoriteImageButton().getContext(), status == 1));
	}
	
	public void setMemoButton(int status)
	{
		// Only visibility changes; the memo drawable stays the one set in the constructor.
		getMemoImageButton().setVisibility(status != -1 ? View.VISIBLE : View.GONE);
	}	
}
