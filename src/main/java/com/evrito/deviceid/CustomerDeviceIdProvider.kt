/*
 * Asks a server for a customer device id in an IO coroutine, retrying the network call and
 * reporting the result through a callback. getCustomerDeviceIdServer stores its inputs and handler
 * in fields, builds a RequestId from the desired id and the token array, then launches on
 * BaseScope. Every outcome goes through onRequestSuccess or onRequestFailed, which log and forward
 * to the stored handler. The server URL is normalised once, at construction.
 */
package com.evrito.deviceid

import android.webkit.URLUtil
import com.evrito.deviceid.Logger.logMessage
import com.evrito.deviceid.datascope.BaseScope
import com.evrito.deviceid.datascope.DataScope
import com.evrito.deviceid.logging.MessageType
import com.evrito.deviceid.network.RequestId
import com.evrito.deviceid.network.ResponseId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import retrofit2.Response

class CustomerDeviceIdProvider(serverURL: String, val attemptDelay: Long, val maxRetryCount: Int) {

    private val idType = "in.device_identification"
    private var desiredId: String? = null
    private var idArray: JSONArray? = null
    /**
     * Replaced on every call, so a still-running earlier request reports to whichever handler was
     * stored last.
     */
    private var taskHandler: IAsyncTaskHandler<String>? = null
    private val serverUrl = removeExtraUrlSlashes(serverURL)

    private fun onRequestFailed(message: String) {
        logMessage(message, MessageType.E)
        taskHandler?.onFailed(message)
    }

    private fun onRequestSuccess(result: String) {
        logMessage("received customerDeviceId from server: $result", MessageType.I)
        taskHandler?.onSuccess(result)
    }

    fun getCustomerDeviceIdServer(
        desiredId: String,
        idArray: JSONArray?,
        taskHandler: IAsyncTaskHandler<String>?
    ) {
        this.taskHandler = taskHandler
        this.idArray = idArray
        this.desiredId = desiredId
        val requestId = RequestId()
        requestId.desiredUid = desiredId
        requestId.type = idType
        val tokens = ArrayList<String>()
        if (idArray != null) {
            for (i in 0 until idArray.length()) {
                tokens.add(idArray.getString(i))
            }
        }
        requestId.tokens = tokens
        BaseScope.scope.launch(Dispatchers.IO) {
            val retryCount = 0
            var response: Response<ResponseId>? = null
            // With retryCount fixed at 0, at most maxRetryCount attempts are made; if
            // maxRetryCount is 0 or less, no request is sent and the handler is never called.
            for (i in retryCount until maxRetryCount) {
                try {
                    response = DataScope().getServerCustomerDeviceId(requestId, serverUrl, attemptDelay)
                    break
                } catch (e: Exception) {
                    // Each thrown attempt reports to onFailed, so a request that later succeeds
                    // can deliver failures before its success.
                    onRequestFailed("Server request error: $e")
                    // The wait is in milliseconds and also happens after the final failed attempt.
                    delay(attemptDelay)
                }
            }
            // Null only when every attempt threw; those failures were already reported, so nothing
            // more is sent.
            if (response != null) {
                if (response.isSuccessful) {
                    // Only rc equal to 0 counts as success; a missing body or rc takes the failure
                    // branch.
                    if (response.body()?.rc != null && response.body()?.rc == 0) {
                        val deviceUid: String? = response.body()?.idData?.deviceUid
                        val userUid: String? = response.body()?.idData?.userUid
                        logMessage("Server device_uid: $deviceUid", MessageType.I)
                        logMessage("Server user_uid: $userUid", MessageType.I)
                        // userUid is only logged; deviceUid is the sole value passed to the
                        // handler.
                        if (deviceUid != null) {
                            onRequestSuccess(deviceUid)
                        } else {
                            onRequestFailed("Server device_uid is null")
                        }
                    } else {
                        onRequestFailed("Server request error")
                        logMessage(
                            "Server RC code:" + response.body()?.rc,
                            MessageType.I
                        )
                        logMessage(response.body()?.message ?: "", MessageType.I)
                        logMessage(response.body()?.idData?.invalidTokens.toString(), MessageType.I)
                    }
                } else {
                    // For a non-2xx HTTP response, the status code is logged before the failure is
                    // reported.
                    logMessage(response.code().toString(), MessageType.I)
                    onRequestFailed("Server request error")
                }
            }
        }
    }

    fun isServerUrlValid(): Boolean = URLUtil.isValidUrl(serverUrl)

    // recursively
    private fun removeExtraUrlSlashes(url: String): String {
        if (url.isEmpty()) {
            return url
        }
        return if (url.endsWith("/")) {
            removeExtraUrlSlashes(url.substring(0, url.length - 1))
        } else {
            url
        }
    }
}
