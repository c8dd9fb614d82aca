package com.alvimex.library.base.views.rv.adapter;

/**
 * 单Type adapter
 */
public abstract class SingleAdapter<M> extends BaseAdapter<M> {

    private int layoutId;

    /**
     * Every view type maps to the same layout, whatever viewType is passed.
     */
    @Override
    protected int getLayoutId(int viewType) {
        return layoutId;
    }
}
