/*
 * Lazily created singleton that reads and writes game settings in the app's default
 * SharedPreferences. Getters fall back to a default when a key is absent, and setters write
 * asynchronously with apply. Difficulty is stored as its star count and mapped back through
 * Difficulty.findByCountStar.
 */
package com.rentania.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import difficulty.Difficulty;

public class GamePreferences {

    private static GamePreferences instance;

    private SharedPreferences prefs;

    /**
     * The context is taken from ResourceUtils once, at first creation, and the same prefs object
     * is used from then on.
     */
    private GamePreferences() {
        prefs = PreferenceManager.getDefaultSharedPreferences(ResourceUtils.getInstance().getContext());
    }

    /**
     * Synchronized so that two threads calling at once cannot each create their own instance.
     */
    public synchronized static GamePreferences getInstance() {
        if (instance == null) {
            instance = new GamePreferences();
        }
        return instance;
    }

    public Difficulty getDifficultyLevel() {
        // An absent key falls back to BEGINNER's star count.
        return Difficulty.findByCountStar(prefs.getInt("difficulty_level", Difficulty.BEGINNER.getCountStar()));
    }

    public boolean isRotationEnabled() {
        return prefs.getBoolean("rotation_option", false);
    }

    /**
     * These popup flags only ever move from false to true; no method here clears them.
     */
    public boolean isAddToWishListPopupShown() {
        return prefs.getBoolean("is_add_to_wish_list_popup_shown", false);
    }

    public boolean isRemoveFromWishListPopupShown() {
        return prefs.getBoolean("is_remove_from_wish_list_popup_shown", false);
    }

    public void markAddToWishListPopupShown() {
        prefs.edit().putBoolean("is_add_to_wish_list_popup_shown", true).apply();
    }

    public void setDifficultyLevel(Difficulty difficulty) {
        prefs.edit().putInt("difficulty_level", difficulty.getCountStar()).apply();
    }

    public void setRotationEnabled(boolean rotationEnabled) {
        prefs.edit().putBoolean("rotation_option", rotationEnabled).apply();
    }

    public void markRemoveFromWishListPopupShown() {
        prefs.edit().putBoolean("is_remove_from_wish_list_popup_shown", true).apply();
    }
}
