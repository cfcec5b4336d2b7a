/*
 * Lists the two image sources the editor passes to the picker and the bitmap decoder.
 */
package com.rentania.mpuzzle.android.game.fragments.imagepicker

enum class ImageSource {
    CAMERA,
    GALLERY
}
