/*
 * Maps a puzzle difficulty to the drawable resource of its medal icon.
 */
package com.rentania.utils;

import androidx.annotation.DrawableRes;

import com.rentania.mpuzzle.cn.R;

import difficulty.Difficulty;

public class MedalIcons {

    @DrawableRes
    public static int getMedalDrawable(Difficulty difficulty) {
        // Six levels have icons; any other constant falls through to 0, which is not a valid
        // resource id, and a null difficulty throws NullPointerException here.
        switch (difficulty) {
            case DIFF_41x29:
                return R.drawable.puzzle_selector_medal_blue_1189;
            case GRANDMASTER:
                return R.drawable.puzzle_selector_medal_blue_630;
            case MASTER:
                return R.drawable.puzzle_selector_medal_blue_280;
            case PROFESSIONAL:
                return R.drawable.puzzle_selector_medal_blue_140;
            case ADVANCED:
                return R.drawable.puzzle_selector_medal_blue_70;
            case BEGINNER:
                return R.drawable.puzzle_selector_medal_blue_35;
        }
        return 0;
    }
}
