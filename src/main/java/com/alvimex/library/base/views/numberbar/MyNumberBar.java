package com.alvimex.library.base.views.numberbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量选择器： "-" [数量] "+"
 * <p>
 * The number always stays within [min, max]. The default range is 0 to Integer.MAX_VALUE and the
 * default number is 1. Only taps on "-" and "+" notify the listener; setNumber, setMin and setMax
 * change the number silently, so a recycled row can be rebound without reporting a change.
 */
public class MyNumberBar extends LinearLayout implements View.OnClickListener {

    private TextView tvMinus;
    private TextView tvNumber;
    private TextView tvPlus;

    private int number = 1;
    private int min = 0;
    private int max = Integer.MAX_VALUE;

    private OnNumberChangedListener onNumberChanged;

    public MyNumberBar(Context context) {
        super(context);
        init(context);
    }

    public MyNumberBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyNumberBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Builds the three children in code: two square buttons around the number.
     */
    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int buttonSize = dp(28);

        tvMinus = createText(context, "-");
        addView(tvMinus, new LayoutParams(buttonSize, buttonSize));

        tvNumber = createText(context, String.valueOf(number));
        tvNumber.setMinWidth(dp(40));
        addView(tvNumber, new LayoutParams(LayoutParams.WRAP_CONTENT, buttonSize));

        tvPlus = createText(context, "+");
        addView(tvPlus, new LayoutParams(buttonSize, buttonSize));

        tvMinus.setOnClickListener(this);
        tvPlus.setOnClickListener(this);
    }

    private TextView createText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setPadding(dp(4), 0, dp(4), 0);
        textView.setText(text);
        return textView;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        int step = v == tvPlus ? 1 : -1;
        int oldValue = number;
        // At a limit the tap changes nothing and nothing is reported.
        applyNumber(number + step);
        if (number != oldValue && onNumberChanged != null) {
            onNumberChanged.onNumberChanged(number, oldValue);
        }
    }

    public int getNumber() {
        return number;
    }

    /**
     * Sets the number, clamped to [min, max]. The listener is not called.
     */
    public void setNumber(int number) {
        applyNumber(number);
    }

    /**
     * Sets the upper limit and pulls the number down to it when needed.
     */
    public void setMax(int max) {
        this.max = max;
        applyNumber(number);
    }

    /**
     * Sets the lower limit and raises the number to it when needed.
     */
    public void setMin(int min) {
        this.min = min;
        applyNumber(number);
    }

    public void setOnNumberChanged(OnNumberChangedListener onNumberChanged) {
        this.onNumberChanged = onNumberChanged;
    }

    private void applyNumber(int value) {
        number = Math.max(min, Math.min(max, value));
        tvNumber.setText(String.valueOf(number));
    }

    /**
     * Called after a tap on "-" or "+" changed the number.
     */
    public interface OnNumberChangedListener {
        /**
         * @param value    the new number
         * @param oldValue the number before the tap
         */
        void onNumberChanged(int value, int oldValue);
    }
}
