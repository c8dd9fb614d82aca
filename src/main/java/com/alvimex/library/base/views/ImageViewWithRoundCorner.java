/*
 * An image view that clips its drawing to a rounded rectangle. onLayout records the view size, and
 * onDraw uses it to build a path with a quadratic curve at each corner, clipping the canvas before
 * the image is drawn. initAttributes sets the radius to 6dp, and below API 18 it switches to a
 * software layer, since clipPath is not hardware accelerated there.
 */
package com.alvimex.library.base.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.alvimex.library.util.UtilsSize;

/**
 * 带圆角的ImageView
 */
public class ImageViewWithRoundCorner extends AppCompatImageView {

    float viewWidth;
    float viewHeight;
    /**
     * The starting value of 12 is always replaced by the 6dp value in initAttributes.
     */
    int cornerRadius = 12;

    public ImageViewWithRoundCorner(Context context) {
        // The constructors chain, so initAttributes runs up to three times; it only sets the same
        // values again.
        this(context, null);
        initAttributes(context, null);
    }

    public ImageViewWithRoundCorner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttributes(context, attrs);
    }

    public ImageViewWithRoundCorner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        cornerRadius = UtilsSize.dp2px(6.0F);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clipping is skipped until the view is at least one radius wide and more than one radius
        // high; for example, before the first layout both sizes are 0.
        if (viewWidth >= cornerRadius && viewHeight > cornerRadius) {
            Path path = new Path();
            path.moveTo(cornerRadius, 0);
            path.lineTo(viewWidth - cornerRadius, 0);
            // Each corner curves through the corner point as control. For example, with width 100
            // and radius 18, the curve runs from (82,0) via (100,0) to (100,18).
            path.quadTo(viewWidth, 0, viewWidth, cornerRadius);
            path.lineTo(viewWidth, viewHeight - cornerRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - cornerRadius, viewHeight);
            path.lineTo(cornerRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - cornerRadius);
            path.lineTo(0, cornerRadius);
            path.quadTo(0, 0, cornerRadius, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached for onDraw, which builds the clip path from these values.
        viewWidth = getWidth();
        viewHeight = getHeight();

    }
}
