/*
 * Lets the edit presenter show an error, hand over a decoded bitmap, or request another image.
 */
package com.rentania.mpuzzle.android.game.fragments.editpuzzle

import com.rentania.mpuzzle.android.game.fragments.ContentView
import com.rentania.mpuzzle.android.game.fragments.imagepicker.ImageSource

interface EditPuzzleView : ContentView {
    fun showError()
    fun onPickedImageLoaded(puzzleBitmap: PuzzleBitmap)
    fun chooseNewImage(imageSource: ImageSource)
}
