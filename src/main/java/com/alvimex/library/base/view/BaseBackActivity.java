/*
 * Activity base that wraps a subclass body layout in a shared frame with a toolbar back arrow and
 * swipe-to-go-back. All of this setup happens inside getLayoutId, which BaseActivity.onCreate
 * calls before initViews. The body views and the action bar therefore exist when the subclass init
 * methods run. The home arrow finishes the activity, and setTitle(int) writes to the support
 * action bar.
 */
package com.alvimex.library.base.view;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.r0adkll.slidr.Slidr;
import com.alvimex.library.R;
import com.alvimex.library.util.Utils;
import com.alvimex.library.util.UtilsBar;

/**
 * 带返回按钮的Activity基类
 */
public abstract class BaseBackActivity extends BaseActivity {
    /**
     * Body layout placed inside the container view; zero or a negative value leaves the container
     * empty.
     */
    public abstract int getBodyLayoutId();

    /**
     * Builds the content view itself: activity_back, swipe-back, body, toolbar and status bar.
     * Returning -1 makes BaseActivity skip both inflating and the missing-layout toast, so rootView
     * stays null.
     */
    @Override
    public int getLayoutId() {
        super.setContentView(R.layout.activity_back);
        Slidr.attach(this);
        //上面是支持滑动返回
        //添加要加载的布局
        FrameLayout containerView = (FrameLayout) findViewById(R.id.drawerContainerView);
        int layoutId = getBodyLayoutId();
        if (layoutId > 0) {
            LayoutInflater.from(this).inflate(layoutId, containerView);
        }
        //find view
        Toolbar baseBackToolbar = (Toolbar) findViewById(R.id.baseBackToolbar);
        //init
        setSupportActionBar(baseBackToolbar);
        // getSupportActionBar returns the toolbar installed on the line above, which is why this
        // call follows setSupportActionBar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//显示回退的箭头
        UtilsBar.setStatusBarColor(this, ContextCompat.getColor(Utils.getContext(), R.color.lightgray));
        UtilsBar.fitStatusBar(findViewById(R.id.backRootLayout));
        return -1;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The activity is finished, and the item is still passed to the superclass, whose result
        // is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setTitle(int titleId) {
        // Works only after getLayoutId has installed the toolbar as the action bar during
        // onCreate.
        getSupportActionBar().setTitle(getString(titleId));
    }

}
