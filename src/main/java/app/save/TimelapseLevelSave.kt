/*
 * Adds a list of time-lapse flags to the assembly save, stored as a JSON array of ints under
 * "timelapse" after the parent's fields are handled.
 */
package app.save

import difficulty.Difficulty
import java.io.File
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Time Lapse
 */
open class TimelapseLevelSave(
        level: Difficulty,
        file: File
) : AssemblyLevelSave(level, file) {

    @Throws(JSONException::class)
    override fun parseState(jo: JSONObject): GameState {
        val save = super.parseState(jo)
        val flags: MutableList<Int?> = ArrayList()
        val timeLapseFlags = jo.optJSONArray("timelapse")
        if (timeLapseFlags != null) {
            var i = 0
            val count = timeLapseFlags.length()
            // The count check guards the do-while, which would otherwise read index 0 of an empty
            // array. An absent or empty array leaves flags as an empty list, not null.
            if (count > 0) do {
                flags.add(timeLapseFlags.getInt(i))
                i++
            } while (i < count)
        }
        save.setFlags(flags)
        return save
    }

    @Throws(JSONException::class)
    override fun writeState(jo: JSONObject, save: GameState) {
        super.writeState(jo, save)
        val flags: List<Int>? = save.getFlags()
        // Null flags write no "timelapse" key, which parseState then reads back as an empty list.
        if (flags != null) {
            val items = JSONArray()
            for (i: Int in flags) {
                items.put(i)
            }
            jo.put("timelapse", items)
        }
    }

    companion object {

    }

}
