/*
 * Extends the type-G row with a favourite button and a buddy-status image whose pictures are
 * chosen by building a drawable resource name from an int status and looking it up through
 * NMSDResources.
 */
package com.ralnomex.NetmarbleS.dashboard.list;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.ralnomex.NetmarbleS.dashboard.NMSDResources;

public class NMSDTypeGBuddyWrapper extends NMSDTypeG_Wrapper{

	private ImageButton m_favoriteButton;
	private ImageView m_buddyStatusImage;
	public NMSDTypeGBuddyWrapper(Activity activity){
		super(activity);
		
		m_favoriteButton = new ImageButton(activity);
		
		m_buddyStatusImage = new ImageView(activity);
		
		m_favoriteButton.setFocusable(false);
		m_buddyStatusImage.setFocusable(false);
	}
	
	public ImageButton getFavoriteButton()
	{
		return m_favoriteButton;
	}
	
	public ImageView getBuddyStatusImage()
	{
		return m_buddyStatusImage;
	}
	
	public void setBuddyStatus(int status)
	{
		Context context = m_buddyStatusImage.getContext();
		String imageName = "nm_buddy_status_";
		// Only 1 gives "nm_buddy_status_bidirect"; every other value, 0 or -1 included, gives
		// "nm_buddy_status_direct".
		if ( status == 1 ) {
			imageName += "bidirect";
		} else  {
			imageName += "direct";
		}
		getBuddyStatusImage().setImageResource(NMSDResources.getDrawableId(context, imageName));
	}
	
	public void setFavoriteButton(int status)
	{
		Context context = m_favoriteButton.getContext();
		// -1 hides the button with INVISIBLE, which keeps its space, and the image is still set; 1
		// gives "nm_favorite_on", anything else "nm_favorite_off".
		getFavoriteButton().setVisibility(status != -1 ? View.VISIBLE : View.INVISIBLE);
		String imageName = "nm_favorite_";
		imageName += status == 1 ? "on" : "off";
		getFavoriteButton().setImageResource(NMSDResources.getDrawableId(context, imageName));
	}
}
