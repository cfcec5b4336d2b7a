/*
 * Carries the server time that Gson reads from the "time" key; equality, hash and text form depend
 * on that one value and ignore anything inherited from ApiResponse.
 */
package com.rentania.mpuzzle.android.api.model.legacy

import com.google.gson.annotations.SerializedName

class ServerTimeResponse : ApiResponse() {
    @SerializedName("time")
    var time: Long = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ServerTimeResponse) return false

        if (time != other.time) return false
        return true
    }

    override fun hashCode(): Int = time.hashCode()

    override fun toString(): String = "ServerTimeResponse(time=$time)"
}
