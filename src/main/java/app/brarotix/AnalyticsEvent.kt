/*
 * Collects analytics fields in an ordered map through chainable setters and turns the map into
 * JSON with Gson. Each setter writes one fixed key and returns the same instance, so calls can be
 * chained. Setting a key a second time overwrites its earlier value. The map starts out holding
 * only the app version, which a later setAppVersion call replaces.
 */
package app.brarotix

import com.google.gson.Gson
import java.util.LinkedHashMap

class AnalyticsEvent {

    companion object {
        private const val KEY_GAME_ACTION_UID = "game_action_uid"
        private const val KEY_ACTION_ID = "action_id"
        private const val KEY_TYPE = "type"
        private const val KEY_PROGRESS = "progress"
        private const val KEY_APP_VERSION = "app_version"
        private const val KEY_PLATFORM = "platform"
        private const val KEY_ORIENTATION = "orientation"
        private const val KEY_LANGUAGE = "lang"
        private const val KEY_SHIFT_PROGRESS = "shift_progress"
        private const val KEY_SET_PROGRESS = "set_progress"
    }

    /**
     * LinkedHashMap keeps insertion order, so JSON fields come out in the order each key was first
     * set. Writing an existing key again keeps its original position.
     */
    private var params: MutableMap<String, Any> = LinkedHashMap()

    init {
        setAppVersion("6.6.9")
    }

    fun setGameActionUid(gameAction: String) = apply {
        params[KEY_GAME_ACTION_UID] = gameAction
    }

    fun setActionId(actionId: String) = apply {
        params[KEY_ACTION_ID] = actionId
    }

    fun setType(type: String) = apply {
        params[KEY_TYPE] = type
    }

    fun setPlatform(platform: String) = apply {
        params[KEY_PLATFORM] = platform
    }

    fun setOrientation(orientation: String) = apply {
        params[KEY_ORIENTATION] = orientation
    }

    fun setAppVersion(version: String) = apply {
        params[KEY_APP_VERSION] = version
    }

    fun setLanguage(language: String) = apply {
        params[KEY_LANGUAGE] = language
    }

    fun setProgress(progress: Int) = apply {
        params[KEY_PROGRESS] = progress
    }

    fun setSetProgress(setProgress: Int) = apply {
        params[KEY_SET_PROGRESS] = setProgress
    }

    fun setShiftProgress(shiftProgress: Int) = apply {
        params[KEY_SHIFT_PROGRESS] = shiftProgress
    }

    /**
     * A new Gson instance is built on each call. Int progress values come out as JSON numbers and
     * the rest as strings. app_version is always the first field, because init sets it before
     * anything else.
     */
    fun toJson3(): String {
        return Gson().toJson(params)
    }
}
