/*
 * Feeds a fixed list of fragments and titles to a pager. instantiateItem shows the fragment and
 * destroyItem hides it, without calling the base destroyItem, so pages stay in the fragment
 * manager and keep their state instead of being detached. HomeTabFragment pages are told of each
 * change through onTabShown and onTabHidden. Both transactions use commitAllowingStateLoss, so
 * they are committed even after the activity has saved its state.
 */
package com.dordetra.yunyizhong.home;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class MyPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;
    private FragmentManager fragmentManager;

    public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        if (fragment instanceof HomeTabFragment)
            ((HomeTabFragment) fragment).onTabShown();
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The fragment is taken from the list by position rather than from the object argument.
        Fragment fragment = fragments.get(position);
        fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
        if (fragment instanceof HomeTabFragment)
            ((HomeTabFragment) fragment).onTabHidden();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Missing titles give an empty string: with three fragments and two titles, position 2
        // shows "".
        return titles.size() >= position + 1 ? titles.get(position) : "";
    }
}
