/*
 * Converts between dp, sp and pixels and locates views on screen. Unit conversions use the system
 * display metrics and truncate to int. Positioning climbs the parent chain to the activity's
 * content view and adds up each view's x and y. getPositionInContent falls back to (0, 0) when no
 * content root is found.
 */
package com.rentania.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.Nullable;

public class DisplayUtils {
	public static int dpToPx(int dp) {
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		// Truncates toward zero: 10 dp at density 2.75 is 27.5, returned as 27.
		return (int) ((float) dp * displayMetrics.density);
	}


	@Nullable
	public static View findContentRoot(View view) {
		ViewParent parent = view.getParent();
		// Stops at the first ancestor whose id is android.R.id.content; a parent that is not a
		// View, such as the view root, ends the climb and yields null.
		while (parent instanceof View && ((View) parent).getId() != android.R.id.content) {
			parent = parent.getParent();
		}
		return parent instanceof View ? (View) parent : null;
	}

	public static void computeRelativeOffset(float absoluteX, float absoluteY,
											 View targetRelativeTo, int[] relativeOffset) {
		// The array is filled with the view's window location, then overwritten with the
		// difference; absolute (300, 500) against a view at (100, 200) gives (200, 300).
		targetRelativeTo.getLocationInWindow(relativeOffset);
		relativeOffset[0] = (int) absoluteX - relativeOffset[0];
		relativeOffset[1] = (int) absoluteY - relativeOffset[1];
	}

	public static int[] getPositionInContent(View v) {
		View contentRoot = findContentRoot(v);
		if (contentRoot != null) {
			return sumOffsetToAncestor(v, contentRoot);
		} else {
			return new int[]{0, 0};
		}
	}

	public static int[] sumOffsetToAncestor(View v, View ancestor) {
		int[] offset = new int[2];
		// Each compound add truncates the float sum to int. The ancestor must really be above v,
		// or the climb reaches a non-View or null parent and throws.
		do {
			offset[0] += v.getX();
			offset[1] += v.getY();
			v = (View) v.getParent();
		} while (v != ancestor);
		return offset;
	}

	public static int pxToDp(int px) {
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		return (int) ((float) px / displayMetrics.density);
	}

	public static void setCameraDistanceDp(int distance, View view) {
		float scale = view.getContext().getResources().getDisplayMetrics().density;
		view.setCameraDistance(distance * scale);
	}

	public static void setCameraDistanceByHeight(View view) {
		Context context = view.getContext();
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		view.setCameraDistance(2 * displayMetrics.heightPixels * displayMetrics.density);
	}

	public static int spToPx(float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				dp, Resources.getSystem().getDisplayMetrics());
	}
}
