/*
 * Draws five stars and turns touches into a whole-number rating. onTouchEvent maps the x of a
 * press or drag to a star index, stores it in rating and asks for a redraw. onDraw then paints the
 * stars up to rating in red and the rest in grey, building each one with drawStar on a single
 * reused Path.
 */
package com.dordetra.yunyizhong.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars for an evaluation: touching the n-th star sets the rating to n (at least 1)
 * and tells the listener. Starts at one star.
 */
public class RatingBar extends View {

    private static final int STARS = 5;

    public interface OnRatingChangeListener {
        void onRatingChanged(float ratingCount);
    }

    private final Paint onPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint offPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    /**
     * Only whole numbers from 1 to 5 are stored, though the value is a float to match the
     * listener.
     */
    private float rating = 1f;
    private OnRatingChangeListener listener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        onPaint.setColor(Color.parseColor("#F22C2C"));
        offPaint.setColor(Color.parseColor("#DDDDDD"));
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 24dp per star, so 120dp by 24dp in all (at density 2, 240 by 48 px);
        // resolveSize lets the parent's exact or at-most size win.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STARS, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            float cell = getWidth() / (float) STARS;
            // Worked example: a width of 500 gives cells of 100, and x 250 gives 2 + 1 = 3 stars.
            // The clamp keeps a touch left of the view at 1 and one past the right edge at 5.
            float touched = Math.max(1, Math.min(STARS, (int) (event.getX() / cell) + 1));
            // The redraw and the listener run only on a change, so dragging within one star does
            // not repeat the callback.
            if (touched != rating) {
                rating = touched;
                invalidate();
                if (listener != null) {
                    listener.onRatingChanged(rating);
                }
            }
            // Returning true for the press keeps the following move events coming to this view.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) STARS;
        // 0.45 of the smaller of cell width and height leaves a margin, so neighbouring stars
        // don't touch.
        float radius = Math.min(cell, getHeight()) * 0.45f;
        for (int i = 0; i < STARS; i++) {
            // rating is whole, so i < rating lights exactly rating stars: a rating of 3 lights i 0
            // to 2.
            drawStar(canvas, cell * i + cell / 2, getHeight() / 2f, radius, i < rating ? onPaint : offPaint);
        }
    }

    private void drawStar(Canvas canvas, float cx, float cy, float radius, Paint paint) {
        star.reset();
        for (int p = 0; p < 10; p++) {
            // Ten points 36 degrees apart, starting at -90 degrees, so the first outer tip points
            // straight up, since screen y grows downward.
            double angle = Math.PI / 5 * p - Math.PI / 2;
            // Even points are the outer tips and odd ones the inner corners at 0.4 of the radius,
            // which gives the star its shape.
            float r = p % 2 == 0 ? radius : radius * 0.4f;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (p == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
        canvas.drawPath(star, paint);
    }
}
