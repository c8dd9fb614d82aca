/*
 * Long-press callback; its boolean result is reported as whether the press was handled.
 */
package com.alvimex.library.base.views.rv.listener;

import android.view.View;

public interface OnItemLongClickListener {

    boolean onItemLongClick(View itemView, int position);
}
