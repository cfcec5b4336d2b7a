/*
 * Gson fills these fields from the reply, and callers read isSuccess and the null-free responses
 * list.
 */
package api

import com.google.gson.annotations.SerializedName

/**
 * A whole reply of the login API: the status, one Response per command sent, and the reason when
 * the status is "err".
 */
class RawResponse {
    @SerializedName("status")
    val status: String? = null

    @SerializedName("returns")
    private val returns: List<Response<*>?>? = null

    @SerializedName("reason")
    val errorReason: ErrorReason? = null

    /**
     * A missing status counts as failure: a null status gives false, "ok" gives true and "err"
     * gives false.
     */
    val isSuccess: Boolean
        get() = status != null && status != "err"

    /** The answers that could be read; commands the client does not know are left out. */
    val responses: List<Response<*>>
        get() = returns?.filterNotNull() ?: emptyList()
}
