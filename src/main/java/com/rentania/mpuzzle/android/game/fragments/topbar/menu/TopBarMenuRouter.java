/*
 * Navigation contract for the top bar menu presenter. Each open call leaves the menu and shows one
 * screen, while close only dismisses the menu.
 */
package com.rentania.mpuzzle.android.game.fragments.topbar.menu;

/**
 * Where the settings menu leads; each target closes the menu first.
 */
public interface TopBarMenuRouter {
    void close();

    void openAbout();

    void openAccount();

    void openQa();

    void openSupport();

    void openHome();
}
