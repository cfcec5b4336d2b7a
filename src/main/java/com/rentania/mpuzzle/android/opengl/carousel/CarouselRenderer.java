package com.rentania.mpuzzle.android.opengl.carousel;

import com.rentania.mpuzzle.cn.R;

/**
 * Draws the puzzle carousel. Screens that load pack previews outside the carousel use the same
 * placeholder picture as the carousel's empty items.
 */
public class CarouselRenderer {

    /**
     * Drawable shown while a preview is loading or when it fails to load.
     */
    public static int getDefaultPreviewId() {
        return R.drawable.puzzle_selector_empty_preview;
    }
}
