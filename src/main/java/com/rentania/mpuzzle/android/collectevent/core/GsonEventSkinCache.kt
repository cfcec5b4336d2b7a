/*
 * Keeps one EventSkinFiles as Gson JSON under the single key collect_event_skin. save(null) hands
 * a null string to putString, and get returns null whenever getString yields null; clear is just
 * save(null).
 */
package com.rentania.mpuzzle.android.collectevent.core

import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.google.gson.Gson

class GsonEventSkinCache(private val settings: GamePreferences) : EventSkinCache {
    private val gson = Gson()

    override fun save(skin: EventSkinFiles?) {
        val json = skin?.let { gson.toJson(it) }
        settings.putString("collect_event_skin", json)
    }

    override fun get(): EventSkinFiles? {
        val json = settings.getString("collect_event_skin", null) ?: return null
        return gson.fromJson(json, EventSkinFiles::class.java)
    }

    override fun clear() {
        save(null)
    }
}
