package com.alvimex.library.base.views.address.selector.wheelview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Text adapter of a {@link com.alvimex.library.base.views.address.selector.wheelview.WheelView}.
 * Each row is inflated from the item layout and shows {@link #getItemText(int)} in its text view.
 * The row given as current item at construction gets the text size maxsize, all others minsize
 * (both in sp). Every text view the adapter has filled is kept in {@link #getItemViews()}, so the
 * caller can restyle the rows later.
 */
public abstract class AbstractWheelTextAdapter1 {

    protected Context context;

    protected LayoutInflater inflater;

    /** Layout of one row. */
    protected int itemResourceId;

    /** Id of the text view inside the row; 0 means the row itself is the text view. */
    protected int itemTextResourceId;

    private final int currentItem;
    private final int maxsize;
    private final int minsize;

    private final ArrayList<View> itemViews = new ArrayList<>();

    protected AbstractWheelTextAdapter1(Context context, int itemResource, int itemTextResource,
                                        int currentItem, int maxsize, int minsize) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentItem = currentItem;
        this.maxsize = maxsize;
        this.minsize = minsize;
    }

    /**
     * Number of rows.
     */
    public abstract int getItemsCount();

    /**
     * Text of the row at index.
     */
    protected abstract CharSequence getItemText(int index);

    /**
     * Returns the row view of index, reusing convertView when given.
     */
    public View getItem(int index, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(itemResourceId, parent, false);
        TextView textView = (TextView) (itemTextResourceId == 0 ? view : view.findViewById(itemTextResourceId));
        textView.setText(getItemText(index));
        textView.setTextSize(index == currentItem ? maxsize : minsize);
        if (!itemViews.contains(textView)) {
            itemViews.add(textView);
        }
        return view;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /**
     * The text views of all rows created so far (shown or waiting for reuse).
     */
    public ArrayList<View> getItemViews() {
        return itemViews;
    }
}
