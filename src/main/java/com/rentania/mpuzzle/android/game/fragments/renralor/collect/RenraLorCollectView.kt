/*
 * Screen the collect presenter drives: it receives progress values for its bar and a request to
 * close.
 */
package com.rentania.mpuzzle.android.game.fragments.renralor.collect

interface RenraLorCollectView {

    fun showProgress(progress: Int)

    fun closeWindow()
}
