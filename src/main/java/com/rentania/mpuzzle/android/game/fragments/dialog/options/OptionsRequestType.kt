/*
 * Four kinds of question: editing a pack, editing a puzzle, deleting a pack or puzzles, and a
 * download timeout.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.options

/**
 * Which question an options dialog asks; it travels in the arguments and comes back with the
 * answer.
 */
enum class OptionsRequestType {
    EDIT_PACKAGE,
    EDIT_PUZZLE,
    REQUEST_DELETE_PACKAGE_OR_PUZZLES,
    REQUEST_DOWNLOAD_TIMEOUT
}
