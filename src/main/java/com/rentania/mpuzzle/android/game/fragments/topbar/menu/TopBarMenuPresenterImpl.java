/*
 * Implements the top bar menu. Switch reads go straight to the game preferences. Switch clicks
 * flip the preference, and for sound and music they push the new value to the sound controller.
 * Row clicks go to the router. The achievements row starts a sign-in if needed and then only
 * closes the menu. Package removal navigates home and then emits the delete mode on the package
 * deleter's subject.
 */
package com.rentania.mpuzzle.android.game.fragments.topbar.menu;

import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageDeleter;
import com.rentania.mpuzzle.android.sound.SoundController;
import com.rentania.mpuzzle.android.widget.ActionMode;
import com.rentania.utils.FeatureFlags;

import achievements.AchieveManager;

/**
 * The switches are kept in the preferences and applied to the sound player at once; package
 * removal switches the home screen into its delete mode.
 */
public class TopBarMenuPresenterImpl implements TopBarMenuPresenter {

    private final TopBarMenuRouter router;
    private final FeatureFlags christmasManager;
    private final GamePreferences appSettings;
    private final SoundController musicManager;
    private final AchieveManager achieveManager;
    private final OffersSettings offersManager;
    private final PackageDeleter packagesDeleteManager;

    public TopBarMenuPresenterImpl(TopBarMenuRouter router, FeatureFlags christmasManager, GamePreferences appSettings,
                                   SoundController musicManager, AchieveManager achieveManager,
                                   OffersSettings offersManager, PackageDeleter packagesDeleteManager) {
        this.router = router;
        this.christmasManager = christmasManager;
        this.appSettings = appSettings;
        this.musicManager = musicManager;
        this.achieveManager = achieveManager;
        this.offersManager = offersManager;
        this.packagesDeleteManager = packagesDeleteManager;
    }

    @Override
    public boolean isSoundEnabled() {
        return appSettings.isSettingsSound();
    }

    @Override
    public boolean isMusicEnabled() {
        return appSettings.isSettingsMusic();
    }

    @Override
    public boolean isSnowAvailable() {
        return christmasManager.isFeatureAvailable();
    }

    @Override
    public boolean isSnowEnabled() {
        return appSettings.isSettingsSnow();
    }

    @Override
    public void onSoundClick() {
        appSettings.toggleSettingsSound();
        // The value is read back after the toggle, so the controller gets the new state. For
        // example, with sound on, a click stores false and passes false.
        musicManager.setSoundEnabled(appSettings.isSettingsSound());
    }

    @Override
    public void onMusicClick() {
        appSettings.toggleSettingsMusic();
        // Same order as sound: toggle first, then pass the stored result to the music side of the
        // controller.
        musicManager.setMusicEnabled(appSettings.isSettingsMusic());
    }

    @Override
    public void onSnowClick() {
        // Snow is only stored; nothing here applies it, and the fragment redraws the icon from the
        // stored value.
        appSettings.toggleSettingsSnow();
    }

    @Override
    public void onAboutClick() {
        router.openAbout();
    }

    @Override
    public void onAccountClick() {
        router.openAccount();
    }

    /**
     * Signs in to the achievements service when not signed in yet.
     */
    @Override
    public void onAchievementsClick() {
        if (!achieveManager.isConnected()) {
            achieveManager.connect(false);
        }
        // The menu closes whether or not a sign-in was started, and no achievements screen is
        // opened from here.
        router.close();
    }

    @Override
    public void onQaClick() {
        router.openQa();
    }

    @Override
    public void onSupportClick() {
        router.openSupport();
    }

    @Override
    public void onPackagesRemovingClick() {
        router.openHome();
        // The router first closes the menu and, when needed, requests the home screen. Only after
        // that is DELETE emitted to the deletion subject.
        packagesDeleteManager.getDeletionSubject().onNext(ActionMode.DELETE);
    }
}
