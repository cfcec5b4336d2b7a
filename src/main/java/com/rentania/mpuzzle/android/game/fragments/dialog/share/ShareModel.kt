/*
 * Pairs a loaded puzzle with whether the dialog may offer timelapse video.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.share

import app.files.Puzzle

data class ShareModel(
    val puzzleInfo: Puzzle,
    val isTimelapseSupported: Boolean
)
