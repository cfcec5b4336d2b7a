package com.rentania.mpuzzle.android.collectevent.core

import ym.w_2

/**
 * Supplies the unpacked skin files for a given skin id.
 */
interface EventSkinSource {
    fun loadSkin(skinId: Int): w_2<EventSkinFiles>
}
