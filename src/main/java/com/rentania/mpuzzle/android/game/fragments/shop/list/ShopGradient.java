/*
 * Maps a list position to a start and end color resource pair for a shop gradient, repeating every
 * eight positions through a cycle that rises to the fifth pair and falls back.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import androidx.annotation.ColorRes;

import com.rentania.mpuzzle.cn.R;

public enum ShopGradient {
    FIRST(R.color.shop_gradient_1_start, R.color.shop_gradient_1_end),
    SECOND(R.color.shop_gradient_2_start, R.color.shop_gradient_2_end),
    THIRD(R.color.shop_gradient_3_start, R.color.shop_gradient_3_end),
    FOURTH(R.color.shop_gradient_4_start, R.color.shop_gradient_4_end),
    FIFTH(R.color.shop_gradient_5_start, R.color.shop_gradient_5_end),
    /**
     * SIXTH to EIGHTH reuse the fourth, third and second pairs, so consecutive positions step up
     * and then down instead of jumping from fifth back to first.
     */
    SIXTH(R.color.shop_gradient_4_start, R.color.shop_gradient_4_end),
    SEVENTH(R.color.shop_gradient_3_start, R.color.shop_gradient_3_end),
    EIGHTH(R.color.shop_gradient_2_start, R.color.shop_gradient_2_end),
    ;

    @ColorRes
    private int mStartColorId;
    @ColorRes
    private int mEndColorId;

    ShopGradient(@ColorRes int startColorId, @ColorRes int endColorId) {
        mStartColorId = startColorId;
        mEndColorId = endColorId;
    }

    // Cycles through the gradients by position.
    public static ShopGradient forIndex(int index) {
        ShopGradient[] values = values();
        // Example: index 10 gives 10 % 8 = 2, so THIRD. The index must not be negative, because
        // Java's % keeps the sign and a negative remainder is not a valid array index.
        return values[index % values.length];
    }

    public int getEndColorId() {
        return mEndColorId;
    }

    public int getStartColorId() {
        return mStartColorId;
    }
}
