/*
 * Base activity that runs a fixed startup order and shares click debouncing with its subclasses.
 * onCreate first adds the activity to the shared SuperAppInstance.activities collection. It then
 * inflates getLayoutId and calls initViews, initEvents, initData with the intent extras, and
 * initAfterViews, in that order. onDestroy removes the activity from the collection and hides the
 * soft keyboard. Clicks reach onWidgetClick only when UtilsAntiShake.isValidClick accepts them,
 * and a back press reaches the framework only when isBackEnabled returns true.
 */
package com.alvimex.library.base.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.alvimex.library.base.app.needextends.SuperAppInstance;
import com.alvimex.library.util.UtilsAntiShake;
import com.alvimex.library.util.UtilsKeyboard;
import com.alvimex.library.util.UtilsToast;

/**
 * Activity基类
 *
 * 主要功能：
 * 1. 统一管理Activity生命周期
 * 2. 处理防抖点击事件
 * 3. 自动管理Activity栈
 * 4. 提供统一的初始化流程
 * 5. 自动管理软键盘
 *
 * 使用方式：
 * public class MainActivity extends BaseActivity {
 *     @Override
 *     public int getLayoutId() {
 *         return R.layout.activity_main;
 *     }
 *
 *     @Override
 *     public void initViews(Bundle savedInstanceState, View rootView) {
 *         // 初始化View
 *     }
 *
 *     @Override
 *     public void onWidgetClick(View view) {
 *         // 处理点击事件
 *     }
 * }
 *
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Inflated root of getLayoutId; it stays null when the id is zero or negative, and initViews
     * receives it either way.
     */
    protected View rootView;

    @Override
    public void onBackPressed() {
        // Returning false swallows the back press, so the activity is not finished.
        if (isBackEnabled()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Subclasses register this activity as a view's click listener; only clicks accepted by
        // the debounce check are forwarded.
        if (UtilsAntiShake.isValidClick(v)) {
            onWidgetClick(v);
        }
    }

    /**
     * 获取布局ID
     */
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
     * 初始化视图后的操作
     */
    public abstract void initAfterViews();

    /**
     * 是否允许返回事件
     */
    public abstract boolean isBackEnabled();

    /**
     * 处理视图点击事件
     */
    public abstract void onWidgetClick(View view);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 保存当前Activity到栈中
        SuperAppInstance.activities.add(this);

        super.onCreate(savedInstanceState);

        // 设置布局
        int layoutId = getLayoutId();
        // A positive id is inflated and set as the content. Zero shows a toast naming the class. A
        // negative id does nothing here, which lets BaseBackActivity and BaseDrawerActivity build
        // the content inside getLayoutId themselves.
        if (layoutId > 0) {
            rootView = LayoutInflater.from(this).inflate(layoutId, null);
            setContentView(rootView);
        } else if (layoutId == 0) {
            UtilsToast.show("请给页面 " + this.getClass().getSimpleName() + " 设置RootLayout!");
        }

        // 初始化view
        initViews(savedInstanceState, rootView);

        // 初始化事件
        initEvents();

        // 初始化数据
        initData(getIntent().getExtras());

        // 初始化后续操作
        initAfterViews();
    }

    @Override
    protected void onDestroy() {
        // 从栈中移除当前Activity
        SuperAppInstance.activities.remove(this);

        // 隐藏软键盘
        UtilsKeyboard.hideSoftInput(this);

        super.onDestroy();
    }
}
