/*
 * Builds a list section header as views created in code. An outer vertical layout has a grey
 * background and 1-pixel top and bottom padding, so its colour shows as thin lines above and below
 * the head. Inside it, a horizontal head row holds a one-line title followed by an indicator
 * image. Callers reach the parts through the getters, and setIndicator switches the indicator
 * drawable between its open and closed forms.
 */
package com.ralnomex.NetmarbleS.dashboard.list;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;
import com.ralnomex.uilib.controller.BaseWrapper;

public class NMSDHeadWrapper extends BaseWrapper
{
    /* * * * * * * * * * * * * * * * * * * * * * * * * * *
     * Protected variables
     * * * * * * * * * * * * * * * * * * * * * * * * * * */

    protected LinearLayout m_llHead = null;
    protected TextView m_txtTitle = null;
    protected ImageView m_imgIndicator = null;

    /* * * * * * * * * * * * * * * * * * * * * * * * * * *
     * Constructor/Destructor
     * * * * * * * * * * * * * * * * * * * * * * * * * * */

    public NMSDHeadWrapper(Activity activity)
    {
        super(new LinearLayout(activity));
        getBase().setBackgroundColor(0xFFBBBBBB);
        // These paddings are raw pixels, not dp, so the grey line stays 1 pixel thick on every
        // screen density.
        getBase().setPadding(0, 1, 0, 1);
        ((LinearLayout)getBase()).setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        ((LinearLayout)getBase()).setOrientation(LinearLayout.VERTICAL);

        m_llHead = new LinearLayout(activity);
        m_llHead.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        m_llHead.setBackgroundDrawable(NMSDResources.getGradientCellHead());
        m_llHead.setOrientation(LinearLayout.HORIZONTAL);
        // The head's padding is 10 dp left and right and 5 dp top and bottom, converted to pixels
        // for this activity.
        m_llHead.setPadding(
                NMSDStyles.getPx(10, activity),
                NMSDStyles.getPx(5,  activity),
                NMSDStyles.getPx(10, activity),
                NMSDStyles.getPx(5,  activity));
        ((LinearLayout)getBase()).addView(m_llHead);

        m_txtTitle = new TextView(activity);
        m_txtTitle.setPadding(0, 0, NMSDStyles.getPx(10, activity), 0);
        m_txtTitle.setTextColor(0xFF333333);
        m_txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        m_txtTitle.setMaxLines(1);
        // A 1 dp white shadow, offset 1 dp downward, sits under the dark title text.
        m_txtTitle.setShadowLayer(NMSDStyles.getPx(1, activity), 0, NMSDStyles.getPx(1, activity), 0xFFFFFFFF);
        m_txtTitle.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        m_llHead.addView(m_txtTitle);

        m_imgIndicator = new ImageView(activity);
        // The indicator is not focusable, so it does not take focus from the header row.
        m_imgIndicator.setFocusable(false);
        m_imgIndicator.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        m_llHead.addView(m_imgIndicator);
    }

    /* * * * * * * * * * * * * * * * * * * * * * * * * * *
     * Public methods
     * * * * * * * * * * * * * * * * * * * * * * * * * * */

    public LinearLayout getHead()
    {
        return m_llHead;
    }

    public TextView getTitleTextView()
    {
        return m_txtTitle;
    }

    public ImageView getIndicator()
    {
        return m_imgIndicator;
    }

    /**
     * Passing true or false picks the open or closed indicator drawable from NMSDResources, using
     * the indicator's own context.
     */
    public void setIndicator(boolean open)
    {
        getIndicator().setImageDrawable(NMSDResources.getCellIndicatorDrawable(getIndicator().getContext(), open));
    }
}
