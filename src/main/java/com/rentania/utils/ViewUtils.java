/*
 * Static view helpers: pixel scaling, screen size, inflation, visibility and scale setters, and
 * one-shot callbacks on the view tree. Both one-shot helpers remove their listener before calling
 * the Callback, so each registration runs its callback once. disableClickTemporarily posts
 * makeClickable to the view so that it undoes itself.
 */
package com.rentania.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

public class ViewUtils {
	public static int scaleByDensity(Context context, int value) {
		// E.g. an xdpi of 320 gives a scale of 2, so 10 becomes 20.
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Scales by horizontal physical dpi over 160, not by logical density, so results differ
		// from dp conversion.
		float scale = metrics.xdpi / (float) DisplayMetrics.DENSITY_DEFAULT;
		return Math.round(value * scale);
	}

	public static IntPair getScreenSize(@NonNull Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity
				.getWindowManager()
				.getDefaultDisplay()
				.getMetrics(metrics);
		// Width first, height second, in pixels of the default display.
		return new IntPair(metrics.widthPixels, metrics.heightPixels);
	}

	public static View inflateView(Context context, int layoutId) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// No parent is passed, so the layout's root layout params are dropped.
		return inflater.inflate(layoutId, null);
	}

	private static void makeClickable(View view) {
		view.setClickable(true);
	}

	public static void removeFromParent(ViewGroup viewGroup) {
		// The cast assumes a ViewGroup parent; a view without a parent is left alone.
		ViewGroup parent = (ViewGroup) viewGroup.getParent();
		if (parent != null) {
			parent.removeView(viewGroup);
		}
	}

	public static void runOnNextPreDraw(View view, Callback callback) {
		// The removal below asks the view for its observer again, since the one held here can be
		// replaced when the view is attached.
		ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
		viewTreeObserver
				.addOnPreDrawListener(
						new ViewTreeObserver.OnPreDrawListener() {
							public boolean onPreDraw() {
								// Removed first so the callback runs once; returning true lets
								// this frame draw.
								view.getViewTreeObserver().removeOnPreDrawListener(this);
								callback.call();
								return true;
							}
						});
	}

	/**
	 * Runs the callback once, after the view's next layout pass.
	 */
	public static void runAfterLayout(View view, Callback callback) {
		view.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// Removed before the callback, so a layout that the callback triggers does
						// not run it again.
						view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						callback.call();
					}
				});
	}

	public static void setHiddenGone(View view, boolean hidden) {
		// GONE also frees the view's space in layout, unlike setVisibleOrInvisible, which keeps
		// it.
		view.setVisibility(hidden ? View.GONE : View.VISIBLE);
	}

	public static void setScale(View view, float scale) {
		view.setScaleX(scale);
		view.setScaleY(scale);
	}

	public static void setVisibleOrInvisible(View view, boolean visible) {
		view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	public static void disableClickTemporarily(View view) {
		view.setClickable(false);
		// Re-enables clicks after 300 ms; the view stays unclickable until then even if it was
		// unclickable before.
		view.postDelayed(() -> ViewUtils.makeClickable(view), 300);
	}
}
