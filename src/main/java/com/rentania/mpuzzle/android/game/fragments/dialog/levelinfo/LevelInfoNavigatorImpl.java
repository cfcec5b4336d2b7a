/*
 * Opens the shop tab from the level info dialog through an AppNavigator, unless the shop category
 * fragment already shows category 28. openShop finds that fragment by the tag BaseFragment derives
 * from ShopCategoryFragment and reads its int argument "category" to compare.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levelinfo;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryFragment;

public class LevelInfoNavigatorImpl implements LevelInfoNavigator {

    private FragmentLikeActivity activity;
    private AppNavigator navigator;

    public LevelInfoNavigatorImpl(FragmentLikeActivity activity, AppNavigator navigator) {
        this.navigator = navigator;
        this.activity = activity;
    }

    @Override
    public void openShop() {
        String shopClassName = BaseFragment.getFragmentTag(ShopCategoryFragment.class);
        // Skip when the shop category 28 is already on screen
        if (!activity.isDisplayedOn(shopClassName)
                || ((ShopCategoryFragment) activity.getSupportFragmentManager().findFragmentByTag(shopClassName)).getArguments().getInt("category") != 28) {
            // Reached when the tag is not displayed, in which case the short-circuit skips the
            // lookup and cast, or when the displayed fragment holds another category.
            navigator.showTabFragment(28, null);
        }
    }
}
