/*
 * Fragment base that calls lazyLoad at most once, the first time the fragment is visible and has
 * its views. Both initEvents, which runs in onActivityCreated, and setUserVisibleHint, which first
 * checks getView, try the load, and mHasLoadedOnce blocks any repeat.
 */
package com.alvimex.library.base.view;

/**
 * 懒加载Fragment基类
 */
public abstract class BaseLazyFragment extends BaseFragment {

    /**
     * 控制Fragment是否初次加载
     */
    private boolean mHasLoadedOnce = false;

    /**
     * 懒加载实现方法，完成懒加载数据的获取，及可见性、可用性状态判断
     */
    public abstract void lazyLoad();

    @Override
    public void initEvents() {
        //此时可得到Activity
        if (super.getUserVisibleHint() && !mHasLoadedOnce) {
            lazyLoad();
            mHasLoadedOnce = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //fragment可见，且之前没有被初始化过，则进行lazyLoad
        if (isVisibleToUser && !mHasLoadedOnce && getView() != null) {
            lazyLoad();
            mHasLoadedOnce = true;
        }
    }
}
