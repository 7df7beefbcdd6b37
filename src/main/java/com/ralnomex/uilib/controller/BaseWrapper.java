package com.ralnomex.uilib.controller;

import android.view.View;

/**
 * Base Wrapper class
 */
public class BaseWrapper {
    /**
     * This holds the View passed at construction; subclasses reach it only through getBase().
     */
    private View m_base;

    /**
     * Construct the wrapper with the {@link View} to wrap
     * 
     * @param base {@link View}
     */
    protected BaseWrapper(View base) {
        m_base = base;
    }

    /**
     * Get the wrapped {@link View}
     * 
     * @return {@link View}
     */
    public final View getBase() {
        return m_base;
    }
}
