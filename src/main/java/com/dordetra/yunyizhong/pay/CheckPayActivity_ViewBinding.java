/*
 * Connects the cancel icon in the CheckPayActivity layout to onViewClicked, and removes that link
 * on unbind.
 */
package com.dordetra.yunyizhong.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordetra.yunyizhong.R;

public class CheckPayActivity_ViewBinding implements Unbinder {
    private CheckPayActivity target;

    private View viewCancel;

    @UiThread
    public CheckPayActivity_ViewBinding(final CheckPayActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks the icon; the description string names the method in that
        // error.
        view = Utils.findRequiredView(source, R.id.ivCancel_Popup, "method 'onViewClicked'");
        viewCancel = view;
        // The debouncing listener guards against a quick double tap finishing the screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because target is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        viewCancel.setOnClickListener(null);
        viewCancel = null;


    }
}
