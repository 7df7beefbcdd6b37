/*
 * Fills the controller's thumbnail grid from a list of decimal index strings. Each string is
 * parsed back to an int, turned into a thumbnail URL and downloaded into a reused cell. The cell
 * whose position equals the controller's getThumbnailId() gets a highlight background. Tapping a
 * cell passes its position to the controller's select(), which starts the profile update.
 */
package com.ralnomex.NetmarbleS.dashboard.myhome.setup.profile.image;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.ralnomex.NetmarbleS.dashboard.NMSDConstants;
import com.ralnomex.NetmarbleS.dashboard.commons.util.ImageDownloader;
import com.ralnomex.NetmarbleS.dashboard.list.NMSDTypeBThumbnailWrapper;
import com.ralnomex.uilib.controller.GridViewAdapter;

import java.util.List;

	public class NMSDMyhomeEditProfileImageAdapter
					extends
						GridViewAdapter<String>{

		//==================================================
		// Global methods
		//==================================================
		public NMSDMyhomeEditProfileImageAdapter(NMSDMyhomeEditProfileImageController controller) {
			
			super(controller);
		}

		@Override
		public void setData(List<String> data) {
			
		    super.setData(data);
		    
		    if (getData() != null) {
		    	
		    	// The adapter is attached to the grid only when data is non-null, but the click
		    	// listener below is installed either way.
		    	getGridView().setAdapter(this);
		    }
		    
		    // Each setData call replaces the grid's previous item-click listener with a new one.
		    getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    	
				@Override
				public void onItemClick(
						AdapterView<?> parent, View view,
						int position, long id) {
					
					((NMSDMyhomeEditProfileImageController)getController()).select(position);
				}
		    });
		}
		
		//==================================================
		// Override methods
		//==================================================
		@Override
		public View initViewItem(int position, ViewGroup parent) {
			
		    NMSDTypeBThumbnailWrapper wrapper 
		    		= new NMSDTypeBThumbnailWrapper(getController().getActivity());
		    View item = wrapper.getBase();
		    // The wrapper is stored as the view's tag so setViewItem can reach its ImageView when
		    // the cell is reused.
		    item.setTag(wrapper);
		    
		    return item;
		}
		
		@Override
		public void setViewItem(int position, View item, ViewGroup parent) {
			
		    // Every data entry must be integer text, or parseInt throws NumberFormatException; for
		    // example "7" becomes thumbnail 7.
		    int iThumbnail = Integer.parseInt(getData().get(position));
		    NMSDTypeBThumbnailWrapper wrapper 
		    		= (NMSDTypeBThumbnailWrapper)item.getTag();
		    ImageView imageView = wrapper.getImageView();
		    
			ImageDownloader.download
							(NMSDConstants.getThumbnailUrl(iThumbnail),
							 0,
							 imageView);
			// highlight the currently selected thumbnail
			if (((NMSDMyhomeEditProfileImageController)getController())
					.getThumbnailId() == position) {
				
				item.setBackgroundColor(0x990066FF);
			}
			else {
				
				// The background is cleared explicitly because a reused cell may still carry the
				// highlight from a previous position.
				item.setBackgroundDrawable(null);
			}
		}
}
