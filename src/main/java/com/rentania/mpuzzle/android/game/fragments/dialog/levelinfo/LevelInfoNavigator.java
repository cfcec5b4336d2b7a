/*
 * Navigation the level info dialog needs from its host: opening the shop.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levelinfo;

public interface LevelInfoNavigator {
    void openShop();
}
