/*
 * Turns the type A row into a placeholder row: the title is centred in the row, drawn smaller and
 * grey, and given 16 dp of padding above and below. The row background is replaced with a body
 * gradient requested with the negated pressed-state attribute.
 */
package com.ralnomex.NetmarbleS.dashboard.list;

import android.app.Activity;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;

public class NMSDTypeANoneWrapper extends NMSDTypeA_Wrapper
{
    /* * * * * * * * * * * * * * * * * * * * * * * * * * *
     * Constructor/Destructor
     * * * * * * * * * * * * * * * * * * * * * * * * * * */

    public NMSDTypeANoneWrapper(Activity activity)
    {
        super(activity);

        // These new layout params replace the title's old ones, so only the centring rule applies
        // to it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        getTitleTextView().setLayoutParams(params);
        getTitleTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        getTitleTextView().setTextColor(0xFF808080);

        int iPadding = NMSDStyles.getPx(16, activity);
        getTitleTextView().setPadding(0, iPadding, 0, iPadding);
        getBase().setBackgroundDrawable(NMSDResources.getCellBodyGradientDrawable(-android.R.attr.state_pressed));
    }
}
