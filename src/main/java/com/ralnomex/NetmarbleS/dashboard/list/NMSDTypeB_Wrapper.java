/*
 * Extends the type A row with a thumbnail frame to the left of the title. The frame stacks three
 * views: a 36 dp image, a cover button of the same size drawn over it, and a red-ball text badge
 * in its top-left corner. Every added view is made non-focusable so the row itself keeps getting
 * list clicks. The title's existing layout params are amended to sit right of the frame, centred
 * vertically.
 */
package com.ralnomex.NetmarbleS.dashboard.list;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;

public class NMSDTypeB_Wrapper extends NMSDTypeA_Wrapper
{
    /* * * * * * * * * * * * * * * * * * * * * * * * * * *
     * Private variables
     * * * * * * * * * * * * * * * * * * * * * * * * * * */

    private ImageView m_imageView = null;
    private ImageButton m_btnImageCover = null;
    private TextView m_newTextView = null;

    private FrameLayout m_imageFrame = null;

    /* * * * * * * * * * * * * * * * * * * * * * * * * * *
     * Constructor/Destructor
     * * * * * * * * * * * * * * * * * * * * * * * * * * */

    public NMSDTypeB_Wrapper(Activity activity)
    {
        super(activity);

        // One params object is shared by the image and the cover, so both are 36 dp and centred in
        // the frame.
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(NMSDStyles.getPx(36, activity), NMSDStyles.getPx(36, activity), Gravity.CENTER);
        m_imageView = new ImageView(activity);
        m_imageView.setLayoutParams(imageParams);
        m_imageView.setFocusable(false);
        m_imageFrame = new FrameLayout(activity);
        m_imageFrame.setFocusable(false);
        m_btnImageCover = new ImageButton(activity);
        m_btnImageCover.setBackgroundDrawable(NMSDResources.getThumbnailButtonDrawable(activity));
        m_btnImageCover.setLayoutParams(imageParams);
        m_btnImageCover.setFocusable(false);
        // The cover is disabled and not clickable, so touches on the thumbnail reach the row
        // rather than stopping at the button.
        m_btnImageCover.setEnabled(false);
        m_btnImageCover.setClickable(false);

        // The frame is 50 by 50 dp, pinned to the row's left edge and centred vertically, with 3
        // dp before the title.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(NMSDStyles.getPx(50, activity), NMSDStyles.getPx(50, activity));
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMargins(0, 0, NMSDStyles.getPx(3, activity), 0);
        m_imageFrame.setLayoutParams(params);
        // The frame's hash code becomes its id so the title's RIGHT_OF rule below can refer to it.
        m_imageFrame.setId(m_imageFrame.hashCode());
        m_imageFrame.addView(m_imageView);
        m_imageFrame.addView(m_btnImageCover);
        ((RelativeLayout)getBase()).addView(m_imageFrame, 0);

        m_newTextView = new TextView(activity);
        m_newTextView.setFocusable(false);
        NMSDStyles.setRedBallStyle(activity, m_newTextView, Gravity.TOP | Gravity.LEFT, 0, 0);
        // Added last to the frame, the badge draws above both the image and the cover.
        m_imageFrame.addView(m_newTextView);

        // The title's existing params are amended rather than replaced, so anything set on them
        // earlier is kept.
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams)getTitleTextView().getLayoutParams();
        titleParams.addRule(RelativeLayout.RIGHT_OF, m_imageFrame.getId());
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        getTitleTextView().setLayoutParams(titleParams);
    }

    /* * * * * * * * * * * * * * * * * * * * * * * * * * *
     * Public methods
     * * * * * * * * * * * * * * * * * * * * * * * * * * */

    public ImageView getImageView()
    {
        return m_imageView;
    }

    public ImageButton getImageCover()
    {
        return m_btnImageCover;
    }

    public TextView getNewTextView()
    {
        return m_newTextView;
    }

    /**
     * Any non-empty text shows the badge, and an empty string makes it INVISIBLE, which keeps its
     * space in the frame. A null argument is also shown, because "".equals(null) is false.
     */
    public void setNewText(String str)
    {
        getNewTextView().setText(str);
        getNewTextView().setVisibility((!"".equals(str)) ? View.VISIBLE : View.INVISIBLE);
    }

    public FrameLayout getImageFrame()
    {
        return m_imageFrame;
    }
}
