/*
 * Request body for the /event call, with each field mapped to its snake_case JSON key and tokens
 * defaulting to an empty list.
 */
package com.evrito.deviceid.network

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class RequestId(
    @SerializedName("desired_uid")
    var desiredUid: String = "",
    @SerializedName("tokens")
    var tokens: ArrayList<String> = arrayListOf(),
    @SerializedName("type")
    var type: String = ""
)
