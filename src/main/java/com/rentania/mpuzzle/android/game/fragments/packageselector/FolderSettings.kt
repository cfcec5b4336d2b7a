package com.rentania.mpuzzle.android.game.fragments.packageselector

import qk.c

/**
 * Saved folder state; the annotations fix the stored field names, so renaming properties keeps old
 * data readable.
 */
data class FolderSettings(
    @c("selected_package")
    var selectedPackageId: Long = 0,
    @c("scroll_position")
    var scrollPosition: Int = 0,
    @c("scroll_position_offset")
    var scrollOffset: Int = 0,
)
