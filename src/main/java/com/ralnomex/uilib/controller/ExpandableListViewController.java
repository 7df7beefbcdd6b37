/*
 * Supplies the ExpandableListView that an adapter fills. It is either built in code with
 * fill-parent size or found later by id in the activity's current layout. Adapters reach it
 * through getExpandableListView.
 */
package com.ralnomex.uilib.controller;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

public abstract class ExpandableListViewController extends SingleViewController {

    private ExpandableListView m_expandableListView = null;

    /**
     * Zero when the list is built in code. The lazy lookup then never runs, because the field is
     * already set.
     */
    private final int m_expandableListViewID;

    @Deprecated
    public ExpandableListViewController(Activity activity, int layoutResID, int expandableListViewID) {
        super(activity, layoutResID);
        m_expandableListViewID = expandableListViewID;
    }

    @Deprecated
    public ExpandableListViewController(Activity activity, int expandableListViewID) {
        super(activity);
        m_expandableListViewID = expandableListViewID;
    }

    public ExpandableListViewController(Activity activity) {
        super(activity);
        m_expandableListViewID = 0;
        m_expandableListView = new ExpandableListView(activity);
        m_expandableListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
    }

    /**
     * Get the {@link android.widget.ExpandableListView} that is managed by the Controller
     * 
     * @return {@link android.widget.ExpandableListView}
     */
    public ExpandableListView getExpandableListView() {
        // The deprecated constructors leave the field null, so the first call searches the
        // activity's content view by id. That layout must already be set; a null result is not
        // cached, so the next call searches again.
        if (m_expandableListView == null)
            m_expandableListView = (ExpandableListView) getActivity().findViewById(m_expandableListViewID);

        return m_expandableListView;
    }
}
