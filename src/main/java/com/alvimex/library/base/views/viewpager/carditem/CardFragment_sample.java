/*
 * Fragment that inflates the card layout, keeps its CardView and raises the card's maximum
 * elevation so a pager can lift it.
 */
package com.alvimex.library.base.views.viewpager.carditem;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvimex.library.R;

public class CardFragment_sample extends Fragment {

	private CardView cardView;
	/**
	 * Null until onCreateView has run.
	 */
	public CardView getCardView() {
		return cardView;
	}
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_card, container, false);
		cardView = (CardView) view.findViewById(R.id.cardView);
		// Six times the layout elevation (2 becomes 12) covers the up-to-sixfold elevation the
		// page-scroll shadow effect applies.
		cardView.setMaxCardElevation(cardView.getCardElevation() * 6.0F);
		return view;
	}
}
