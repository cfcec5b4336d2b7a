/*
 * Maps an integer label type to ad label drawable resources.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.ads

interface AdsLabelFactory {
    fun createLabel(labelType: Int): AdsLabelRes?
}
