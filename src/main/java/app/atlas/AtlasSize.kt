/*
 * Gson model of a width and height pair read from the keys w and h.
 */
package app.atlas

import com.google.gson.annotations.SerializedName

internal class AtlasSize {
    @SerializedName("w")
    private var width: Int = 0

    @SerializedName("h")
    private var height: Int = 0
}
