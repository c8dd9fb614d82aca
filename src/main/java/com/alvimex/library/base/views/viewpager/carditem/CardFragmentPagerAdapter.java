/*
 * Fragment-state pager adapter that serves CardFragment_sample pages from a list and exposes their
 * CardViews through CardAdapter. instantiateItem writes the fragment returned by the superclass
 * back into the list, so getCardViewAt reads the card of the fragment actually shown.
 */
package com.alvimex.library.base.views.viewpager.carditem;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.CardView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class CardFragmentPagerAdapter extends FragmentStatePagerAdapter implements
		CardAdapter {

	/**
	 * getCount is this list's size; List.set in instantiateItem replaces an existing entry and
	 * never appends.
	 */
	private List<CardFragment_sample> fragments = new ArrayList<>();
	private float baseElevation;

	@Override
	public float getBaseElevation() {
		return baseElevation;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
	    Object fragment = super.instantiateItem(container, position);
	    fragments.set(position, (CardFragment_sample) fragment);
	    return fragment;
	}

	@Override
	public CardView getCardViewAt(int position) {
		 return fragments.get(position).getCardView();
	}

	protected CardFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}
}
