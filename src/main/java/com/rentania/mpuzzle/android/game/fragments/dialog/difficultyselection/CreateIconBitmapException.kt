/*
 * Thrown with a fixed message when a puzzle icon bitmap cannot be created.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

class CreateIconBitmapException : Exception("create puzzle icon bitmap exception")
