package com.ralnomex.uilib.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.ralnomex.uilib.util.StringUtility;

/**
 * Base controller that handles a set of {@link View}s
 */
public abstract class BaseViewController {

    private Activity m_activity;

    /**
     * Called when the options menu has been created
     * 
     * @param menu the options menu in which you place your items
     * @return true if the menu should be displayed
     */
    public abstract boolean onCreateOptionsMenu(Menu menu);

    /**
     * Prepare the opening screen
     */
    public abstract void open();

    /**
     * The hardware back key event handler
     */
    public abstract void onBackPressed();

    /**
     * Cosntructor that specify the layout view.
     * 
     * @param activity {@link Activity} that manages the controller
     * @param layoutResID resource ID
     */
    @Deprecated
    public BaseViewController(Activity activity, int layoutResID) {
        // The layout is set here, so views can be looked up through findViewById as soon as the
        // subclass constructor runs.
        m_activity = activity;
        activity.setContentView(layoutResID);
    }

    /**
     * {@link BaseViewController} constructor
     * 
     * @param activity {@link Activity} that manages the controller
     */
    public BaseViewController(Activity activity) {
        // No content view is set; the subclass or caller must call setContentView before looking
        // up views.
        m_activity = activity;
    }

    /**
     * Called when the options menu is about to open
     * 
     * @param menu the options menu in which you place your items
     * @return true for the menu to be displayed; if you return false it will not be shown
     */
    public abstract boolean onPrepareOptionsMenu(Menu menu);

    /**
     * This hook is called whenever an item in your options menu is selected
     * 
     * @param item item that was selected
     * @return true if the menu item was handled
     */
    public abstract boolean onOptionsItemSelected(MenuItem item);

    /**
     * Called when an activity you launched exits, giving you the requestCode you started it with, the resultCode it returned, and any additional data from it
     * 
     * @param requestCode request code
     * @param resultCode result to identify
     * @param data
     */
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Get the {@link Activity} which manages the controller
     * 
     * @return Activity
     */
    public final Activity getActivity() {
        // Every delegating method below goes through this reference, so a controller lives no
        // longer than its Activity.
        return m_activity;
    }

    /**
     * Get the Context which manages the controller
     * 
     * @return Activity
     */
    public final Context getContext() {
        // This returns the same Activity object as getActivity(), typed as Context for helpers
        // that only need a Context.
        return m_activity;
    }

    /**
     * Same as calling <code>Activity.startActivity()</code>
     * 
     * @param intent
     */
    public void startActivity(Intent intent) {
        getActivity().startActivity(intent);
    }

    /**
     * Same as calling <code>Activity.startActivityForResult()</code>
     * 
     * @param intent
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        getActivity().startActivityForResult(intent, requestCode);
    }

    /**
     * Same as calling <code>Activity.findViewById()</code>
     * 
     * @param id id to find the View
     * @return View
     */
    public final View findViewById(int id) {
        return getActivity().findViewById(id);
    }

    /**
     * Same as calling <code>Activity.overridePendingTransition()</code>
     * 
     * @param enterAnim enter animation
     * @param exitAnim exit animation
     */
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        getActivity().overridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * Same as calling <code>Activity.getResources()</code>
     * 
     * @return Resources
     */
    public final Resources getResources() {
        return getActivity().getResources();
    }

    /**
     * Same as calling <code>Activity.getIntent()</code>
     * 
     * @return Intent
     */
    public final Intent getIntent() {
        return getActivity().getIntent();
    }

    /**
     * Same as calling <code>Activity.setTitle</code>
     * 
     * @param title on the title bar
     */
    public void setTitle(String title) {
        getActivity().setTitle(title);
    }

    /**
     * Same as calling <code>Activity.setTitle</code>
     * 
     * @param strId string res id
     */
    public void setTitle(int strId) {
        // The string is resolved through StringUtility with this controller's Context rather than
        // passed to Activity.setTitle(int).
        getActivity().setTitle(StringUtility.getString(getContext(), strId));
    }

    /**
     * Set result code when this controller is finished
     * 
     * @param resultCode from Activity Constant
     */
    public void setResult(int resultCode) {
        getActivity().setResult(resultCode);
    }

    /**
     * Set result when this controller is finished
     * 
     * @param resultCode from Activity Constant
     * @param data intent set when calling from other Class
     */
    public void setResult(int resultCode, Intent data) {
        getActivity().setResult(resultCode, data);
    }

    /**
     * Same as calling <code>Activity.setContentView()</code>
     * 
     * @param resId resource id
     */
    public void setContentView(int resId) {
        getActivity().setContentView(resId);
    }

    /**
     * Same as calling <code>Activity.setContentView()</code>
     * 
     * @param view
     */
    public void setContentView(View view) {
        getActivity().setContentView(view);
    }

    /**
     * Same as calling <code>Activity.setContentView()</code>
     * 
     * @param view
     * @param params
     */
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getActivity().setContentView(view, params);
    }

    /**
     * Same as calling <code>Activity.finish()</code>
     */
    public void finish() {
        getActivity().finish();
    }

    /**
     * Finish after setting the result
     */
    public void finish(int resultCode) {
        // The Activity's own launching Intent is returned as the result data, so the caller gets
        // back the extras it sent.
        setResult(resultCode, getIntent());
        finish();
    }

    /**
     * Finish after setting the result with data
     * 
     * @param resultCode from Activity Constant
     */
    public void finish(int resultCode, Intent data) {
        // The result must be set before finish(); a result set after finishing does not reach the
        // caller.
        setResult(resultCode, data);
        finish();
    }

}
