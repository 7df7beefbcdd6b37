/*
 * Lets one outside listener follow scrolling: onScrollChanged first runs ScrollView's own
 * handling, then passes this view and the new and old offsets on.
 */
package com.ralnomex.uilib.view;

import android.content.Context;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll offset change to its ScrollViewListener.
 */
public class ObservableScrollView extends ScrollView {

    /**
     * Null until set. Setting it again replaces the only listener, and setting null stops
     * reporting.
     */
    private ScrollViewListener m_scrollViewListener = null;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        m_scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (m_scrollViewListener != null) {
            m_scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

}
