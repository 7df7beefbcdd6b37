/*
 * Reshapes the type B row into a bare thumbnail tile. It removes the row background, hides the
 * title and the image cover, and gives the row 3 dp of padding on every side. The image frame is
 * centred in the row, and the image is enlarged to 66 dp and cropped to fill.
 */
package com.ralnomex.NetmarbleS.dashboard.list;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;

public class NMSDTypeBThumbnailWrapper extends NMSDTypeB_Wrapper
{
    /* * * * * * * * * * * * * * * * * * * * * * * * * * *
     * Constructor/Destructor
     * * * * * * * * * * * * * * * * * * * * * * * * * * */

    public NMSDTypeBThumbnailWrapper(Activity activity)
    {
        super(activity);

        getBase().setBackgroundDrawable(null);
        int _padding = NMSDStyles.getPx(3, activity);
        getBase().setPadding(_padding, _padding, _padding, _padding);
        getTitleTextView().setVisibility(View.GONE);

        // New params replace the frame's 50 dp size, left alignment and 3 dp right margin, so the
        // frame wraps the 66 dp image and sits centred.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        params.setMargins(0, 0, 0, 0);
        getImageFrame().setLayoutParams(params);

        FrameLayout.LayoutParams iparams = new FrameLayout.LayoutParams(NMSDStyles.getPx(66, activity), NMSDStyles.getPx(66, activity));
        getImageView().setLayoutParams(iparams);
        // CENTER_CROP scales the picture to cover the full 66 by 66 dp area and crops the
        // overflow.
        getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        getImageCover().setVisibility(View.GONE);
    }
}
