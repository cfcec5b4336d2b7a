/*
 * Describes one collect event as Gson parses it: a skin id, a list of prize packet strings and a
 * text color string, compared and hashed field by field.
 */
package com.rentania.mpuzzle.android.api.model.legacy.configs

import com.google.gson.annotations.SerializedName

class CollectEventConfig {

    @SerializedName("skinID")
    var skinId: Int = 0
        private set

    /**
     * This is lateinit, like textColor, so equals, hashCode and toString throw if the JSON had no
     * "prizes" or "text_color" key and the field was never set.
     */
    @SerializedName("prizes")
    lateinit var prizePackets: List<String>
        private set

    @SerializedName("text_color")
    lateinit var textColor: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CollectEventConfig) return false

        if (skinId != other.skinId) return false
        if (prizePackets != other.prizePackets) return false
        if (textColor != other.textColor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = skinId.hashCode()
        result = 31 * result + prizePackets.hashCode()
        result = 31 * result + textColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "CollectEventConfig(skinId=$skinId, prizePackets=$prizePackets, textColor=$textColor)"
    }

}
