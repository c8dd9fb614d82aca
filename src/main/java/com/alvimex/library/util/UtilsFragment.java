/*
 * Switches which Fragment is visible in one container, hiding the current one and adding or
 * showing the next in a single transaction. One instance exists per container id in a static map,
 * and each instance remembers its current Fragment between calls.
 */
package com.alvimex.library.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment的工具类，用于切换Fragment
 */
public class UtilsFragment {
    private Fragment currentFragment;
    private int containerId;

    // 每个容器id对应一个实例
    static Map<Integer, UtilsFragment> instances = new HashMap<>();

    public static UtilsFragment getInstance(int containerId) {
        if (instances.get(containerId) == null) {
            UtilsFragment utilsFragment = new UtilsFragment();
            utilsFragment.containerId = containerId;
            instances.put(containerId, utilsFragment);
        }
        return instances.get(containerId);
    }

    /**
     * Registers a fragment already on screen so the first switchTo hides it.
     */
    public void setCurrentFragment(Fragment fragment) {
        this.currentFragment = fragment;
    }

    public void switchTo(FragmentActivity activity, Fragment to) {
        if (to == currentFragment) {
            return;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (!to.isAdded()) {
            // A first-time fragment is added under its class name as tag; later calls find it
            // added and only show it.
            transaction.add(containerId, to, to.getClass().getName());    // 隐藏当前的fragment，add下一个到Activity中
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
        } else {
            transaction.show(to);  // 隐藏当前的fragment，显示下一个
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
        }
        currentFragment = to;
        // Commits even after the Activity state is saved, where commit would throw
        // IllegalStateException, but the change may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
