/*
 * isEnabled returns the boolean passed to the constructor with no further checks. A true value
 * opens the packs whatever the stored preferences or ad state say. A caller that needs a fresh
 * answer must build a new instance.
 */
package shop;

import com.rentania.mpuzzle.android.constansts.GamePreferences;

import app.ads2.AdPolicy;

/**
 * The shop lists' access answers as read when the screen's module builds them: the preferences,
 * the ad state and whether the user's subscription opens the packs. The values are not followed
 * afterwards.
 */
public class ShopConstantsImpl implements ShopConstants {

    private final GamePreferences appSettings;
    private final AdPolicy adState;
    private final boolean subscribed;

    public ShopConstantsImpl(GamePreferences appSettings, AdPolicy adState, boolean subscribed) {
        this.appSettings = appSettings;
        this.adState = adState;
        this.subscribed = subscribed;
    }

    @Override
    public boolean isEnabled() {
        return subscribed;
    }
}
