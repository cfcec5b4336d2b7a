package api

import com.google.gson.annotations.SerializedName

/**
 * Why the login API refused a request: its code and description, or, when the server sent the
 * reason as a plain string, that string in rawJson.
 */
data class ErrorReason(
    @SerializedName("code")
    val code: Int? = null,
    @SerializedName("description")
    val description: String? = null,
    val rawJson: String? = null,
)
