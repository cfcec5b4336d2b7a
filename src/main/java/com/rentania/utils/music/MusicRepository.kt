/*
 * Contract for storing music items, filtering them against another list, and checking item
 * availability.
 */
package com.rentania.utils.music

import app.music.model.MusicItem

interface MusicRepository {

    fun getItems(): List<MusicItem>

    fun saveItems(items: List<MusicItem>?)

    fun excludeExisting(existing: List<MusicItem>): List<MusicItem>

    fun isAvailable(id: Int, expiry: Long): Boolean

}
