/*
 * A radio button that can be unchecked by clicking it again. It registers itself as its own click
 * listener, keeps any outside listener in clickListener, and calls that listener after its own
 * toggling. isChecked and checkedId record whether this button was last checked by a click.
 */
package com.alvimex.library.base.views;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class MyCancelableRadioButton extends AppCompatRadioButton implements View.OnClickListener {
    private int checkedId = 0;

    private OnClickListener clickListener;
    private boolean isChecked = false;

    public MyCancelableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (v instanceof RadioButton) {
            // A second click on the same button clears the parent RadioGroup, or the button alone
            // when it has no group.
            if (this.isChecked && checkedId == ((RadioButton)v).getId()) {
                checkedId = 0;
                isChecked = false;
                if (((RadioButton)v).getParent () instanceof RadioGroup) {
                    ((RadioGroup)((RadioButton)v).getParent ()).clearCheck();
                } else {
                    ((RadioButton)v).setChecked(false);
                }
            }else {
                checkedId = ((RadioButton)v).getId();
                isChecked = true;
            }
        }

        if (clickListener != null) {
            clickListener.onClick(this);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
        super.setOnClickListener(this);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Resets the flag when code or a group unchecks this button, so that the next click checks
        // it instead of clearing it.
        if (!checked) {
            isChecked = false;
        }
    }

}
