/*
 * Defines what the share presenter needs from its screen: image and video sharing for each
 * destination, plus showing the loaded model, the video, the current mode and the loading
 * indicator.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.share

import java.io.File

interface ShareView {

    fun shareFacebookImage()
    fun shareFacebookVideo(file: File, hashtags: String)
    fun shareInstagramImage()
    fun shareInstagramVideo(file: File)
    fun shareImage()
    fun shareVideo(file: File, hashtags: String)

    fun showContent(shareModel: ShareModel)
    fun showVideo(file: File)
    fun switchMode(videoMode: Boolean)
    fun setLoadingVisibility(visibility: Boolean)
}
