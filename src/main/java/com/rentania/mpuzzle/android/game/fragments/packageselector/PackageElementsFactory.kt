/*
 * Turns a ContentPackage, or a list of started puzzles, into the ordered MenuItem rows that a list
 * shows. Each puzzle row takes its unlocked and promoted flags from the PuzzleAccessChecker when
 * it is built. Only rows in the started list are selectable.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector

import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils
import ui.menu.items.ButtonMenuItem
import ui.menu.items.MenuItemType
import ui.menu.items.MenuItem
import ui.menu.items.ProgressMenuItem
import ui.menu.items.PuzzleMenuItem
import ui.menu.items.TitleMenuItem
import app.config2.ContentPackage
import app.config2.PackageSource
import app.files.Puzzle
import app.user.PuzzleAccessChecker

/**
 * Builds the menu rows for a package or for the started-puzzles list.
 */
class PackageElementsFactory(private val subscribeManager: PuzzleAccessChecker) {
    private fun createButton(type: MenuItemType): ButtonMenuItem =
        ButtonMenuItem(type)

    private fun createCountItem(progress: Int, total: Int?): ProgressMenuItem =
        ProgressMenuItem(progress, total)

    /**
     * The flags are read once per call and passed as values, so a change in access shows only
     * after the items are rebuilt.
     */
    private fun createPuzzleItem(puzzle: Puzzle, selectable: Boolean): PuzzleMenuItem =
        PuzzleMenuItem(
            puzzle,
            subscribeManager.isPuzzleUnlocked(puzzle),
            subscribeManager.isPuzzlePromoted(puzzle),
            selectable
        )

    private fun createTitleItem(title: String): TitleMenuItem =
        TitleMenuItem(title)

    /**
     * Order is title (if any), progress row for non-user packages, puzzle rows, then shop button,
     * or camera and gallery buttons for user packages.
     */
    fun createPackageItems(packageInfo: ContentPackage): List<MenuItem> {
        val userPackage = packageInfo.sourceType == PackageSource.USER

        val packageItems = ArrayList<MenuItem>()
        // Whether this row exists depends on title being non-null, but the row's text comes from
        // titleText.
        packageInfo.title?.let { packageItems.add(createTitleItem(packageInfo.titleText)) }

        // User packages show no progress row.
        if (!userPackage) {
            packageItems.add(
                createCountItem(
                    packageInfo.itemCount,
                    packageInfo.countCompletedItems()
                )
            )
        }

        // Puzzles inside a package view are built as not selectable.
        val puzzleItems = packageInfo.items
            .map { createPuzzleItem(it, false) }
        packageItems.addAll(puzzleItems)

        // For example, a titled non-user package with 5 puzzles yields 8 items: title, progress, 5
        // puzzles and shop. An untitled user package with 3 puzzles yields 5 items: 3 puzzles,
        // camera and gallery.
        if (!userPackage) {
            packageItems.add(createButton(MenuItemType.BTN_SHOP))
        } else {
            packageItems.add(createButton(MenuItemType.BTN_CAMERA))
            packageItems.add(createButton(MenuItemType.BTN_GALLERY))
        }

        return packageItems
    }

    /**
     * Title, a count row with no total, selectable puzzle rows, then a shop button.
     */
    fun createStartedItems(puzzles: List<Puzzle>): List<MenuItem> {
        val items: MutableList<MenuItem> = ArrayList<MenuItem>()

        // The title comes from the string resource through the ResourceUtils singleton.
        val title: String = ResourceUtils.getInstance().getString(R.string.ps_item_started)
        items.add(createTitleItem(title))
        // A null total leaves only the started count, e.g. 3 started puzzles give progress 3 with
        // no total.
        items.add(createCountItem(puzzles.size, null))

        val puzzleItems = puzzles
            .map { createPuzzleItem(it, true) }
        items.addAll(puzzleItems)

        // The shop button is always last, even when the started list is empty, so the result holds
        // at least three items.
        items.add(createButton(MenuItemType.BTN_SHOP))

        return items
    }
}
