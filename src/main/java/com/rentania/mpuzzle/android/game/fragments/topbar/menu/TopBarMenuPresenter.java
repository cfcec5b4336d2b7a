/*
 * Contract between the top bar menu popup and its logic: read-only switch states for drawing the
 * icons, and one handler per menu row.
 */
package com.rentania.mpuzzle.android.game.fragments.topbar.menu;

/**
 * The settings menu of the top bar: sound, music and snow switches, and the screens it leads to.
 */
public interface TopBarMenuPresenter {
    boolean isSoundEnabled();

    boolean isMusicEnabled();

    /**
     * The snow switch is offered only while the Christmas feature is available.
     */
    boolean isSnowAvailable();

    boolean isSnowEnabled();

    /**
     * Each switch handler flips the stored value, and the caller rereads the state afterwards to
     * redraw.
     */
    void onSoundClick();

    void onMusicClick();

    void onSnowClick();

    void onAboutClick();

    void onAccountClick();

    void onAchievementsClick();

    void onQaClick();

    void onSupportClick();

    void onPackagesRemovingClick();
}
