/*
 * Extends the mask JSON save loader with play time. After the parent reads or writes its fields,
 * play time is stored under "assembly_time", and a missing key reads back as 0 through optLong.
 * The parent's parsed state is asserted non-null, so a null there throws.
 */
package app.save

import difficulty.Difficulty
import java.io.File
import org.json.JSONException
import org.json.JSONObject

open class AssemblyLevelSave(
        level: Difficulty,
        file: File
) : MaskJsonSaveLoader(level, file) {

    @Throws(JSONException::class)
    override fun parseState(jo: JSONObject): GameState {
        val save = super.parseState(jo)!!
        save.setPlayTime(jo.optLong("assembly_time"))
        return save
    }

    @Throws(JSONException::class)
    override fun writeState(jo: JSONObject, save: GameState) {
        super.writeState(jo, save)
        jo.put("assembly_time", save.getPlayTime())
    }

    companion object {

    }
}
