package com.ralnomex.uilib.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.ralnomex.uilib.model.Group;

import java.util.ArrayList;

/**
 * Adapter for {@link ExpandableListViewController}
 * 
 * @param <T>
 */
public abstract class ExpandableListViewAdapter<T> extends BaseExpandableListAdapter {

    /**
     * This stays null until setGroupData is given a list; the count and lookup methods below
     * assume it is non-null.
     */
    private ArrayList<Group<T>> m_aGroupData;

    private final ExpandableListViewController m_controller;

    /**
     * Create the Adapter passing the owner Controller
     * 
     * @param controller owner controller
     */
    public ExpandableListViewAdapter(ExpandableListViewController controller) {
        m_controller = controller;
    }

    /**
     * Provides access to the current group data
     * 
     * @return Group data list
     */
    public final ArrayList<Group<T>> getGroupData() {
        return m_aGroupData;
    }

    /**
     * Set the list of groups to display
     * 
     * @param data Group data list
     */
    public void setGroupData(ArrayList<Group<T>> data) {
        // The null state is captured before assignment so the adapter is attached only on the
        // first non-null list.
        boolean bIsNull = (m_aGroupData == null);
        m_aGroupData = data;

        if (m_aGroupData != null && bIsNull) {
            // Later calls only swap the list, and the view is not notified; callers must call
            // notifyDataSetChanged themselves.
            getExpandableListView().setAdapter(this);
        }
    }

    /**
     * Initialize elements to display
     * 
     * @param groupPosition Group
     * @param parent {@link ViewGroup}
     * @return {@link View}
     */
    protected abstract View initGroupViewItem(int groupPosition, ViewGroup parent);

    /**
     * Fill a group view element/convert item
     * 
     * @param groupPosition Group
     * @param view {@link View}
     * @param parent {@link ViewGroup}
     */
    protected abstract void setGroupViewItem(int groupPosition, View view, ViewGroup parent);

    /**
     * Initialize elements to display
     * 
     * @param groupPosition Group
     * @param childPosition Child
     * @param parent {@link ViewGroup}
     * @return {@link View}
     */
    protected abstract View initChildViewItem(int groupPosition, int childPosition, ViewGroup parent);

    /**
     * Fill a child view element/convert item
     * 
     * @param groupPosition Group
     * @param childPosition Child
     * @param view {@link View}
     * @param parent {@link ViewGroup}
     */
    protected abstract void setChildViewItem(int groupPosition, int childPosition, View view, ViewGroup parent);

    /**
     * Get the Controller that manages the Adapter
     * 
     * @return {@link ExpandableListViewController}
     */
    protected final ExpandableListViewController getController() {
        return m_controller;
    }

    /**
     * Get the {@link android.widget.ExpandableListView} that is managed by the Controller
     * 
     * @return {@link android.widget.ExpandableListView}
     */
    protected final ExpandableListView getExpandableListView() {
        return m_controller.getExpandableListView();
    }

    /**
     * Expand the group with the specified index
     * 
     * @param groupPos Group
     */
    public void expandGroup(int groupPos) {
        // Positions outside 0 to groupCount-1 are ignored instead of being passed to the view.
        if (groupPos >= 0 && groupPos < getExpandableListView().getExpandableListAdapter().getGroupCount())
            getExpandableListView().expandGroup(groupPos);
    }

    /**
     * Scroll the list so that the group with the specified index is at the top
     * 
     * @param groupPos Group
     */
    public void setSelectionGroupFromTop(int groupPos) {
        // The adapter attached to the view is queried here, which is normally this adapter after
        // setGroupData.
        ExpandableListAdapter adapter = getExpandableListView().getExpandableListAdapter();
        int groupCount = adapter.getGroupCount();

        if (groupPos >= 0 && groupPos <= groupCount) {
            // Flat position: preceding groups plus the children of expanded ones
            int position = groupPos;

            // Only groups before groupPos add rows. For example, if groups 0 and 1 are expanded
            // with 3 and 2 children, group 2 has flat position 2+3+2 = 7.
            for (int group = 0; group < groupPos; group++) {
                if (getExpandableListView().isGroupExpanded(group)) {
                    position += adapter.getChildrenCount(group);
                }
            }

            getExpandableListView().setSelectionFromTop(position, 0);
        }
    }

    /**
     * Collapse the group with the specified index
     * 
     * @param groupPos Group
     */
    public void collapseGroup(int groupPos) {
        if (groupPos >= 0 && groupPos <= getExpandableListView().getExpandableListAdapter().getGroupCount())
            getExpandableListView().collapseGroup(groupPos);
    }

    /**
     * Expand all the groups
     */
    public void expandAllGroups() {
        // The group count is re-read on every pass, so it must not change while the loop runs.
        for (int i = 0; i < getExpandableListView().getExpandableListAdapter().getGroupCount(); i++)
            getExpandableListView().expandGroup(i);
    }

    /**
     * Collapse all the groups
     * 
     */
    public void collapseAllGroups() {
        for (int i = 0; i < getExpandableListView().getExpandableListAdapter().getGroupCount(); i++)
            getExpandableListView().collapseGroup(i);
    }

    /**
     * Check if the group with the specified index is expanded
     * 
     * @param groupPos Group
     */
    public boolean isExpanded(int groupPos) {
        if (groupPos >= 0 && groupPos <= getExpandableListView().getExpandableListAdapter().getGroupCount())
            return getExpandableListView().isGroupExpanded(groupPos);

        return false;
    }

    @Override
    public int getGroupCount() {
        return m_aGroupData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return m_aGroupData.get(groupPosition).getChildren().size();
    }

    @Override
    public Group<T> getGroup(int groupPosition) {
        return m_aGroupData.get(groupPosition);
    }

    @Override
    public T getChild(int groupPosition, int childPosition) {
        return m_aGroupData.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are spaced 10000 apart. For example, group 3 has id 30000, and its child 5 has
        // id 30005.
        return groupPosition * 10000L;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // This encoding stays unique only while a group has fewer than 10000 children.
        return getGroupId(groupPosition) + childPosition;
    }

    /**
     * Get the group position from it's ID
     * 
     * @param id Child ID
     * @return int group position index
     */
    public int getGroupFromId(long id) {
        // This is the inverse of getGroupId. For example, id 30005 gives group 3.
        return (int) (id / 10000);
    }

    /**
     * Get the child position from it's ID
     * 
     * @param id Child ID
     * @return int Child position index
     */
    public int getChildFromId(long id) {
        // For example, id 30005 gives child 5. A group id with no child part gives 0.
        return (int) (id % 10000);
    }

    @Override
    public boolean hasStableIds() {
        // Ids depend only on position, so they stay stable only while the group order does not
        // change.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View item = convertView;

        // A recycled view is reused as is; only new rows go through initGroupViewItem, but every
        // row is filled by setGroupViewItem.
        if (item == null) {
            item = initGroupViewItem(groupPosition, parent);
        }

        setGroupViewItem(groupPosition, item, parent);

        return item;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        View item = convertView;

        // Children follow the same pattern: create only when there is no convertView, then always
        // fill.
        if (item == null) {
            item = initChildViewItem(groupPosition, childPosition, parent);
        }

        setChildViewItem(groupPosition, childPosition, item, parent);

        return item;
    }
}
