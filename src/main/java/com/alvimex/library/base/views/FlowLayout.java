/*
 * ViewGroup that places its children left to right and wraps to a new row when the next child
 * would pass the right edge. onMeasure measures every child, then layoutFlow computes each child's
 * rectangle, stores it as the child's tag and returns the total width and height. onLayout reads
 * those tags back, so it depends on a measure pass over the current children. Child margins count
 * toward spacing, and children without margin params get margin params in their place.
 */
package com.alvimex.library.base.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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

        // Children are placed in index order, and a row's height is its tallest child including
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
                // The new row's height starts at this child's height, and the max below keeps it.
                maxLineHeight = childMarginHeight;
                isSingleLine = false;
            }

            //4.取最大行高，作为行高
            maxLineHeight = Math.max(maxLineHeight, childMarginHeight);

            //6.更新值
            rowRight = rowRight + childMarginWidth;

            //子View的位置保存在tag中，供onLayout使用
            Rect childRect = new Rect();
            // The rect excludes margins. After a child of width 70 with left and right margins of
            // 5, rowRight is 190, so left = 190 - 80 + 5 = 115 and right = 190 - 5 = 185.
            childRect.set(rowRight - childMarginWidth + childLayoutParams.leftMargin,
                    childLayoutParams.topMargin + rowTop,
                    rowRight - childLayoutParams.rightMargin,
                    childMarginHeight + rowTop - childLayoutParams.bottomMargin
            );
            childView.setTag(childRect);
        }

        Map<String, Integer> map = new HashMap<>();
        // A single row reports rowRight, which includes the left padding but not the right
        // padding. Any wrap reports the full allowMaxWidth.
        if (isSingleLine) {
            //单行模式
            map.put("allChildWidth", rowRight);
        } else {
            //多行模式(只要是多行，宽度即为最大宽度)
            map.put("allChildWidth", allowMaxWidth);
        }
        // Top padding plus the stacked row heights plus bottom padding; with no children this is
        // only the vertical padding.
        map.put("allChildHeight", rowTop + maxLineHeight + getPaddingBottom());


        return map;
    }

    /**
     * 重新设置布局位置
     *
     * @param changed 是否 重新绘制
     * @param l       自身 左
     * @param t       自身 上
     * @param r       自身 右
     * @param b       自身 下
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0, len = getChildCount(); i < len; i++) {
            View childView = getChildAt(i);
            // Each tag is the Rect that layoutFlow wrote during the last measure pass, so this
            // view uses its children's tags for layout.
            Rect childRect = (Rect) getChildAt(i).getTag();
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

        // Children must be measured before layoutFlow reads their measured sizes.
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

        if (widthMode == MeasureSpec.EXACTLY) {
            // EXACTLY keeps the parent's size whether the rows need less or more.
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            //AT_MOST 检测出子View的宽度
            width = map.get("allChildWidth");
        }

        // An UNSPECIFIED height uses the children's height, as AT_MOST does.
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            //AT_MOST 检测出子View的高度
            height = map.get("allChildHeight");
        }
        setMeasuredDimension(width, height);
    }
}
