/*
 * Saves, returns or clears one nullable set of event skin files.
 */
package com.rentania.mpuzzle.android.collectevent.core

interface EventSkinCache {
    fun save(skin: EventSkinFiles?)
    fun get(): EventSkinFiles?
    fun clear()
}
