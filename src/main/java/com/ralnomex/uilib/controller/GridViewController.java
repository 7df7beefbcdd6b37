package com.ralnomex.uilib.controller;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * A controller that display a GridView
 */
public abstract class GridViewController extends SingleViewController {

    /**
     * This stays null until the view is created in the constructor or found lazily by id.
     */
    private GridView m_gridView = null;

    private final int m_gridViewID;

    /**
     * Create the controller specifying the layout and the grid view
     * 
     * @param activity {@link Activity} that manages the controller
     * @param layoutResID resource ID
     * @param gridViewID resource ID for the grid view
     */
    @Deprecated
    public GridViewController(Activity activity, int layoutResID, int gridViewID) {
        super(activity, layoutResID);
        // The layout is set by the superclass constructor, so the grid id can be found in it on
        // first use.
        m_gridViewID = gridViewID;
    }

    /**
     * Create the controller specifying the grid view
     * 
     * @param activity {@link Activity} that manages the controller
     * @param gridViewID resource ID for the grid view
     */
    @Deprecated
    public GridViewController(Activity activity, int gridViewID) {
        super(activity);
        m_gridViewID = gridViewID;
    }

    public GridViewController(Activity activity) {
        super(activity);
        m_gridViewID = 0;
        // The grid is created in code with id 0. The caller must place it in a layout, for example
        // in getSubLayout().
        m_gridView = new GridView(activity);
        m_gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
    }

    /**
     * Get the {@link GridView} that is managed by the Controller
     * 
     * @return {@link GridView}
     */
    public GridView getGridView() {
        // The found view is cached. A missing id gives null, and the lookup is repeated on the
        // next call.
        if (m_gridView == null)
            m_gridView = (GridView) getActivity().findViewById(m_gridViewID);

        return m_gridView;
    }
}
