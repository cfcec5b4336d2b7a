/*
 * Gson-serialized state: selected package id, scroll position and scroll offset, all defaulting to
 * zero.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector

import com.google.gson.annotations.SerializedName

data class FolderSettings(
    @SerializedName("selected_package")
    var selectedPackageId: Long = 0,
    @SerializedName("scroll_position")
    var scrollPosition: Int = 0,
    @SerializedName("scroll_position_offset")
    var scrollOffset: Int = 0,
)
