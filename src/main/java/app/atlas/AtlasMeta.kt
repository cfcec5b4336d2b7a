/*
 * Gson model of the atlas metadata block, where image is the sheet's path relative to the holder's
 * root folder.
 */
package app.atlas

import com.google.gson.annotations.SerializedName

internal class AtlasMeta {
    @SerializedName("image")
    lateinit var image: String

    @SerializedName("format")
    lateinit var format: String

    @SerializedName("size")
    lateinit var size: AtlasSize

    @SerializedName("scale")
    private var scale: Float = 1f
}
