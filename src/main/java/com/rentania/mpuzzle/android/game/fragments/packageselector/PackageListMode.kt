/*
 * Three package list modes; their declaration order sets each ordinal.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector

enum class PackageListMode {
    FIXED_ALL,
    SCROLLABLE_ALL,
    SCROLLABLE_SUBFOLDERS
}
