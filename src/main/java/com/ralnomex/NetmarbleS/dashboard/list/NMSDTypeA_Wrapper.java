/*
 * Builds the basic one-line list row: a RelativeLayout with the body gradient background and a
 * single 15 dp title text. Subclasses add views to this layout and adjust the title's layout
 * params. setTitleText hides the title when given an empty string.
 */
package com.ralnomex.NetmarbleS.dashboard.list;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;
import com.ralnomex.uilib.controller.BaseWrapper;

public class NMSDTypeA_Wrapper extends BaseWrapper
{
    /* * * * * * * * * * * * * * * * * * * * * * * * * * *
     * Private variables
     * * * * * * * * * * * * * * * * * * * * * * * * * * */

    private TextView m_titleTextView = null;

    /* * * * * * * * * * * * * * * * * * * * * * * * * * *
     * Constructor/Destructor
     * * * * * * * * * * * * * * * * * * * * * * * * * * */

    public NMSDTypeA_Wrapper(View base)
    {
        super(base);
    }

    public NMSDTypeA_Wrapper(Activity activity)
    {
        super(new RelativeLayout(activity));

        getBase().setBackgroundDrawable(NMSDResources.getGradientCellBody());
        // The padding is 3 dp left, 4 dp top and bottom, and 10 dp right, converted to pixels.
        getBase().setPadding(
                NMSDStyles.getPx(3,  activity),
                NMSDStyles.getPx(4,  activity),
                NMSDStyles.getPx(10, activity),
                NMSDStyles.getPx(4,  activity));

        m_titleTextView = new TextView(activity);
        m_titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        m_titleTextView.setMaxLines(1);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        m_titleTextView.setLayoutParams(params);
        ((RelativeLayout)getBase()).addView(m_titleTextView);
        // The title's colours are set through NMSDStyles with three values: black, white and a
        // translucent black.
        NMSDStyles.setTextColor(m_titleTextView, Color.BLACK, Color.WHITE, 0x66000000);
    }

    /* * * * * * * * * * * * * * * * * * * * * * * * * * *
     * Public methods
     * * * * * * * * * * * * * * * * * * * * * * * * * * */

    public void setPadding(int left, int top, int right, int bottom)
    {
        getBase().setPadding(left, top, right, bottom);
    }

    public TextView getTitleTextView()
    {
        return m_titleTextView;
    }

    /**
     * An empty string sets the title to GONE so it takes no space, and any other text makes it
     * visible. A null argument throws NullPointerException at equals.
     */
    public void setTitleText(String str)
    {
        getTitleTextView().setText(str);
        getTitleTextView().setVisibility((str.equals("")) ? View.GONE : View.VISIBLE);
    }
}
