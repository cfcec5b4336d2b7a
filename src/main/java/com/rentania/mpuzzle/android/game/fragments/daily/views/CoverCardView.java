/*
 * Card view that inflates its cover layout into itself, applies a brightness read from XML and
 * lets callers swap the cover image by resource id.
 */
package com.rentania.mpuzzle.android.game.fragments.daily.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rentania.mpuzzle.cn.R;

public class CoverCardView extends ShadowRelativeLayout {
	private ImageView coverImage;

	public CoverCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		RelativeLayout.inflate(context, R.layout.cover_card_view, this);

		// The brightness attribute defaults to 1 when unset, and the attributes are recycled in
		// finally so they are released even if reading fails.
		TypedArray a = getContext().getTheme().obtainStyledAttributes(
				attrs,
				com.rentania.mpuzzle.android.R.styleable.CoverCardView,
				0, 0
		);

		try {
			setBrightness(a.getFloat(com.rentania.mpuzzle.android.R.styleable.CoverCardView_ccv_brightness, 1));
		} finally {
			a.recycle();
		}

		coverImage = findViewById(com.appsflyer.R.id.image);
	}

	public void setImageResource(int resId) {
		coverImage.setImageResource(resId);
	}
}
