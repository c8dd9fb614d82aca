package com.alvimex.library.base.views.viewpager.carditem;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

/**
 * Raises, and optionally enlarges, the card being left and the card being approached, in
 * proportion to swipe progress.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private ViewPager viewPager;
    private CardAdapter adapter;
    private float lastOffset;

    private boolean scaled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        this.adapter = adapter;
    }

    public void setScaled(boolean scaled) {
        //如果有被放大，现在取消
        if (this.scaled && !scaled) {
            CardView layout = adapter.getCardViewAt(viewPager.getCurrentItem());
            if (layout != null) {
                layout.animate().scaleY(1);
                layout.animate().scaleX(1);
            }
            //上一次没有被放大，这一次被放大了
        } else if (!this.scaled && scaled) {
            CardView layout = adapter.getCardViewAt(viewPager.getCurrentItem());
            if (layout != null) {
                layout.animate().scaleY(1.1f);
                layout.animate().scaleX(1.1f);
            }
        }

        this.scaled = scaled;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float baseElevation = adapter.getBaseElevation();
        int currentPosition;
        int nextPosition;
        float realOffset;
        // Direction comes from comparing with the previous offset. lastOffset starts at 0, so the
        // first callback counts as going right.
        boolean goingLeft = lastOffset > positionOffset;

        // If we're going backwards, onPageScrolled receives the last position
        // instead of the current one
        if (goingLeft) {
            currentPosition = position + 1;
            nextPosition = position;
            realOffset = 1 - positionOffset;
        } else {
            realOffset = positionOffset;
            currentPosition = position;
            nextPosition = position + 1;
        }

        // Make sure we're not accessing outside bounds
        if (nextPosition > adapter.getCount() - 1 || currentPosition > adapter.getCount() - 1) return;
        // Animation is calculated between the current page and the neighbouring one,
        // both for the current view and the other view.
        // That's why we have the check above
        CardView currentCard = adapter.getCardViewAt(currentPosition);
        // To achieve the raise/lower effect, we just use a linear scale in the
        // current and next fragment.
        if (currentCard != null) {
            if (scaled) {
                // Scale runs from 1.1 with the page fully shown down to 1.0 when fully left. For
                // example, realOffset 0.5 gives 1.05.
                double scale = 1 + 0.1 * (1 - realOffset);
                currentCard.setScaleX((float) scale);
                currentCard.setScaleY((float) scale);
            }
            // Elevation runs from 6 × base down to base. For example, base 2 and realOffset 0.25
            // give 2·5·0.75 + 2 = 9.5.
            currentCard.setCardElevation(baseElevation * 5 * (1 - realOffset) + baseElevation);
        }
        CardView nextCard = adapter.getCardViewAt(nextPosition);
        if (nextCard != null) {
            if (scaled) {
                double scale = 1 + 0.1 * (realOffset);
                nextCard.setScaleX((float) scale);
                nextCard.setScaleY((float) scale);
            }
            // Mirror of the current card: base at realOffset 0, rising to 6 × base at 1.
            nextCard.setCardElevation(baseElevation + 5 * baseElevation * realOffset);
        }
        // Record the raw offset, not realOffset, since the next direction check compares raw
        // values.
        lastOffset = positionOffset;
    }
    @Override
    public void onPageSelected(int position) { }
    @Override
    public void onPageScrollStateChanged(int state) { }
    @Override
    public void transformPage(View page, float position) { } //继承后空实现
}
