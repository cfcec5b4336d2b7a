/*
 * Walks one RateItManager through the rate prompt's rules, using the app component's config
 * repository and the GamePreferences singleton. The rules cover the solve count, the config's
 * activation and the cooldown after each saved answer state. Each step changes one input and
 * checks shouldShowRateDialog, so the order of the steps matters.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.rateit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.Gson;
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsRepository;
import com.rentania.mpuzzle.android.api.model.legacy.configs.RateItPromptConfig;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.utils.TimeUtils;

import app.di2.AppComponentHolder;
import app.di2.DaggerAppComponent;

/**
 * The rate-it prompt shows after three solves when the game config turns it on, then waits
 * the cooldown of the player's last answer; the config decides which ratings go to the store.
 */
@RunWith(RobolectricTestRunner.class)
public class RateItManagerTest {

    @Test
    public void promptFollowsSolvesConfigAndCooldowns() {
        // The repository is taken from the app's Dagger component, cast to its generated class to
        // reach its bindings, so the manager reads the same configs the app would.
        GameConfigsRepository configs = ((DaggerAppComponent) AppComponentHolder.getInstance().getAppComponent())
                .bindings.getGameConfigsRepository();
        RateItManager manager = new RateItManager(configs);
        GamePreferences prefs = GamePreferences.getInstance();

        prefs.setRateItSolvedPuzzles(3);
        assertFalse("no config from the server yet", manager.shouldShowRateDialog());
        // With no config saved, the threshold is 5.
        assertEquals(5, manager.getRatingThreshold());

        configs.saveRateItPromptConfig(new Gson().fromJson(
                "{\"rateItIsActive\":true,\"sendOnGooglePlayOnLowRate\":true}", RateItPromptConfig.class));
        // With low ratings sent to the store, the threshold drops to 0.
        assertEquals(0, manager.getRatingThreshold());
        prefs.setRateItSolvedPuzzles(2);
        assertFalse("fewer than three solves", manager.shouldShowRateDialog());
        prefs.increaseRateItSolvedPuzzles();
        assertTrue("never shown, three solves", manager.shouldShowRateDialog());

        // closed at 5 stars: back after 7 days, not after 6
        manager.saveState(RateItState.CLOSED_MAX);
        manager.saveShownDate(TimeUtils.addDays(new Date(), -6));
        assertFalse(manager.shouldShowRateDialog());
        manager.saveShownDate(TimeUtils.addDays(new Date(), -8));
        assertTrue(manager.shouldShowRateDialog());
        // rated: 21 days below the top rating, 42 at it
        manager.saveState(RateItState.RATED_NOT_MAX);
        // Eight days is still within the 21-day wait, so there is no prompt; 22 days passes it.
        assertFalse(manager.shouldShowRateDialog());
        manager.saveShownDate(TimeUtils.addDays(new Date(), -22));
        assertTrue(manager.shouldShowRateDialog());
        manager.saveState(RateItState.RATED_MAX);
        // At 22 days, the 42-day wait for a top rating still holds.
        assertFalse(manager.shouldShowRateDialog());
        manager.saveState(RateItState.CLOSED);
        // A prompt closed without a rating waits between 2 and 4 days: 2 is too soon and 4 is
        // enough.
        manager.saveShownDate(TimeUtils.addDays(new Date(), -2));
        assertFalse(manager.shouldShowRateDialog());
        manager.saveShownDate(TimeUtils.addDays(new Date(), -4));
        assertTrue(manager.shouldShowRateDialog());

        // Turning the config off stops the prompt even though the cooldown has passed.
        configs.saveRateItPromptConfig(new Gson().fromJson("{\"rateItIsActive\":false}", RateItPromptConfig.class));
        assertFalse("turned off by config", manager.shouldShowRateDialog());
    }
}
