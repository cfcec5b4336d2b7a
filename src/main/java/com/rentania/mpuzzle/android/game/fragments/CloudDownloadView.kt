/*
 * Callbacks that show the cloud download button, set whether it is enabled, report progress as a
 * float and toggle related visibility.
 */
package com.rentania.mpuzzle.android.game.fragments

interface CloudDownloadView {
    fun setCloudDownloadBtnVisibility(visible: Boolean)
    fun setCloudDownloadEnabled(enabled: Boolean)
    fun setCloudDownloadProgress(progress: Float)
    fun setCloudDownloadProgressVisibility(visible: Boolean)
    fun setCloudVisibility(visible: Boolean)
}
