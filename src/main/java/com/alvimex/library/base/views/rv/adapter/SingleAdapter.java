/*
 * Adapter for a single row layout: getLayoutId ignores the view type and always returns the layout
 * given to the constructor.
 */
package com.alvimex.library.base.views.rv.adapter;

/**
 * 单Type adapter
 */
public abstract class SingleAdapter<M> extends BaseAdapter<M> {

    private int layoutId;

    protected SingleAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return layoutId;
    }
}
