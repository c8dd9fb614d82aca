/*
 * Gives a card pager's shadow effect the base elevation, the page count and each position's
 * CardView.
 */
package com.alvimex.library.base.views.viewpager.carditem;

import android.support.v7.widget.CardView;

public interface CardAdapter {
    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
