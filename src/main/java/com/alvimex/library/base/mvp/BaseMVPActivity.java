package com.alvimex.library.base.mvp;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.alvimex.library.base.app.needextends.SuperAppInstance;
import com.alvimex.library.util.UtilsBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity base of the MVP screens.
 *
 * onCreate: the activity joins SuperAppInstance.activities, sets the layout of getLayoutId() (or
 * getLayoutResId()), binds its ButterKnife views, creates the presenter, tints the status bar when
 * getStatusBarAlpha() is positive, then calls the init hooks initData, initView and initViews in
 * that order (a screen overrides one of them). onDestroy undoes it all.
 */
public abstract class BaseMVPActivity<V, I extends IView, P extends BasePresenter<V, I>> extends AppCompatActivity {

    /**
     * The root view of the layout.
     */
    protected View contentView;

    private P presenter;
    private Unbinder unbinder;

    protected abstract P createPresenter();

    protected int getLayoutId() {
        return 0;
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void handleMessage2(EventBusMessage message) {
    }

    protected void onEventBusMessage(EventBusMessage message) {
    }

    protected void onEventMessage(EventBusMessage message) {
    }

    /**
     * Alpha (0-255) of the dark tint over the status bar; 0 keeps the theme's status bar.
     */
    protected int getStatusBarAlpha() {
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SuperAppInstance.activities.add(this);

        int layoutId = getLayoutId() != 0 ? getLayoutId() : getLayoutResId();
        if (layoutId != 0) {
            setContentView(layoutId);
            contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        unbinder = ButterKnife.bind(this);
        presenter = createPresenter();

        if (getStatusBarAlpha() > 0) {
            UtilsBar.setStatusBarColor(this, Color.argb(getStatusBarAlpha(), 0, 0, 0));
        }

        initData(savedInstanceState);
        initView(savedInstanceState);
        initViews(savedInstanceState);
    }

    /**
     * The presenter, for the screen's own calls (e.g. getPresenter().loadData()).
     */
    public P getPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.detachView();
        }
        SuperAppInstance.activities.remove(this);
        super.onDestroy();
    }
}
