/*
 * Supplies the event skin files for a skin id as a Single.
 */
package com.rentania.mpuzzle.android.collectevent.core

import io.reactivex.Single

interface EventSkinSource {
    fun loadSkin(skinId: Int): Single<EventSkinFiles>
}
