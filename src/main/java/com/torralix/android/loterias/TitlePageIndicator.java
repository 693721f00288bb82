/*
 * A horizontal row of clickable title views, one per pager page. setViewPager registers this view
 * as the pager's page listener and builds the titles; page changes re-mark the current title and
 * are forwarded to the listener given through setOnPageChangeListener. setViewPager must be called
 * before any other method, since the rest use mViewPager.
 */
package com.torralix.android.loterias;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the titles of the pager's pages, given by its adapter through TitleProvider, with the
 * current one marked. Tapping a title moves the pager to that page.
 */
public class TitlePageIndicator extends LinearLayout implements PageIndicator {
	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;

	public TitlePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setViewPager(ViewPager view) {
		mViewPager = view;
		// This takes the pager's listener slot, so other code that needs page events should
		// register through this class's setOnPageChangeListener instead.
		mViewPager.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	public void setCurrentItem(int item) {
		mViewPager.setCurrentItem(item);
		mark(item);
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	public void notifyDataSetChanged() {
		// Every title is rebuilt from scratch, so call this again whenever the adapter's page
		// count or titles change.
		removeAllViews();
		// The pager's adapter must implement TitleProvider, or this cast throws
		// ClassCastException.
		TitleProvider titles = (TitleProvider) mViewPager.getAdapter();
		for (int i = 0; i < mViewPager.getAdapter().getCount(); i++) {
			final int position = i;
			TextView title = new TextView(getContext());
			title.setText(titles.getTitle(i));
			title.setGravity(Gravity.CENTER);
			title.setPadding(8, 12, 8, 12);
			title.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					setCurrentItem(position);
				}
			});
			// Zero width with weight 1 gives every title an equal share of the row.
			addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		mark(mViewPager.getCurrentItem());
	}

	private void mark(int current) {
		for (int i = 0; i < getChildCount(); i++) {
			TextView title = (TextView) getChildAt(i);
			title.setTypeface(null, i == current ? Typeface.BOLD : Typeface.NORMAL);
			// The current page gets bold blue text, all others normal grey.
			title.setTextColor(i == current ? 0xFF0066AA : 0xFF777777);
		}
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (mListener != null) mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	public void onPageSelected(int position) {
		mark(position);
		if (mListener != null) mListener.onPageSelected(position);
	}

	public void onPageScrollStateChanged(int state) {
		if (mListener != null) mListener.onPageScrollStateChanged(state);
	}
}
