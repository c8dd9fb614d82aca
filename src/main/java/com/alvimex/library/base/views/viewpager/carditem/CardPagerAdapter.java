/*
 * Abstract PagerAdapter that inflates one layout per item and lets the subclass fill it through
 * bindView. It keeps each page's CardView in a list that runs parallel to the items, so a shadow
 * transformer can reach the card by position. addItem appends to both lists together, which keeps
 * their indexes aligned. instantiateItem fills the card slot and destroyItem sets it back to null.
 */
package com.alvimex.library.base.views.viewpager.carditem;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class CardPagerAdapter<T extends CardItem> extends PagerAdapter implements CardAdapter {

    private List<T> items;//对象集合
    private float baseElevation;//基础阴影高度
    private List<CardView> cardViews;//缓存CardView
    private int layoutResId;//根元素布局
    private int cardViewResId;//CardView的资源ID

    public CardPagerAdapter(int layoutResId, int cardViewResId) {
        items = new ArrayList<>();
        cardViews = new ArrayList<>();
        this.layoutResId = layoutResId;
        this.cardViewResId = cardViewResId;
    }

    public void addItem(T item){
        // The null placeholder keeps cardViews as long as items, so the set() call in
        // instantiateItem has a slot to write to.
        cardViews.add(null);
        items.add(item);
    }

    public CardView getCardView(int position){
        return cardViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
        // Null marks the page as gone; getCardViewAt returns null until the page is instantiated
        // again.
        cardViews.set(position, null);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(layoutResId, container, false);
        container.addView(view);
        bindView(items.get(position), view);
        CardView cardView = (CardView) view.findViewById(cardViewResId);

        // Zero means the value hasn't been read yet, so the first inflated card's elevation
        // becomes the base for every page.
        if (baseElevation == 0) {
            baseElevation = cardView.getCardElevation();
        }

        // A base of 2 gives a maximum of 12, which leaves room for the sixfold lift applied while
        // scrolling.
        cardView.setMaxCardElevation(baseElevation * 6.0F);
        cardViews.set(position, cardView);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public float getBaseElevation() {
        return baseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return cardViews.get(position);
    }

    public abstract void bindView(T item, View view);
}
