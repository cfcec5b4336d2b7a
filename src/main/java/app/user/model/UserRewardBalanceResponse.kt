/*
 * Gson envelope that maps the JSON "rc" key onto ApiResponse.status.
 */
package app.user.model

data class UserRewardBalanceResponse(
    @com.google.gson.annotations.SerializedName("data") val data: UserRewardBalance,
    @com.google.gson.annotations.SerializedName("rc") override val status: Int
) : ApiResponse
