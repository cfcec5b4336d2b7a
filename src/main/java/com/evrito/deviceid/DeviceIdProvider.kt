/*
 * Resolves a customer device ID and hands it to one caller callback on the main thread.
 * getDeviceId answers at once from the cached value when there is one. It then has IdSetBuilder
 * gather an IdSet and asks CustomerDeviceIdProvider for a server ID using the set's identifiers,
 * falling back to local IDs when the server fails too often or the network is down. Both outcomes
 * write IDs back through IdSetCacheProvider and push shared IDs to MultiProviderHelper, so later
 * calls see the same values. The resultReturned flag lets only the first result reach the caller,
 * while later results still update the cache.
 */
package com.evrito.deviceid

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import com.evrito.deviceid.logging.ILogHandler
import com.evrito.deviceid.logging.MessageType
import com.evrito.deviceid.provider.MultiProviderHelper
import org.json.JSONArray

class DeviceIdProvider(
    private val serverUrl: String,
    private val context: Context,
    requestAttemptDelay: Int,
    firstLaunchCustomerIdAttemptsAvailable: Int,
    logHandler: ILogHandler
) {
    /**
     * Mutable copies of the constructor arguments, so that init can replace out-of-range values
     * with the companion defaults.
     */
    private var requestAttemptDelay: Int = requestAttemptDelay
    private var firstLaunchCustomerIdAttemptsAvailable: Int = firstLaunchCustomerIdAttemptsAvailable
    /**
     * Counts failed server requests in the current run. getCustomerDeviceId resets it, and
     * onCustomerDeviceIdFailed compares it with firstLaunchCustomerIdAttemptsAvailable.
     */
    private var customerIdAttemptsFailed: Int = 0

    private var customerDeviceIdHandler: IAsyncTaskHandler<String?>? = null
    /**
     * Set once a success or failure has been delivered, so later results from the same getDeviceId
     * call are only logged. getDeviceId clears it.
     */
    private var resultReturned: Boolean = false
    /**
     * The last ID handed to the caller. getDeviceId does not clear it, so it can carry over from
     * an earlier call, and cacheCustomerDeviceId prefers it over a different value.
     */
    private var returnedCustomerDeviceId: String? = null

    private var customerDeviceIdProvider: CustomerDeviceIdProvider? = null

    /**
     * Declared above the init block so it already exists when init logs. If it were still null
     * there, runOnUiThread would drop those messages through the safe call.
     */
    private var uiThreadHandler: Handler? = Handler(Looper.getMainLooper())
    private val idSetCacheProvider: IdSetCacheProvider
    private val idSetBuilder: IdSetBuilder

    /**
     * Uses the 30-second delay and three first-launch attempts from the companion object.
     */
    constructor (
        serverUrl: String, context: Context, logHandler: ILogHandler
    ) : this(serverUrl, context, REQUEST_ATTEMPT_DELAY_DEFAULT, FIRST_LAUNCH_CUSTOMER_ID_ATTEMPTS_AVAILABLE_DEFAULT, logHandler)

    init {
        // Every Logger line is forwarded to the caller's log handler through a post to the main
        // looper, so the handler runs on the main thread.
        Logger.init(object : ILogHandler {
            override fun onLog(tag: String, message: String, messageType: MessageType) {
                runOnUiThread(Runnable { logHandler.onLog(tag, message, messageType) })
            }
        })
        // Only negative delays fall back to the default, so a delay of zero is accepted.
        if (requestAttemptDelay < 0) {
            Logger.logMessage(
                "Received requestAttemptDelay is < 0: $requestAttemptDelay, use default: ${REQUEST_ATTEMPT_DELAY_DEFAULT}",
                MessageType.W
            )
            this.requestAttemptDelay = REQUEST_ATTEMPT_DELAY_DEFAULT
        }

        // Any value below 1, including zero, is replaced by the default of 3.
        if (firstLaunchCustomerIdAttemptsAvailable < 1) {
            Logger.logMessage(
                "Received firstLaunchCustomerIdAttemptsAvailable is < 1: $firstLaunchCustomerIdAttemptsAvailable ",
                MessageType.W
            )
            this.firstLaunchCustomerIdAttemptsAvailable =
                FIRST_LAUNCH_CUSTOMER_ID_ATTEMPTS_AVAILABLE_DEFAULT
        }
        // The cache provider is built first because IdSetBuilder takes it as a constructor
        // argument.
        idSetCacheProvider = IdSetCacheProvider(context)
        idSetBuilder = IdSetBuilder(context, idSetCacheProvider)
        Logger.logMessage("DeviceId version is 3.7.0", MessageType.I)
    }

    /**
     * Keeps the stored CDID equal to what the caller already received. If nothing was returned
     * yet, or the same value was returned, the given ID is cached and returned. Otherwise the
     * earlier returned ID wins. Example: UID_shared "S" was returned early and the server later
     * answers "R", so "S" is cached and "S" comes back.
     */
    private fun cacheCustomerDeviceId(customerDeviceId: String?): String? {
        return if (returnedCustomerDeviceId == null) {
            idSetCacheProvider.setCustomerDeviceId(customerDeviceId)
            Logger.logMessage("returnedCustomerDeviceId is null, cache: $customerDeviceId", MessageType.I)
            customerDeviceId
        } else if (returnedCustomerDeviceId == customerDeviceId) {
            idSetCacheProvider.setCustomerDeviceId(customerDeviceId)
            Logger.logMessage("returnedCustomerDeviceId is equals to $customerDeviceId cached this value", MessageType.I)
            customerDeviceId
        } else {
            Logger.logMessage(
                "returnedCustomerDeviceId: $returnedCustomerDeviceId is not equals to $customerDeviceId cached returnedCustomerDeviceId",
                MessageType.W
            )
            idSetCacheProvider.setCustomerDeviceId(returnedCustomerDeviceId)
            returnedCustomerDeviceId
        }
    }

    /**
     * Stores the current UID and AFDI as the previous values. Each is written only when it is
     * non-null and differs from what is stored, so a null ID never erases a stored previous one.
     */
    private fun cachePreviousIds(idSet: IdSet) {
        if (idSet.UID != null) {
            val uidPreviousFromCache: String? = idSetCacheProvider.uidPrevious()

            if (idSet.UID != uidPreviousFromCache) {
                idSetCacheProvider.setUidPrevious(idSet.UID)
                Logger.logMessage(
                    "UID: ${idSet.UID}, is not equals to UID_previous from cache: " +
                            "$uidPreviousFromCache, new value cached.",
                    MessageType.I
                )
            }
        }

        if (idSet.AFDI != null) {
            val afdiPreviousFromCache: String? = idSetCacheProvider.afdiPrevious()

            if (idSet.AFDI != afdiPreviousFromCache) {
                idSetCacheProvider.setAfdiPrevious(idSet.AFDI)
                Logger.logMessage(
                    "AFDI: ${idSet.AFDI}, is not equals to AFDI_previous from cache: " +
                            "$afdiPreviousFromCache, new value cached.",
                    MessageType.I
                )
            }
        }
    }

    /**
     * Only compares and logs. A stored shared ID that differs from the set's value produces a
     * warning, and nothing is overwritten.
     */
    private fun checkSharedDataInCache(idSet: IdSet) {
        val uidSharedFromCache: String? = idSetCacheProvider.uidShared()
        if (uidSharedFromCache != null && uidSharedFromCache != idSet.UID_shared) {
            Logger.logMessage("UID_shared_cache is not equal to UID_shared", MessageType.W)
        }
        val afdiSharedFromCache: String? = idSetCacheProvider.afdiShared()
        if (afdiSharedFromCache != null && afdiSharedFromCache != idSet.AFDI_shared) {
            Logger.logMessage("AFDI_shared_cache is not equal to AFDI_shared", MessageType.W)
        }
    }

    /**
     * Sends the server every known identifier, skipping nulls, in the order UID, UID_previous,
     * shared UID, AFDI, AFDI_previous, shared AFDI. For the two shared slots the cached value wins
     * over the one in the IdSet. The failure counter is reset here, so each call starts a fresh
     * run of attempts.
     */
    private fun getCustomerDeviceId(
        desiredId: String,
        idSet: IdSet,
        taskHandler: IAsyncTaskHandler<String>
    ) {
        customerIdAttemptsFailed = 0
        val identifiersArray = JSONArray()
        if (idSet.UID != null) {
            identifiersArray.put(idSet.UID)
        }
        if (idSet.UID_previous != null) {
            identifiersArray.put(idSet.UID_previous)
        }
        val uidSharedFromCache: String? = idSetCacheProvider.uidShared()
        if (uidSharedFromCache != null) {
            identifiersArray.put(uidSharedFromCache)
        } else if (idSet.UID_shared != null) {
            identifiersArray.put(idSet.UID_shared)
        }
        if (idSet.AFDI != null) {
            identifiersArray.put(idSet.AFDI)
        }
        if (idSet.AFDI_previous != null) {
            identifiersArray.put(idSet.AFDI_previous)
        }
        val afdiSharedFromCache: String? = idSetCacheProvider.afdiShared()
        if (afdiSharedFromCache != null) {
            identifiersArray.put(afdiSharedFromCache)
        } else if (idSet.AFDI_shared != null) {
            identifiersArray.put(idSet.AFDI_shared)
        }

        // Safe call: if getDeviceId has not created the provider, no request is sent and
        // taskHandler is never called.
        customerDeviceIdProvider?.getCustomerDeviceIdServer(desiredId, identifiersArray, taskHandler)
    }

    /**
     * True when each non-null current ID equals its stored previous value; a null UID or AFDI does
     * not count against it. Example: UID "u1", UID_previous "u1" and AFDI null give true, so
     * onIdSetSuccess makes no server request.
     */
    private fun isIdSetCacheRelevant(idSet: IdSet): Boolean {
        if (idSet.UID != null && idSet.UID != idSet.UID_previous) {
            return false
        }
        return idSet.AFDI == null || idSet.AFDI == idSet.AFDI_previous
    }

    private fun logIdSetSuccess(idSet: IdSet) {
        // The platform line separator puts each ID on its own log line.
        val lineSeparator = System.getProperty("line.separator")
        val logMessage = "onIdSetSuccess. idSet is:" + lineSeparator +
                "UID: " + idSet.UID + lineSeparator +
                "UID_previous: " + idSet.UID_previous + lineSeparator +
                "UID_shared: " + idSet.UID_shared + lineSeparator +
                "AFDI: " + idSet.AFDI + lineSeparator +
                "AFDI_previous: " + idSet.AFDI_previous + lineSeparator +
                "AFDI_shared: " + idSet.AFDI_shared

        Logger.logMessage(logMessage, MessageType.I)
    }

    /**
     * Handles one failed server request. If a cached CDID exists, the caller already has it and
     * the failure is ignored. Otherwise each failure is counted: with the default of 3, failures
     * one and two stay in the first branch and the third falls back to idSet.UID. Being offline
     * also falls back at once, without using up the remaining attempts.
     */
    private fun onCustomerDeviceIdFailed(idSet: IdSet, customerDeviceIdCache: String?) {
        if (customerDeviceIdCache != null) {
            return
        }
        customerIdAttemptsFailed++
        if (customerIdAttemptsFailed < firstLaunchCustomerIdAttemptsAvailable) {
            // Without ACCESS_NETWORK_STATE the connection cannot be checked, so this failure is
            // only logged.
            if (context.packageManager.checkPermission(
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    context.packageName
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                Logger.logMessage(
                    "Couldn't check connection state. Permission ACCESS_NETWORK_STATE not granted",
                    MessageType.E
                )
            } else if (!NetworkUtils.isConnected(context)) {
                Logger.logMessage(
                    "There is no connection to network." +
                            serverUrl +
                            "\nReturn idSet.UID as CDID.",
                    MessageType.I
                )
                processCacheOnCdidFailed(idSet, customerDeviceIdCache)
                // If UID_shared was already returned by onUidSharedExists, this call is only
                // logged because resultReturned is set.
                returnCustomerDeviceIdSuccess(idSet.UID)
            } else {
                Logger.logMessage(
                    "CDID request failed, but there is connection to network. Try again",
                    MessageType.I
                )
            }
        } else {
            // The attempts are used up, so the network state is only logged and the UID fallback
            // is returned in both cases.
            if (!NetworkUtils.isConnected(context)) {
                Logger.logMessage(
                    "There is no connection to network:$serverUrl",
                    MessageType.I
                )
            } else {
                Logger.logMessage("There is connection to network:$serverUrl", MessageType.I)
            }
            Logger.logMessage(
                "CDID request failed $firstLaunchCustomerIdAttemptsAvailable times. Return idSet.UID",
                MessageType.I
            )
            processCacheOnCdidFailed(idSet, customerDeviceIdCache)
            returnCustomerDeviceIdSuccess(idSet.UID)
        }
    }

    /**
     * When a cached CDID is present, the caller already has it, so it stays the result. A
     * different server value only triggers a warning in processCacheOnCdidSuccess.
     */
    private fun onCustomerDeviceIdSuccess(
        customerDeviceIdReceived: String,
        idSet: IdSet,
        customerDeviceIdCache: String?
    ) {
        Logger.logMessage(
            "onCustomerDeviceIdSuccess. customerDeviceId: $customerDeviceIdReceived",
            MessageType.I
        )
        processCacheOnCdidSuccess(idSet, customerDeviceIdReceived, customerDeviceIdCache)
        val resultCustomerDeviceId =
            if ((customerDeviceIdCache != null)) customerDeviceIdCache else customerDeviceIdReceived
        returnCustomerDeviceIdSuccess(resultCustomerDeviceId)
    }

    /**
     * Chooses what to ask the server for: the cached CDID first, then UID_shared, then UID. An
     * invalid server URL ends the run with a failure. A relevant cache, as decided by
     * isIdSetCacheRelevant, ends it with no server request.
     */
    private fun onIdSetSuccess(idSet: IdSet, customerDeviceIdCache: String?) {
        logIdSetSuccess(idSet)
        if (customerDeviceIdProvider != null && !customerDeviceIdProvider!!.isServerUrlValid()) {
            returnCustomerDeviceIdFailed("serverUrl: $serverUrl is invalid")
            return
        }
        if (isIdSetCacheRelevant(idSet)) {
            Logger.logMessage("idSet from cache is relevant", MessageType.I)
            return
        }
        val desiredId: String?
        if (customerDeviceIdCache != null) {
            desiredId = customerDeviceIdCache
            Logger.logMessage(
                "desiredId is customerDeviceIdCache: $customerDeviceIdCache",
                MessageType.I
            )
        } else if (idSet.UID_shared != null) {
            desiredId = idSet.UID_shared
            Logger.logMessage("desiredId is idSet.UID_shared: ${idSet.UID_shared}", MessageType.I)
            // UID_shared is returned to the caller right away, and the server request below still
            // runs so the cache can be filled.
            onUidSharedExists(idSet)
        } else {
            desiredId = idSet.UID
            Logger.logMessage("desiredId is idSet.UID: ${idSet.UID}", MessageType.I)
        }
        // With no ID to send, only a log line is written and no request is made.
        if (desiredId != null) {
            getCustomerDeviceId(desiredId, idSet, object : IAsyncTaskHandler<String> {
                override fun onFailed(errorMessage: String) {
                    onCustomerDeviceIdFailed(idSet, customerDeviceIdCache)
                }

                override fun onSuccess(result: String) {
                    onCustomerDeviceIdSuccess(result, idSet, customerDeviceIdCache)
                }
            })
        } else {
            Logger.logMessage(
                "Desired Id is null, can't send request ot server",
                MessageType.I
            )
        }
    }

    private fun onUidSharedExists(idSet: IdSet) {
        Logger.logMessage("idSet.UID_shared returned as CDID: ${idSet.UID_shared}", MessageType.I)
        returnCustomerDeviceIdSuccess(idSet.UID_shared)
    }

    /**
     * Caches the fallback values after the server fails. With no cached CDID, the shared UID
     * becomes UID_shared or else UID, stored both as the CDID and as the shared UID. The shared
     * AFDI prefers AFDI_shared over AFDI, and the pair is written to the local provider. With a
     * cached CDID, nothing is written and only mismatches are logged.
     */
    private fun processCacheOnCdidFailed(idSet: IdSet, customerDeviceIdCache: String?) {
        cachePreviousIds(idSet)
        val preSharedData = SharedData(null, null)

        if (customerDeviceIdCache == null) {
            val resultCDID: String?
            if (idSet.UID_shared == null) {
                resultCDID = cacheCustomerDeviceId(idSet.UID)
                Logger.logMessage(
                    "customerDeviceIdCache is null, idSet.UID cached as CDID",
                    MessageType.I
                )
                idSetCacheProvider.setUidShared(idSet.UID)
            } else {
                resultCDID = cacheCustomerDeviceId(idSet.UID_shared)
                Logger.logMessage(
                    "customerDeviceIdCache is null, but UID_shared exist, idSet.UID_shared cached as CDID",
                    MessageType.I
                )
                idSetCacheProvider.setUidShared(idSet.UID_shared)
            }

            if (idSet.AFDI_shared != null) {
                idSetCacheProvider.setAfdiShared(idSet.AFDI_shared)
                preSharedData.AFDI_shared = idSet.AFDI_shared
            } else if (idSet.AFDI != null) {
                idSetCacheProvider.setAfdiShared(idSet.AFDI)
                preSharedData.AFDI_shared = idSet.AFDI
            }

            // Takes the value cacheCustomerDeviceId settled on, which may be an ID returned
            // earlier rather than the one just chosen.
            preSharedData.UID_shared = resultCDID
            val multiProviderHelper = MultiProviderHelper(context)
            multiProviderHelper.saveToLocalProvider(preSharedData)
            Logger.logMessage("Data saved to local provider:$preSharedData", MessageType.I)
        } else {
            checkSharedDataInCache(idSet)
        }
    }

    /**
     * Does the same caching as processCacheOnCdidFailed, but the server's ID becomes the CDID. The
     * stored shared UID keeps idSet.UID_shared when present and otherwise uses the server ID.
     */
    private fun processCacheOnCdidSuccess(
        idSet: IdSet,
        customerDeviceIdReceived: String,
        customerDeviceIdCache: String?
    ) {
        cachePreviousIds(idSet)
        val preSharedData = SharedData(null, null)

        if (customerDeviceIdCache == null) {
            preSharedData.UID_shared = cacheCustomerDeviceId(customerDeviceIdReceived)
            Logger.logMessage(
                "customerDeviceIdCache is null, customerDeviceIdReceived cached ",
                MessageType.I
            )

            if (idSet.UID_shared != null) {
                idSetCacheProvider.setUidShared(idSet.UID_shared)
            } else {
                idSetCacheProvider.setUidShared(customerDeviceIdReceived)
            }

            if (idSet.AFDI_shared != null) {
                idSetCacheProvider.setAfdiShared(idSet.AFDI_shared)
                preSharedData.AFDI_shared = idSet.AFDI_shared
            } else if (idSet.AFDI != null) {
                idSetCacheProvider.setAfdiShared(idSet.AFDI)
                preSharedData.AFDI_shared = idSet.AFDI
            }
            // A failing save is only logged, so the CDID is still returned to the caller
            // afterwards.
            try {
                val multiProviderHelper = MultiProviderHelper(context)
                multiProviderHelper.saveToLocalProvider(preSharedData)
                Logger.logMessage("Data saved to local provider:$preSharedData", MessageType.I)
            } catch (ex: Exception) {
                Logger.logMessage("Data saved to local provider failed:${ex.message}", MessageType.E)
            }
        } else {
            if (customerDeviceIdCache != customerDeviceIdReceived) {
                Logger.logMessage(
                    "customerDeviceIdReceived is not equal to customerDeviceIdCache",
                    MessageType.W
                )
            }
            checkSharedDataInCache(idSet)
        }
    }

    /**
     * Delivers a failure at most once per getDeviceId call. The flag is set before posting, so a
     * second call made before the post runs is still blocked.
     */
    private fun returnCustomerDeviceIdFailed(errorMessage: String) {
        if (resultReturned) {
            Logger.logMessage("customerDeviceId already returned", MessageType.I)
            return
        }
        resultReturned = true
        Logger.logMessage("onCustomerDeviceIdFailed: $errorMessage", MessageType.E)
        runOnUiThread(object : Runnable {
            override fun run() {
                customerDeviceIdHandler?.onFailed(errorMessage)
            }
        })
    }

    /**
     * The flag and returnedCustomerDeviceId are set synchronously, while the handler runs later on
     * the main thread.
     */
    private fun returnCustomerDeviceIdSuccess(customerDeviceId: String?) {
        if (resultReturned) {
            Logger.logMessage("CDID: $customerDeviceId already returned", MessageType.I)
            return
        }
        Logger.logMessage("returnCustomerDeviceIdSuccess: $customerDeviceId", MessageType.I)
        resultReturned = true
        returnedCustomerDeviceId = customerDeviceId
        runOnUiThread(object : Runnable {
            override fun run() {
                customerDeviceIdHandler?.onSuccess(customerDeviceId)
            }
        })
    }

    /**
     * Posts to the main looper; if uiThreadHandler is null, the action is dropped.
     */
    private fun runOnUiThread(action: Runnable) {
        uiThreadHandler?.post(action)
    }

    /**
     * Entry point. It resets the one-result guard and binds the caller's handler. Posted callbacks
     * read the field when they run, so calling again redirects any pending callback to the new
     * handler.
     */
    fun getDeviceId(customerDeviceIdHandler: IAsyncTaskHandler<String?>?) {
        resultReturned = false
        this.customerDeviceIdHandler = customerDeviceIdHandler
        // Creates a new server client on each call, passing the validated delay in milliseconds as
        // a Long.
        customerDeviceIdProvider =
            CustomerDeviceIdProvider(
                serverUrl,
                requestAttemptDelay.toLong(),
                3
            )
        val uidProvider = UidProvider(context)
        val deviceUid = uidProvider.getDeviceUid()

        // A cached CDID is returned at once, and the IdSet is still built so the caches and the
        // server result can be refreshed behind it.
        val customerDeviceIdFromCache = idSetCacheProvider.customerDeviceId()
        if (customerDeviceIdFromCache != null) {
            Logger.logMessage(
                "customerDeviceId from cache: $customerDeviceIdFromCache",
                MessageType.I
            )
            returnCustomerDeviceIdSuccess(customerDeviceIdFromCache)
        }

        idSetBuilder.build(deviceUid, object : IAsyncTaskHandler<IdSet> {
            override fun onSuccess(result: IdSet) {
                onIdSetSuccess(result, customerDeviceIdFromCache)
            }

            override fun onFailed(errorMessage: String) {
                // The failure is posted to the main thread, and returnCustomerDeviceIdFailed then
                // posts the handler call a second time.
                runOnUiThread(Runnable { returnCustomerDeviceIdFailed(errorMessage) })
            }
        })
    }

    companion object {
        private const val REQUEST_ATTEMPT_DELAY_DEFAULT: Int = 30 * 1000 // 30 sec in millisecond
        private const val FIRST_LAUNCH_CUSTOMER_ID_ATTEMPTS_AVAILABLE_DEFAULT: Int = 3
    }
}
