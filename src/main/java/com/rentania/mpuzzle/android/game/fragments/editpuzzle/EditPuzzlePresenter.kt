/*
 * Contract between the edit fragment and its logic: exposes the package id and current image uri,
 * and handles prepare, save, cancel and image-pick outcomes.
 */
package com.rentania.mpuzzle.android.game.fragments.editpuzzle

import android.net.Uri
import com.rentania.mpuzzle.android.game.fragments.ViewAttachable

interface EditPuzzlePresenter : ViewAttachable<EditPuzzleView> {
    val packageId: Long

    fun prepare()

    val imageUri: Uri?

    fun cancelEditing()

    fun savePuzzle(image: PuzzleBitmap)

    fun onPermissionDenied()
    fun onImagePicked(imageUri: Uri)
    fun onImagePickFailed()
}
