package com.ralnomex.uilib.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * Base adapter for a {@link ListView}
 * 
 * @param <T> Class type of the elements to display
 */
public abstract class ListViewAdapter<T> extends BaseAdapter {

    /**
     * This is null until setData; getCount and getItem dereference it without a check.
     */
    private List<T> m_aData;

    private final ListViewController m_controller;

    /**
     * {@link ListViewAdapter} constructor passing the list controller
     * 
     * @param controller ListViewController owner
     */
    public ListViewAdapter(ListViewController controller) {
        m_controller = controller;
    }

    /**
     * Initialize elements to display
     * 
     * @param position
     * @param parent
     * @return {@link View}
     */
    protected abstract View initViewItem(int position, ViewGroup parent);

    /**
     * Fill a view element/convert item
     * 
     * @param position
     * @param view
     * @param parent
     */
    protected abstract void setViewItem(int position, View view, ViewGroup parent);

    /**
     * The Controller that manages this Adapter
     * 
     * @return {@link ListViewController}
     */
    protected final ListViewController getController() {
        return m_controller;
    }

    /**
     * The {@link ListView} that is managed by the Controller
     * 
     * @return {@link ListView}
     */
    protected final ListView getListView() {
        return m_controller.getListView();
    }

    public final List<T> getData() {
        return m_aData;
    }

    /**
     * Set the data elements to display
     * 
     * @param data List of elements
     */
    public void setData(List<T> data) {
        // Whether the old data was null decides whether this adapter is attached to the ListView or
        // only refreshed.
        boolean bIsNull = (m_aData == null);

        m_aData = data;

        if (m_aData != null && bIsNull) {
            getListView().setAdapter(this);
        } else if (m_aData != null) {
            notifyDataSetChanged();
        } else {
            getListView().setAdapter(null);
        }
    }

    @Override
    public int getCount() {
        // This throws if no list has been set yet.
        return m_aData.size();
    }

    @Override
    public T getItem(int position) {
        return m_aData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across reordering.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // This method is final, so subclasses customise rows only through initViewItem and
        // setViewItem.
        View item = convertView;

        if (item == null) {
            item = initViewItem(position, parent);
        }

        setViewItem(position, item, parent);

        return item;
    }
}
