/*
 * Fragment base that splits the lifecycle into fixed initialization hooks and keeps its hidden
 * state across recreation. onCreateView inflates getLayoutId into rootView. onViewCreated then
 * passes the arguments to initData, and onActivityCreated calls initViews and initEvents, so
 * initData runs before initViews. onSaveInstanceState writes the hidden flag, and onCreate replays
 * it as a hide or show transaction. Clicks pass the same debounce check as the activity base
 * before reaching onViewClick.
 */
package com.alvimex.library.base.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvimex.library.util.UtilsAntiShake;
import com.alvimex.library.util.UtilsToast;

/**
 * Fragment基类
 *
 * 主要功能：
 * 1. 统一管理Fragment生命周期
 * 2. 处理防抖点击事件
 * 3. 自动管理Fragment的显示/隐藏状态
 * 4. 提供统一的初始化流程
 * 5. 处理Fragment的状态保存和恢复
 *
 * 使用方式：
 * public class MainFragment extends BaseFragment {
 *     @Override
 *     public int getLayoutId() {
 *         return R.layout.fragment_main;
 *     }
 *
 *     @Override
 *     public void initViews(Bundle savedInstanceState, View rootView) {
 *         // 初始化View
 *     }
 *
 *     @Override
 *     public void onViewClick(View view) {
 *         // 处理点击事件
 *     }
 * }
 *
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    //Fragment根布局
    protected View rootView;

    //LayoutInflater
    protected LayoutInflater layoutInflater;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // rootView is the view built in onCreateView, or null when getLayoutId was not positive.
        initViews(savedInstanceState, rootView);
        initEvents();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Activity activity = (Activity) context;
    }

    @Override
    public void onClick(View v) {
        // Only clicks accepted by UtilsAntiShake.isValidClick reach onViewClick.
        if (UtilsAntiShake.isValidClick(v)) {
            onViewClick(v);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a recreated fragment carries the saved flag; a new instance skips this block.
        if (savedInstanceState != null) {

            boolean isHidden = savedInstanceState.getBoolean("STATE_SAVE_IS_HIDDEN");

            // commitAllowingStateLoss avoids the exception that commit throws when the manager's
            // state has already been saved.
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isHidden) {
                ft.hide(this).commitAllowingStateLoss();
            } else {
                ft.show(this).commitAllowingStateLoss();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept so subclasses can inflate further views with the same inflater.
        layoutInflater = inflater;
        getLayoutId();
        // getLayoutId is called several times here, so it must return the same value on each call.
        // The view is inflated without a parent and attached by the framework after it is
        // returned.
        if (getLayoutId() > 0) {
            rootView = layoutInflater.inflate(getLayoutId(), null);
        } else if (getLayoutId() == 0) {
            UtilsToast.show("请给页面 " + this.getClass().getSimpleName() + " 设置RootLayout!");
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * When rootView is non-null, it must be attached to a parent.
     */
    @Override
    public void onDestroyView() {
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onCreate.
        outState.putBoolean("STATE_SAVE_IS_HIDDEN", isHidden());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData receives getArguments() here, like the extras passed by the activity base.
        initData(getArguments());
    }

    public abstract int getLayoutId();

    /**
     * 初始化视图
     */
    public abstract void initViews(Bundle savedInstanceState, View rootView);

    /**
     * 初始化组件事件
     */
    public abstract void initEvents();

    /**
     * 初始化数据
     */
    public abstract void initData(Bundle arguments);

    /**
     * 点击事件抽象方法
     */
    public abstract void onViewClick(View view);

}
