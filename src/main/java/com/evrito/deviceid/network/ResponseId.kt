/*
 * Parsed /event response holding a Data block, a nullable rc code that defaults to 0, and a
 * message.
 */
package com.evrito.deviceid.network

import com.google.gson.annotations.SerializedName

data class ResponseId(
    @SerializedName("data")
    var idData: Data = Data(),
    @SerializedName("rc")
    var rc: Int? = 0,
    @SerializedName("message")
    var message: String = ""
)
