/*
 * Gson envelope that maps the JSON "rc" key onto ApiResponse.status.
 */
package app.user.model

data class UserActionProgressResponse(
    @com.google.gson.annotations.SerializedName("data") val data: UserActionProgress,
    @com.google.gson.annotations.SerializedName("rc") override val status: Int
) : ApiResponse
