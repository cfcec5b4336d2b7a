/*
 * Persists the music item list as JSON under the "music" preference key and answers every query
 * from an in-memory copy. That copy is read from preferences lazily on first use and replaced on
 * each save, so later reads never go back to preferences within the same instance.
 */
package com.rentania.utils.music

import app.music.model.MusicItem
import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class MusicStorage : MusicRepository {

    private val gson = Gson()
    private val preferences = GamePreferences.getInstance()

    /**
     * Read from preferences once per instance; saveItems replaces this cached list with the saved
     * one.
     */
    private var items: Lazy<List<MusicItem>> = lazy {
        val json = preferences.getString("music", null)
        if (json != null) {
            gson.fromJson<List<MusicItem>>(json, object : TypeToken<List<MusicItem>>() {}.type)
        } else {
            emptyList()
        }
    }

    override fun getItems(): List<MusicItem> = loadItems()

    override fun saveItems(items: List<MusicItem>?) {
        // A null list is ignored, so nothing is written and the cached list stays as it was.
        items?.let { items ->
            preferences.putString2("music", gson.toJson(items))
            this.items = lazyOf(items)
        }
    }

    override fun excludeExisting(existing: List<MusicItem>): List<MusicItem> {
        val excluded = ArrayList<MusicItem>()
        for (item in loadItems()) {
            // Matching uses MusicItem equality, so what counts as existing depends on how items
            // compare.
            if (!existing.contains(item)) {
                excluded.add(item)
            }
        }
        return excluded
    }

    override fun isAvailable(id: Int, expiry: Long): Boolean {
        for (item in loadItems()) {
            // True when an item with this id was updated at or after expiry; for example, expiry
            // 100 and updated_at 120 match.
            if (item.id == id && expiry <= item.updated_at) {
                return true
            }
        }
        return false
    }

    private fun loadItems(): List<MusicItem> = items.value
}
