/*
 * Holds the data block of a ResponseId. Every field has a default, and invalid_tokens is typed
 * Any, so its JSON shape is not fixed.
 */
package com.evrito.deviceid.network

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("device_uid")
    var deviceUid: String = "",
    @SerializedName("invalid_tokens")
    var invalidTokens: Any = Any(),
    @SerializedName("type")
    var type: String = "",
    @SerializedName("user_uid")
    var userUid: String = ""
)
