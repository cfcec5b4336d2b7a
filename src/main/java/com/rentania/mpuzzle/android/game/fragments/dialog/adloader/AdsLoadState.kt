package com.rentania.mpuzzle.android.game.fragments.dialog.adloader

import java.io.Serializable

/**
 * Serializable so the load state can be put in a Bundle and survive recreation; isAdShown stays
 * null until known.
 */
class AdsLoadState(
    var isUserWatchedFullVideo: Boolean = false,
    var isAdShown: Boolean? = null,
    var isAdCloseHandled: Boolean = false,
) : Serializable
