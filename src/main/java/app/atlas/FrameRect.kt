/*
 * Gson model of a rectangle in atlas pixels, whose four floats become a TextureRegion's bounds.
 */
package app.atlas

import com.google.gson.annotations.SerializedName

internal class FrameRect {
    @SerializedName("x")
    var x: Float = 0f

    @SerializedName("y")
    var y: Float = 0f

    @SerializedName("w")
    var width: Float = 0f

    @SerializedName("h")
    var height: Float = 0f
}
