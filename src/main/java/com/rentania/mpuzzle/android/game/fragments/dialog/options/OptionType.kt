/*
 * Identifies the button the user picked, carried by each Option and reported to listeners.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.options

enum class OptionType {
    DELETE_IMAGES,
    DELETE_PACKAGE,
    RENAME,
    DELETE,
    ABORT_DOWNLOAD,
    WAIT_MORE
}
