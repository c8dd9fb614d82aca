package com.alvimex.library.base.views.rv;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * View holder of {@link com.alvimex.library.base.views.rv.adapter.BaseAdapter}: a plain holder of
 * the row view.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
