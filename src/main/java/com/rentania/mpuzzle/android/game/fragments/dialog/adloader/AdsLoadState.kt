/*
 * Holds serializable flags recording whether the user watched a full video, whether an ad showed,
 * and whether its close was handled.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.adloader

import java.io.Serializable

class AdsLoadState(
    @get:JvmName("getUserWatchedFullVideo") var isUserWatchedFullVideo: Boolean = false,
    @get:JvmName("getAdShown") var isAdShown: Boolean? = null,
    @get:JvmName("getAdCloseHandled") var isAdCloseHandled: Boolean = false,
) : Serializable
