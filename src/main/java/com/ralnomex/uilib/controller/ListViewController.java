package com.ralnomex.uilib.controller;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * A controller for a single view that manages a list.
 */
public abstract class ListViewController extends SingleViewController {

    /**
     * This is assigned in the code-built constructor, or lazily from m_listViewID.
     */
    private ListView m_listView;

    private final int m_listViewID;

    /**
     * Constructor that specify de layout and the list view
     * 
     * @param activity {@link Activity} that manages the controller
     * @param layoutResID resource ID
     * @param listViewID resource ID for the list view
     */
    @Deprecated
    public ListViewController(Activity activity, int layoutResID, int listViewID) {
        // The layout is applied first, so m_listViewID should name a view inside that layout.
        super(activity, layoutResID);
        m_listViewID = listViewID;
    }

    /**
     * Constructor that specify the list view
     * 
     * @param activity activity that sets the controlled view
     * @param listViewID resource ID for the list view
     */
    @Deprecated
    public ListViewController(Activity activity, int listViewID) {
        super(activity);
        m_listViewID = listViewID;
    }

    /**
     * {@link ListViewController} constructor
     * 
     * @param activity {@link Activity} that manages the controller
     */
    public ListViewController(Activity activity) {
        super(activity);
        m_listViewID = 0;
        // The id stays 0 here, and getListView returns this instance without any lookup.
        m_listView = new ListView(activity);
        m_listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
    }

    /**
     * Get the {@link ListView} controlled by this class
     * 
     * @return {@link ListView}
     */
    protected ListView getListView() {
        // The lookup result is cached once it is non-null; until then every call searches the
        // Activity again.
        if (m_listView == null)
            m_listView = (ListView) getActivity().findViewById(m_listViewID);

        return m_listView;
    }
}
