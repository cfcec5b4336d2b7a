/*
 * Gson model for one sound entry, with JSON keys mapped to fields by @SerializedName.
 */
package app.music.model

import com.google.gson.annotations.SerializedName

data class MusicItem (@SerializedName("id") val id : Int, @SerializedName("path") val path : String, @SerializedName("updated_at") val updated_at : Long,
                      @SerializedName("order") val order : Int)
