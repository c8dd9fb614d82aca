/*
 * Flow layout of text items in which at most one item is selected at a time. setItems rebuilds the
 * children: selectable items come first through addItemView, each with a click listener that
 * selects its own index. Struck-through unavailable items follow, added to the same textViews list
 * but without a click listener. setSelectedIndex restores the previous item, disables and recolors
 * the new one, then notifies the listener. Measuring and layout use the same tag-stored rectangle
 * scheme as FlowLayout.
 */
package com.alvimex.library.base.views;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvimex.library.util.UtilsSize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 流式布局 可单选
 */
public class FlowLayoutSingleMode extends ViewGroup {
    /**
     * Kept in step with the child views in add order, so a list index equals the child index;
     * unavailable items sit after the selectable ones.
     */
    private List<TextView> textViews = new ArrayList<>();
    /**
     * -1 means nothing is selected; setItems resets it before adding new items.
     */
    private int selectedIndex = -1;
    /**
     * Color resource ids; a value of zero or less leaves the text color unchanged.
     */
    int  normalTextColor;
    int    selectedTextColor;
    /**
     * Notified from setSelectedIndex; set through setmListener.
     */
    private OnSelectChangedListener listener;

    /**
     * Compares the trimmed item text with the argument as given. An item "A " matches "A", but an
     * argument " A" matches nothing. Among duplicates the first index wins, and unavailable items
     * are searched too.
     */
    private int indexOfText(String text) {
        for (int i = 0; i < textViews.size(); i++) {
            String itemText = textViews.get(i).getText().toString().trim();
            if (itemText.equals(text)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * selectBg, selectColor, itemColor, unActiveColor and unActiveBackground are resource ids.
     * selectedIndex is applied while the items are added: when i reaches it, items 0..i already
     * exist, so setSelectedIndex accepts it and fires any listener that is already set.
     */
    public void setItems(Context context, List<String> items, List<String> itemsUnActive, int selectedIndex, int selectBg, int selectColor, int itemColor, int unActiveColor, int unActiveBackground) {
        selectedTextColor = selectColor;
        normalTextColor = itemColor;
        removeAllViews();
        textViews.clear();
        // Resetting first keeps the old index from being applied to a new item at the same
        // position.
        this.selectedIndex = -1;

        if (items != null && items.size() >= 1) {
            for (int i = 0; i < items.size(); i++) {
                addItemView(context, items.get(i), selectBg, itemColor, selectColor);
                // For 3 items, selectedIndex 2 selects the last item once i reaches 2; an index
                // outside 0..2 leaves nothing selected.
                if (selectedIndex >= 0 && selectedIndex < items.size()) {
                    if (i == selectedIndex) {
                        setSelectedIndex(selectedIndex);
                    }
                }
            }
        }

        //不可用 文字 不可选择
        if (itemsUnActive != null && itemsUnActive.size() >= 1) {
            // Unavailable items take their style from the unActive parameters and get no click
            // listener.
            for (int i = 0; i < itemsUnActive.size(); i++) {
                TextView textUnActive = new TextView(context);
                //小 5
                textUnActive.setTextSize(12);
                textUnActive.setText(itemsUnActive.get(i));
                // dp2px(3) is one unit. Margins come out as 3dp left, 6dp top, 3dp right and none
                // below, with text padding of 6dp horizontal and 3dp vertical.
                final int padding = UtilsSize.dp2px(3);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(padding, padding * 2, padding, 0);
                textUnActive.setLayoutParams(params);
                //text padding
                textUnActive.setPadding(padding * 2, padding, padding * 2, padding);
                //text color
                if (unActiveColor > 0) {
                    textUnActive.setTextColor(getResources().getColor(unActiveColor));
                }
                //中划线
                textUnActive.getPaint().setStrikeThruText(true);
                //text bg
                if (unActiveBackground >= 1) {
                    textUnActive.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), unActiveBackground, null));
                }
                addView(textUnActive);
                // Listed so that indexOfText and getSelectText see these items; they can only be
                // selected through setSelectedIndex or selectByText.
                textViews.add(textUnActive);
            }
        }
    }

    public int getSelectIndex() {
        return selectedIndex;
    }

    public String getSelectText() {
        // selectedIndex + 1 <= size is the same as selectedIndex < size.
        if (selectedIndex >= 0 && selectedIndex + 1 <= textViews.size()) {
            return textViews.get(selectedIndex).getText().toString();
        } else {
            return null;
        }
    }

    /**
     * 重新设置一次子View的位置
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions come from the Rect tags that layoutFlow wrote during onMeasure.
        for (int i = 0, len = getChildCount(); i < len; i++) {
            View childView = getChildAt(i);
            Rect childRect = ( Rect ) getChildAt(i).getTag();
            childView.layout(childRect.left, childRect.top, childRect.right, childRect.bottom);
        }
    }

    /**
     * 重新测量自己
     *
     * @param widthMeasureSpec  父亲的测量模式
     * @param heightMeasureSpec 父亲的测量模式
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first so layoutFlow can read their sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        //获取宽度模式、宽度、高度模式、高度
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        //1.测量子View 先用上自身的宽度减去右边距
        Map<String, Integer> map = layoutFlow(widthSize - getPaddingRight());

        //2.自身宽度、高度
        int width = 0;
        int height = 0;

        // EXACTLY keeps the parent's width; AT_MOST uses the width reported by layoutFlow.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            //AT_MOST 检测出子View的宽度
            width = map.get("allChildWidth");
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            //非EXACTLY 使用子View的高度
            height = map.get("allChildHeight");
        }
        setMeasuredDimension(width, height);
    }

    public FlowLayoutSingleMode(Context context) {
        super(context);
    }

    public FlowLayoutSingleMode(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayoutSingleMode(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Appends one selectable item with a left margin of 9dp, a top margin of 6dp and no right
     * margin. Text padding is 6dp horizontal and 3dp vertical. unselectColor is the normal text
     * color.
     */
    public void addItemView(Context context, String item, int selectBg, int unselectColor, int selectColor) {
        TextView text = new TextView(context);
        text.setText(item);
        text.setTextSize(12);//小 5
        final int padding = UtilsSize.dp2px(3);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(padding * 3, padding * 2, 0, 0);
        text.setLayoutParams(params);
        //text padding
        text.setPadding(padding * 2, padding, padding * 2, padding);

        //text color
        if (unselectColor > 0) {
            text.setTextColor(getResources().getColor(unselectColor));
        }
        //text bg
        if (selectBg >= 1) {
            text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), selectBg, null));
            text.setEnabled(true);
        }
        addView(text);
        textViews.add(text);

        // The click listener keeps the position the item had in textViews when it was added.
        final int index = textViews.size() - 1;
        text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedIndex(index);
            }
        });
    }

    /**
     * Re-enables and recolors the previous item first, then applies the new index if it is in
     * range; an out-of-range argument keeps the stored index. Once an item is selected, the
     * listener is called on every call, even when the index is unchanged.
     */
    public void setSelectedIndex(int selectedIndex) {
        if (this.selectedIndex >= 0) {

            if (textViews != null && textViews.size() - 1 >= this.selectedIndex) {
                TextView lastSelectItem = textViews.get(this.selectedIndex);
                lastSelectItem.setEnabled(true);
                if (normalTextColor > 0) {
                    lastSelectItem.setTextColor(getResources().getColor(normalTextColor));
                }
            }
        }

        // With 4 items the valid indexes are 0..3; calling with 2 stores 2, disables item 2 and
        // applies selectedTextColor.
        if (selectedIndex >= 0 && selectedIndex < textViews.size()) {
            this.selectedIndex = selectedIndex;
            TextView selectItem = textViews.get(this.selectedIndex);
            selectItem.setEnabled(false);
            if (selectedTextColor > 0) {
                selectItem.setTextColor(getResources().getColor(selectedTextColor));
            }
        }

        if (listener != null && this.selectedIndex >= 0) {
            // Reports the item's full text, not trimmed, together with its index.
            listener.onSelectChanged(textViews.get(this.selectedIndex).getText().toString(), this.selectedIndex);
        }
    }

    /**
     * Returns true only when indexOfText found a match; the listener then fires through
     * setSelectedIndex.
     */
    public boolean selectByText(String text) {
        int indexToSelect = indexOfText(text);
        if (indexToSelect >= 0) {
            setSelectedIndex(indexToSelect);
            return true;
        }
        return false;
    }

    /**
     * 流式布局主逻辑
     *
     * @param allowMaxWidth 最大宽度
     * @return 所有子View占用的宽度和高度
     */
    private Map<String, Integer> layoutFlow(int allowMaxWidth) {
        //当前行已占用到的横向位置
        int rowRight = getPaddingLeft();
        //当前行的顶部位置
        int rowTop = getPaddingTop();

        //初始化子View测量宽高
        int childMeasureWidth;
        int childMeasureHeight;

        //是否只有一行：发生换行后为false
        boolean isSingleLine = true;
        //行高
        int maxLineHeight = 0;
        int childMarginWidth;
        int childMarginHeight;

        // Children are placed in index order, and each row's height is its tallest child including
        // vertical margins.
        for (int i = 0, len = getChildCount(); i < len; i++) {
            View childView = getChildAt(i);
            childMeasureWidth = childView.getMeasuredWidth();
            childMeasureHeight = childView.getMeasuredHeight();

            //2.子View的LayoutParams不是MarginLayoutParams时，替换为MarginLayoutParams
            ViewGroup.MarginLayoutParams childLayoutParams;
            if (childView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                childLayoutParams = (ViewGroup.MarginLayoutParams) childView.getLayoutParams();
            } else {
                // The replacement copies width and height from the old params, with all margins
                // zero.
                childLayoutParams = new ViewGroup.MarginLayoutParams(childView.getLayoutParams());
                childView.setLayoutParams(childLayoutParams);
            }

            //3.得到包含外边距的宽、高
            childMarginWidth = childMeasureWidth + childLayoutParams.leftMargin + childLayoutParams.rightMargin;
            childMarginHeight = childMeasureHeight + childLayoutParams.topMargin + childLayoutParams.bottomMargin;

            //5.如果超过最大宽度，则换行
            if (rowRight + childMarginWidth > allowMaxWidth) {
                rowRight = getPaddingLeft();
                rowTop = rowTop + maxLineHeight;
                maxLineHeight = childMarginHeight;
                isSingleLine = false;
            }

            //4.取最大行高，作为行高
            maxLineHeight = Math.max(maxLineHeight, childMarginHeight);

            //6.更新值
            rowRight = rowRight + childMarginWidth;

            //子View的位置保存在tag中，供onLayout使用
            Rect childRect = new Rect();
            // The stored rect excludes margins, so each item's 9dp left margin shows as a gap
            // before the item.
            childRect.set(rowRight - childMarginWidth + childLayoutParams.leftMargin,
                    childLayoutParams.topMargin + rowTop,
                    rowRight - childLayoutParams.rightMargin,
                    childMarginHeight + rowTop - childLayoutParams.bottomMargin
            );
            childView.setTag(childRect);
        }

        Map<String, Integer> map = new HashMap<>();
        // A single row reports rowRight, which includes the left padding; any wrap reports the
        // full allowMaxWidth.
        if (isSingleLine) {
            //单行模式
            map.put("allChildWidth", rowRight);
        } else {
            //多行模式(只要是多行，宽度即为最大宽度)
            map.put("allChildWidth", allowMaxWidth);
        }
        // Top padding plus the stacked row heights plus bottom padding.
        map.put("allChildHeight", rowTop + maxLineHeight + getPaddingBottom());


        return map;
    }

    /**
     * Replaces any earlier listener; passing null stops notifications. It is not called for a
     * selection made before it was set.
     */
    public void setmListener(OnSelectChangedListener listener) {
        this.listener = listener;
    }

    public interface OnSelectChangedListener {
        void onSelectChanged(String selectItem, int selectIndex);
    }
}
