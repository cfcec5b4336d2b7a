/*
 * Keeps five tutorial flags as booleans in one shared-preferences file, each under its own key
 * constant. Every getter defaults to true, so a tutorial counts as needed until its setter writes
 * false. The storage object is built lazily on first read or write, so constructing this store
 * does no file work.
 */
package com.rentania.mpuzzle.android.constansts

import android.content.Context

class TutorialPrefsStore(context: Context) : TutorialPrefs {

    /**
     * Holds the Context until first access; Kotlin's default lazy mode synchronizes that first
     * creation across threads.
     */
    private val prefsLazy = lazy { SharedPrefsStorage(context, SHARED_PREFS_FILE) }

    private val prefs: SharedPrefsStorage
        get() = prefsLazy.value

    /**
     * A missing key yields true, so a fresh install shows this tutorial.
     */
    override fun isPackageSelectorTutorialNeeded(): Boolean =
        prefs.getBoolean(NEED_TUTORIAL_PACKAGE_SELECTOR, true)

    override fun setPackageSelectorTutorialNeeded(isNeeded: Boolean) {
        prefs.putBoolean(NEED_TUTORIAL_PACKAGE_SELECTOR, isNeeded)
    }

    override fun setPuzzleDescriptionTutorialNeeded(isNeeded: Boolean) {
        prefs.putBoolean(NEED_TUTORIAL_PUZZLE_DESCRIPTION, isNeeded)
    }

    override fun setDifficultyPlayTutorialNeeded(isNeeded: Boolean) {
        prefs.putBoolean(NEED_TUTORIAL_DIFFICULTY_PLAY, isNeeded)
    }

    override fun isDifficultyPlayTutorialNeeded(): Boolean =
        prefs.getBoolean(NEED_TUTORIAL_DIFFICULTY_PLAY, true)

    override fun isPuzzleDescriptionTutorialNeeded(): Boolean =
        prefs.getBoolean(NEED_TUTORIAL_PUZZLE_DESCRIPTION, true)

    override fun setPuzzleSelectorTutorialNeeded(isNeeded: Boolean) {
        prefs.putBoolean(NEED_TUTORIAL_PUZZLE_SELECTOR, isNeeded)
    }

    override fun isPuzzleSelectorTutorialNeeded(): Boolean =
        prefs.getBoolean(NEED_TUTORIAL_PUZZLE_SELECTOR, true)

    override fun setGameMenuTutorialNeeded(isNeeded: Boolean) {
        prefs.putBoolean(NEED_TUTORIAL_GAME_MENU, isNeeded)
    }

    override fun isGameMenuTutorialNeeded(): Boolean =
        prefs.getBoolean(NEED_TUTORIAL_GAME_MENU, true)

    companion object {
        // These strings are the persisted key names; renaming one leaves the old value unread and
        // resets that flag to true.
        private const val NEED_TUTORIAL_PACKAGE_SELECTOR = "need_tutorial_package_selector"
        private const val NEED_TUTORIAL_PUZZLE_DESCRIPTION = "need_tutorial_puzzle_description"
        private const val NEED_TUTORIAL_DIFFICULTY_PLAY = "need_tutorial_difficulty_play"
        private const val NEED_TUTORIAL_PUZZLE_SELECTOR = "need_tutorial_puzzle_selector"
        private const val NEED_TUTORIAL_GAME_MENU = "need_tutorial_game_menu"
        private const val SHARED_PREFS_FILE = "tutorials_prefs"
    }
}
