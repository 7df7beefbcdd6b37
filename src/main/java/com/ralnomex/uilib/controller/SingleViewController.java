package com.ralnomex.uilib.controller;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Controller that handles a single {@link View}
 */
public abstract class SingleViewController extends BaseViewController {

    /**
     * This is created lazily and is vertical. The MultiViewController navi bar is inserted at
     * index 0.
     */
    private LinearLayout m_rootLinearLayout = null;

    private FrameLayout m_subFrameLayout = null;

    /**
     * {@link SingleViewController} constructor
     * 
     * @param activity {@link Activity} that manages the controller
     */
    public SingleViewController(Activity activity) {
        super(activity);
    }

    /**
     * Specify the resource id for the layout manages by the controller
     * 
     * @param activity {@link Activity} that manages the controller
     * @param layoutResID resource ID for the layout
     */
    @Deprecated
    public SingleViewController(Activity activity, int layoutResID) {
        super(activity, layoutResID);
    }

    /**
     * Get the root {@link LinearLayout} in which the controlled layout must be added
     * 
     * @return {@link LinearLayout}
     */
    public final LinearLayout getRootLayout() {
        if (m_rootLinearLayout == null) {
            m_rootLinearLayout = new LinearLayout(getActivity());
            m_rootLinearLayout.setOrientation(LinearLayout.VERTICAL);
            // The controller does not install this layout itself; the caller must pass it to
            // setContentView.
            m_rootLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT));
        }

        return m_rootLinearLayout;
    }

    /**
     * Get the sub {@link FrameLayout}, added to the root layout, in which the controlled layout must be added
     * 
     * @return {@link FrameLayout}
     */
    public final FrameLayout getSubLayout() {
        // The first call adds the frame to the root layout, so it comes after any children added
        // earlier.
        if (m_subFrameLayout == null) {
            m_subFrameLayout = new FrameLayout(getActivity());
            m_subFrameLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT));
            // The grey shows wherever the content view does not cover the frame.
            m_subFrameLayout.setBackgroundColor(Color.rgb(204, 204, 204));
            getRootLayout().addView(m_subFrameLayout);
        }

        return m_subFrameLayout;
    }
}
