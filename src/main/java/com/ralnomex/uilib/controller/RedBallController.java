/*
 * Keeps an array of badge TextViews, each styled and added to a matching FrameLayout or looked up
 * by a generated id. It shows or hides a badge based on the counter or text given for its index.
 */
package com.ralnomex.uilib.controller;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;

/**
 * A controller that displays a red ball on the right upper side of the owner layout-frame
 */
public class RedBallController {

    private TextView[] m_aTxts;

    public RedBallController(Activity activity, TextView[] aTxts, FrameLayout[] aFls, int align, int vMargin) {
        // Same as the full form with a horizontal margin of 0.
        init(activity, aTxts, aFls, align, vMargin, 0);
    }

    public RedBallController(Activity activity, TextView[] aTxts, FrameLayout[] aFls,
            int align, int vMargin, int hMargin) {
        init(activity, aTxts, aFls, align, vMargin, hMargin);
    }

    /**
     * aFls is read at the same indexes as aTxts, so it must be at least as long. Pairs with a null
     * text or frame are not styled or added, but the text still stays in m_aTxts.
     */
    private void init(Activity activity, TextView[] aTxts, FrameLayout[] aFls, int align, int vMargin, int hMargin) {
        m_aTxts = aTxts;

        for (int i = 0; i < aTxts.length; i++) {
            if (aTxts[i] != null && aFls[i] != null) {
                NMSDStyles.setRedBallStyle(activity, aTxts[i], align, vMargin, hMargin);
                aFls[i].addView(aTxts[i]);
            }
        }
    }

    /**
     * Ids are resolved by name as redBallName_0 up to redBallName_(size-1) within packageName. A
     * name with no match resolves to id 0.
     */
    public RedBallController(Activity activity, String packageName, String redBallName, int size) {
        m_aTxts = new TextView[size];

        for (int i = 0; i < size; i++) {
            m_aTxts[i] = (TextView) activity.findViewById(
                    activity.getResources().getIdentifier(redBallName + "_" + i, "id", packageName));
        }
    }

    /**
     * Update the counter indicator for the specified ball.
     * 
     * @param index index of the ball.
     * @param value new counter
     */
    public void setCount(int index, long value) {
        // Out-of-range indexes are ignored. A value of 0 hides the badge but keeps its space
        // (INVISIBLE, not GONE): setCount(1, 3) shows "3", and setCount(1, 0) hides it.
        if (index >= 0 && index < m_aTxts.length) {
            m_aTxts[index].setText("" + value);
            m_aTxts[index].setVisibility(value != 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setText(int index, String str) {
        m_aTxts[index].setText(str);
        // An empty string hides the badge while keeping its space, and any other text shows it.
        m_aTxts[index].setVisibility(!"".equals(str) ? View.VISIBLE : View.INVISIBLE);
    }
}
