/*
 * Adds a portrait sector scheme to a time-lapse save. Parsing and writing first run the parent
 * chain (mask fields, assembly time, time-lapse flags). They then read or write the extra scheme
 * under "portrait_sector_scheme" through the inherited scheme helpers.
 */
package app.save

import difficulty.Difficulty
import java.io.File
import org.json.JSONException
import org.json.JSONObject

/**
 * Portrait
 */
open class PortraitLevelSave(
        level: Difficulty,
        file: File
) : TimelapseLevelSave(level, file) {

    @Throws(JSONException::class)
    override fun parseState(jo: JSONObject): GameState {
        val save = super.parseState(jo)
        val scheme = parseSectorScheme("portrait_sector_scheme", jo)
        save.setExtraScheme(scheme)
        return save
    }

    @Throws(JSONException::class)
    override fun writeState(jo: JSONObject, save: GameState) {
        super.writeState(jo, save)
        writeSectorScheme(save.getExtraScheme(), "portrait_sector_scheme", jo)
    }

    companion object {

    }

}
