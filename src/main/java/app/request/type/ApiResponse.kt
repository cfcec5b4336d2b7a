/*
 * Pairs a parsed command response with the raw server response; success and error details come
 * only from rawResponse.
 */
package app.request.type

import api.ErrorReason
import api.RawResponse
import api.Response
import responses.ServerResponse

data class ApiResponse<out T : ServerResponse>(
    /**
     * The response command may be null.
     * */
    private val responseCommand: Response<T>?,
    private val rawResponse: RawResponse
) {
    fun getErrorInfo(): ErrorReason? {
        return rawResponse.errorReason
    }

    fun isSuccess(): Boolean {
        return rawResponse.isSuccess
    }

}
