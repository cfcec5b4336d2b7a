/*
 * Describes the six chest styles. Each style pairs a numeric id with three drawables: a closed
 * chest, an open chest holding coins and an open chest holding stars. It also carries the top and
 * bottom colours of a progress gradient. The constructor sets every value once, and the getters
 * only expose them. fromId turns a stored id back into a constant, using a default when nothing
 * matches.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.list;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.rentania.mpuzzle.cn.R;

public enum ChestType {
    GOLD(0,
            R.drawable.missions_chest_gold,
            R.drawable.missions_chest_gold_with_coins,
            R.drawable.missions_chest_gold_with_stars,
            R.color.missions_list_item_progress_gold_gradient_top,
            R.color.missions_list_item_progress_gold_gradient_bottom),
    BLUE(1,
            R.drawable.missions_chest_blue,
            R.drawable.missions_chest_blue_with_coins,
            R.drawable.missions_chest_blue_with_stars,
            R.color.missions_list_item_progress_blue_gradient_top,
            R.color.missions_list_item_progress_blue_gradient_bottom),
    PINK(2,
            R.drawable.missions_chest_pink,
            R.drawable.missions_chest_pink_with_coins,
            R.drawable.missions_chest_pink_with_stars,
            R.color.missions_list_item_progress_pink_gradient_top,
            R.color.missions_list_item_progress_pink_gradient_bottom),
    PURPLE(3,
            R.drawable.missions_chest_purple,
            R.drawable.missions_chest_purple_with_coins,
            R.drawable.missions_chest_purple_with_stars,
            R.color.missions_list_item_progress_purple_gradient_top,
            R.color.missions_list_item_progress_purple_gradient_bottom),
    WOOD(4,
            R.drawable.missions_chest_wood,
            R.drawable.missions_chest_wood_with_coins,
            R.drawable.missions_chest_wood_with_stars,
            R.color.missions_list_item_progress_wood_gradient_top,
            R.color.missions_list_item_progress_wood_gradient_bottom),
    GREEN(5,
            R.drawable.missions_chest_green,
            R.drawable.missions_chest_green_with_coins,
            R.drawable.missions_chest_green_with_stars,
            R.color.missions_list_item_progress_green_gradient_top,
            R.color.missions_list_item_progress_green_gradient_bottom);

    /**
     * Key that fromId compares against. Ids here run 0 to 5 in declaration order, but fromId
     * matches on this field, not on ordinal(), so reordering the constants keeps stored ids valid.
     */
    private int mId;

    /**
     * Drawable for the closed chest; the two open-chest drawables below let one style show either
     * reward kind.
     */
    @DrawableRes
    private int mChestRes;
    @DrawableRes
    private int mOpenChestWithCoinsRes;
    @DrawableRes
    private int mOpenChestWithStarsRes;

    /**
     * Colour resource ids, not resolved colours; callers must resolve them against a Context
     * before use.
     */
    @ColorRes
    private int mProgressGradientColorTop;
    @ColorRes
    private int mProgressGradientColorBottom;

    ChestType(
            final int id,
            @DrawableRes final int chestRes,
            @DrawableRes final int openChestWithCoinsRes,
            @DrawableRes final int openChestWithStarsRes,
            @ColorRes final int progressGradientColorTop,
            @ColorRes final int progressGradientColorBottom) {
        mId = id;
        mChestRes = chestRes;
        mOpenChestWithCoinsRes = openChestWithCoinsRes;
        mOpenChestWithStarsRes = openChestWithStarsRes;
        mProgressGradientColorTop = progressGradientColorTop;
        mProgressGradientColorBottom = progressGradientColorBottom;
    }

    /**
     * Linear scan over values(), so the cost grows with the number of constants. An unknown id
     * such as 7 or -1 returns GOLD rather than null, so callers never need a null check. If two
     * constants ever shared an id, the one declared first would win.
     */
    public static ChestType fromId(int id) {
        for (final ChestType chestType : values()) {
            if (chestType.getId() == id) return chestType;
        }
        return GOLD;
    }

    public int getChestRes() {
        return mChestRes;
    }

    public int getId() {
        return mId;
    }

    public int getOpenChestWithCoinsRes() {
        return mOpenChestWithCoinsRes;
    }

    public int getOpenChestWithStarsRes() {
        return mOpenChestWithStarsRes;
    }

    public int getProgressGradientColorBottom() {
        return mProgressGradientColorBottom;
    }

    public int getProgressGradientColorTop() {
        return mProgressGradientColorTop;
    }
}
