package com.alvimex.library.base.mvp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment base of the MVP screens.
 *
 * onCreateView: the view of createView() is bound by ButterKnife, the presenter is created once,
 * then the init hooks initViews and initView run (a fragment overrides one of them). The bindings
 * are released with the view; the presenter lets go of the fragment in onDestroy.
 */
public abstract class BaseMVPFragment<V, I extends IView, P extends BasePresenter<V, I>> extends Fragment {

    private P presenter;
    private Unbinder unbinder;

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract P createPresenter();

    protected void initViews(View contentView, Bundle savedInstanceState) {
    }

    protected void initView(View contentView, Bundle savedInstanceState) {
    }

    protected void handleMessage(EventBusMessage message) {
    }

    protected void handleMessage2(EventBusMessage message) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        if (presenter == null) {
            presenter = createPresenter();
        }
        initViews(view, savedInstanceState);
        initView(view, savedInstanceState);
        return view;
    }

    protected P getPresenter() {
        return presenter;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
    }
}
