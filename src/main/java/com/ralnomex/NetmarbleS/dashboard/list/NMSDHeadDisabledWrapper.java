/*
 * Builds a section header row that cannot be pressed, reusing the NMSDHeadWrapper layout with a
 * different head background.
 */
package com.ralnomex.NetmarbleS.dashboard.list;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnomex.NetmarbleS.dashboard.NMSDResources;

public class NMSDHeadDisabledWrapper extends NMSDHeadWrapper
{
    /* * * * * * * * * * * * * * * * * * * * * * * * * * *
     * Protected variables
     * * * * * * * * * * * * * * * * * * * * * * * * * * */

    protected TextView m_txtTitle = null;
    protected ImageView m_imgIndicator = null;

    /* * * * * * * * * * * * * * * * * * * * * * * * * * *
     * Constructor/Destructor
     * * * * * * * * * * * * * * * * * * * * * * * * * * */

    public NMSDHeadDisabledWrapper(Activity activity)
    {
        super(activity);
        // Disabling and un-clicking the base view keeps the header from reacting to touches or
        // showing a pressed state in a list.
        getBase().setEnabled(false);
        getBase().setClickable(false);
        // The head gradient drawable is requested with argument 0 here, replacing the gradient the
        // parent constructor set.
        getHead().setBackgroundDrawable(NMSDResources.getCellHeadGradientDrawable(0));
    }
}
