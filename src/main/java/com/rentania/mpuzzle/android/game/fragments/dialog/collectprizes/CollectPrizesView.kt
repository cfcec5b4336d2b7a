/*
 * Callback interface the presenter drives to show loaded prizes with the event URI, prize number,
 * sound controller and optional start point.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectprizes

import android.net.Uri
import com.rentania.mpuzzle.android.entities.Product
import com.rentania.mpuzzle.android.sound.SoundController
import com.rentania.utils.Coordinates

interface CollectPrizesView {
    fun displayPrizes(
        prizes: List<Product>,
        eventUri: Uri?,
        prizeNumber: Int,
        musicManager: SoundController,
        pointInfo: Coordinates?
    )
}
