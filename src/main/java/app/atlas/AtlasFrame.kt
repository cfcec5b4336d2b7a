/*
 * Gson model of one frame entry in a packed-atlas JSON file, with each JSON key mapped onto a
 * field through @SerializedName.
 */
package app.atlas

import com.google.gson.annotations.SerializedName

internal class AtlasFrame {
    @SerializedName("filename")
    lateinit var filename: String

    /**
     * Pixel rectangle of the frame inside the atlas image.
     */
    @SerializedName("frame")
    lateinit var frame: FrameRect

    @SerializedName("rotated")
    var isRotated: Boolean = false

    @SerializedName("trimmed")
    private var trimmed: Boolean = false

    @SerializedName("spriteSourceSize")
    lateinit var spriteSourceSize: FrameRect

    @SerializedName("sourceSize")
    lateinit var sourceSize: AtlasSize
}
