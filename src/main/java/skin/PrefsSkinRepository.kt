/*
 * Persists the current skin as Gson JSON under the "skin" key of the shared GamePreferences
 * instance and reads it back the same way.
 */
package skin

import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.google.gson.Gson

class PrefsSkinRepository : SkinRepository {

    private val gson = Gson()
    private val settings = GamePreferences.getInstance()

    override fun clear() {
        // Clearing writes null through save rather than removing the key.
        save(null)
    }

    override fun save(skin: Skin?) {
        val json = if (skin != null) {
            gson.toJson(skin)
        } else {
            null
        }
        settings.putString2("skin", json)
    }

    override fun get(): Skin? {
        // A missing value returns null before Gson is called.
        val json = settings.getString("skin", null) ?: return null
        return gson.fromJson<Skin>(json, Skin::class.java)
    }
}
