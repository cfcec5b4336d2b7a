/*
 * Root Gson model of an atlas file, holding the frame list and the metadata.
 */
package app.atlas

import com.google.gson.annotations.SerializedName

internal class TexturePackerAtlas {
    @SerializedName("frames")
    lateinit var frames: List<AtlasFrame>

    @SerializedName("meta")
    lateinit var meta: AtlasMeta

}
