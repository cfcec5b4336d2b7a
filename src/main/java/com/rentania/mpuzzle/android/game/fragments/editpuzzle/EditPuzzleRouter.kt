/*
 * Declares the editor's two exits: open a finished package, or close.
 */
package com.rentania.mpuzzle.android.game.fragments.editpuzzle

import app.config2.ContentPackage

interface EditPuzzleRouter {
    fun onPackageReady(packageInfo: ContentPackage)
    fun close()
}
