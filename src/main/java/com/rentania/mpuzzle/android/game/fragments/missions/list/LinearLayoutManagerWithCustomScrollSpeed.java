/*
 * LinearLayoutManager whose smooth scrolls all go through one scroller with a density-based speed,
 * and whose vertical scrolling can be switched off.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.list;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerWithCustomScrollSpeed extends LinearLayoutManager {

	static class CustomSmoothScroller extends LinearSmoothScroller {

		private CustomSmoothScroller(Context context) {
			super(context);
		}

		@Override
		protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
			// Milliseconds per pixel: at densityDpi 400 this is 0.25, so a 1000 px scroll takes
			// about 250 ms, and higher densities scroll faster per pixel.
			return (100f / displayMetrics.densityDpi);
		}

		@Override
		public int calculateTimeForDeceleration(int dx) {
			return super.calculateTimeForDeceleration(dx);
		}

	}

	private boolean mCanScrollVertically = true;

	private CustomSmoothScroller mSmoothScroller;

	LinearLayoutManagerWithCustomScrollSpeed(Context context) {
		super(context);
		mSmoothScroller = new CustomSmoothScroller(context);
	}

	@Override
	public boolean canScrollVertically() {
		// Returning false stops the RecyclerView from scrolling vertically until
		// setCanScrollVertically(true) is called.
		return mCanScrollVertically;
	}

	CustomSmoothScroller getSmoothScroller() {
		return mSmoothScroller;
	}

	void setCanScrollVertically(boolean canScrollVertically) {
		mCanScrollVertically = canScrollVertically;
	}

	@Override
	public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
		// The single scroller instance is reused: its target is reset on each call, and the
		// RecyclerView and State arguments are ignored.
		mSmoothScroller.setTargetPosition(position);
		startSmoothScroll(mSmoothScroller);
	}

}
