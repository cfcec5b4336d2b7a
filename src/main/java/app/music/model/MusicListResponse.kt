/*
 * API response wrapping the "sounds" array; built without arguments, sounds is empty.
 */
package app.music.model

import com.rentania.mpuzzle.android.api.model.legacy.ApiResponse
import com.google.gson.annotations.SerializedName

data class MusicListResponse(
    @SerializedName("sounds")
    val sounds : List<MusicItem> = emptyList()
) : ApiResponse()
