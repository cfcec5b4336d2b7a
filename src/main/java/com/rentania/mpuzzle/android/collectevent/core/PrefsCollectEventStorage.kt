/*
 * Implements CollectEventStorage on a SharedPrefsStorage file named collect_event_prefs, created
 * lazily so that constructing this class reads nothing. Config and event entity go through
 * putObject and getObject with a TypeToken of their class. The state string, popup flags and last
 * rewarded points use plain typed getters and setters, each under its own key from the companion.
 * Flags that were never written read as false and unwritten points as 0; clear hands off to the
 * storage's own clear.
 */
package com.rentania.mpuzzle.android.collectevent.core

import android.content.Context
import com.rentania.mpuzzle.android.api.model.legacy.configs.CollectEventsConfig
import com.rentania.mpuzzle.android.constansts.SharedPrefsStorage
import com.google.gson.reflect.TypeToken

class PrefsCollectEventStorage(
    context: Context
) : CollectEventStorage {

    companion object {
        private const val KEY_START_POPUP_SHOWN =
            "start_popup_shown"
        private const val KEY_END_POPUP_SHOWN =
            "end_popup_shown"
        private const val KEY_EVENT_STATE =
            "event_state"
        private const val KEY_EVENT =
            "event"
        private const val KEY_CONFIG =
            "config"

        private const val KEY_LAST_REWARDED_POINTS =
            "last_rewarded_points"
    }

    /**
     * The default lazy is synchronized, so the first access from any thread creates the storage
     * once; until then the lambda keeps a reference to context.
     */
    private val prefs by lazy {
        SharedPrefsStorage(
            context,
            "collect_event_prefs"
        )
    }

    override fun saveConfig(config: CollectEventsConfig) {
        prefs.putObject(KEY_CONFIG, config)
    }

    override fun getConfig(): CollectEventsConfig? {
        return prefs.getObject(
            KEY_CONFIG,
            TypeToken.get(CollectEventsConfig::class.java)
        )
    }

    /**
     * Returns false until markEndPopupShown has stored true; no method here writes false.
     */
    override fun isEndPopupShown(): Boolean {
        return prefs.getBoolean(
            KEY_END_POPUP_SHOWN,
            false
        )
    }

    override fun clear() {
        prefs.clear()
    }

    override fun setLastRewardedPoints(points: Int) {
        prefs.putInt(
            KEY_LAST_REWARDED_POINTS,
            points
        )
    }

    override fun getLastRewardedPoints(): Int {
        return prefs.getInt(
            KEY_LAST_REWARDED_POINTS,
            0
        )
    }

    override fun saveEvent(eventEntity: EventEntity) {
        prefs.putObject(
            KEY_EVENT,
            eventEntity
        )
    }

    override fun load(): EventEntity? {
        return prefs.getObject(
            KEY_EVENT,
            TypeToken.get(EventEntity::class.java)
        )
    }

    override fun setEventState(state: String) {
        prefs.putString(KEY_EVENT_STATE, state)
    }

    /**
     * An empty stored string is reported as null, so after setEventState("") this returns null,
     * the same as when nothing was saved.
     */
    override fun getEventState(): String? {
        return prefs.getString(
            KEY_EVENT_STATE,
            null
        ).takeIf { !it.isNullOrEmpty() }
    }

    override fun markEndPopupShown() {
        prefs.putBoolean(
            KEY_END_POPUP_SHOWN,
            true
        )
    }

    override fun isStartPopupShown(): Boolean {
        return prefs.getBoolean(
            KEY_START_POPUP_SHOWN,
            false
        )
    }

    override fun markStartPopupShown() {
        prefs.putBoolean(
            KEY_START_POPUP_SHOWN,
            true
        )
    }
}
