/*
 * isSubscribed reads the current state from the PuzzleAccessChecker singleton on every call. built
 * starts false, so nothing is forced until reload has run once. A finishing activity also stops a
 * forced update.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import com.rentania.mpuzzle.android.activities.MainActivity;

import app.user.PuzzleAccessChecker;

/**
 * Status of the shop list session on the main activity: the list must be rebuilt at once (a forced
 * update) when the user's subscription changed since it was last built; reload records the state
 * the list was built with.
 */
public class ShopForceUpdateProviderImpl implements ShopListStatus {

    private final MainActivity activity;
    private boolean builtSubscribed;
    private boolean built;

    public ShopForceUpdateProviderImpl(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isAvailable() {
        // Example: reload while unsubscribed, then subscribe; builtSubscribed is false and the
        // current state is true, so this stays true until the next reload.
        return built && !activity.isFinishing() && builtSubscribed != isSubscribed();
    }

    @Override
    public void reload() {
        builtSubscribed = isSubscribed();
        built = true;
    }

    @Override
    public boolean isSubscribed() {
        return PuzzleAccessChecker.getInstance().getSubscriptionState();
    }
}
