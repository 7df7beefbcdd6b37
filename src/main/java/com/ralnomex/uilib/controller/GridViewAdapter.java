/*
 * Backs a GridView with a list. The adapter attaches itself to the controller's grid the first
 * time non-null data is set, refreshes on later sets, and builds each cell through two subclass
 * hooks: create once, then fill on every display.
 */
package com.ralnomex.uilib.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.List;

public abstract class GridViewAdapter<T> extends BaseAdapter {

    private List<T> m_aData;

    private final GridViewController m_controller;

    public GridViewAdapter(GridViewController controller) {
        m_controller = controller;
    }

    protected GridViewController getController() {
        return m_controller;
    }

    protected GridView getGridView() {
        return m_controller.getGridView();
    }

    public List<T> getData() {
        return m_aData;
    }

    public void setData(List<T> data) {
        // Whether data was null before this call decides between attaching and refreshing.
        boolean bIsNull = (m_aData == null);

        m_aData = data;

        // Example: setData(a) attaches the adapter, setData(b) only notifies, and setData(null)
        // detaches it so the grid never calls getCount on a null list. Because the field is null
        // again after that, the next setData(c) attaches once more.
        if (m_aData != null && bIsNull) {
            getGridView().setAdapter(this);
        } else if (m_aData != null) {
            notifyDataSetChanged();
        } else {
            getGridView().setAdapter(null);
        }
    }

    @Override
    public int getCount() {
        return m_aData.size();
    }

    @Override
    public Object getItem(int position) {
        return m_aData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when earlier items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = convertView;

        // A recycled convertView skips initViewItem, so setViewItem must reset every field it
        // shows, or stale content from another position stays visible.
        if (item == null) {
            item = initViewItem(position, parent);
        }

        setViewItem(position, item, parent);

        return item;
    }

    protected abstract View initViewItem(int position, ViewGroup parent);

    protected abstract void setViewItem(int position, View item, ViewGroup parent);

}
