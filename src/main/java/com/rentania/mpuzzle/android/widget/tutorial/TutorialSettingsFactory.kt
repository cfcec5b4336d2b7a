/*
 * Declares the ways to build TutorialSettings. One builds a single rectangle from its edges, two
 * build from the visible rows of a puzzle list or a package list padded by a margin, and one has
 * nothing to highlight. The result is what TutorialView.showTutorial takes.
 */
package com.rentania.mpuzzle.android.widget.tutorial

import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.PackagesAdapter
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.PuzzlesListAdapter

interface TutorialSettingsFactory {
    fun createRectSettings(
        top: Float,
        left: Float,
        bottom: Float,
        right: Float
    ) : TutorialSettings

    fun createPuzzleListSettings(
        recyclerView: RecyclerView,
        puzzleAdapter: PuzzlesListAdapter,
        margin: Float
    ) : TutorialSettings

    fun createEmptySettings() : TutorialSettings

    fun createPackagesSettings(
        recyclerView: RecyclerView,
        packagesAdapter: PackagesAdapter,
        margin: Float
    ) : TutorialSettings
}
