/*
 * An ImageView whose requestLayout does nothing, so changing its image or size properties never
 * asks its parents for a new layout pass.
 */
package com.rentania.mpuzzle.android.widget.shop.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class LazyImageView extends AppCompatImageView {

    public LazyImageView(Context context) {
        super(context);
    }

    public LazyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LazyImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Layout passes started elsewhere still measure this view; it just never queues one itself.
     */
    @Override
    public void requestLayout() {}

}
