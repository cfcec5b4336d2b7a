/*
 * Package selector view over menu items that also takes a solved puzzle id.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.view

import ui.menu.items.MenuItem

interface SolvedPuzzleSelectorView : PackageSelectorBaseView<MenuItem> {
    fun setSolvedPuzzleId(solvedPuzzleId: Long?)
}
