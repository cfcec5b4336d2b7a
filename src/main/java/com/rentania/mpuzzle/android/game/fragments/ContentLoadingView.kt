/*
 * Lets a presenter switch between a loading indicator and the content.
 */
package com.rentania.mpuzzle.android.game.fragments

interface ContentLoadingView {
    fun showContent()
    fun showIndicator()
}
