/*
 * Callback for a row tap, given the tapped view and the row's data index.
 */
package com.alvimex.library.base.views.rv.listener;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View itemView, int position);
}
