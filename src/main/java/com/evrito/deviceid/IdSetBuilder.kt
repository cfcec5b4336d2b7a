/*
 * Assembles an IdSet for the caller through a two-stage asynchronous chain. build stores the UID
 * and the handler, fills the previous IDs from the cache, then asks IdfaProvider for the
 * advertising ID. Whether that step succeeds or fails, it moves on to initSharedData, which asks
 * SharedDataProvider for IDs shared by other apps. Either outcome of that request ends in
 * onSharedDataSuccess, which fills the shared fields, reads the previous IDs again and passes the
 * same IdSet instance to the handler.
 */
package com.evrito.deviceid

import android.content.Context

import com.evrito.deviceid.logging.MessageType

internal class IdSetBuilder(private val context: Context, private val idSetCacheProvider: IdSetCacheProvider) {

    private val idSet: IdSet = IdSet()
    /**
     * Set on the first shared-data result and never reset, so one builder reports to its handler
     * at most once. Later results, and any second build call on the same instance, only log an
     * error.
     */
    private var receivedSharedData: Boolean = false
    private var buildResultHandler: IAsyncTaskHandler<IdSet>? = null

    private fun initSharedData() {
        SharedDataProvider.getSharedData(this.context, object : IAsyncTaskHandler<SharedData?> {
            override fun onSuccess(result: SharedData?) {
                onSharedDataSuccess(result)
            }

            override fun onFailed(errorMessage: String) {
                onSharedDataFailed(errorMessage)
            }
        })
    }

    private fun loadPreviousIds() {
        val uidPrev = idSetCacheProvider.uidPrevious()
        if (uidPrev == null) {
            Logger.logMessage("There is no UID_previous in cache", MessageType.I)
        }
        this.idSet.UID_previous = uidPrev

        val afdiPrev = idSetCacheProvider.afdiPrevious()
        if (afdiPrev == null) {
            Logger.logMessage("There is no AFDI_previous in cache", MessageType.I)
        }
        this.idSet.AFDI_previous = afdiPrev
    }

    private fun onGoogleAIDGetFailed(errorMessage: String) {
        Logger.logMessage(errorMessage, MessageType.E)
        this.initSharedData()
    }

    private fun onGoogleAIDGetSuccess(result: String) {
        // The advertising ID is stored reversed, so "ab-12" becomes "21-ba".
        this.idSet.AFDI = StringBuffer(result).reverse().toString()
        this.initSharedData()
    }

    private fun onSharedDataFailed(errorMessage: String) {
        Logger.logMessage(errorMessage, MessageType.E)
        //Endeavor to get data even if fail
        this.onSharedDataSuccess(null)
    }

    private fun onSharedDataSuccess(result: SharedData?) {
        if (this.receivedSharedData) {
            Logger.logMessage("SharedData is already received", MessageType.E)
            return
        }

        this.receivedSharedData = true

        if (result != null) {
            if (result.UID_shared != null) {
                this.idSet.UID_shared = result.UID_shared
            } else {
                Logger.logMessage("Received UID_shared is null", MessageType.I)
            }
            if (result.AFDI_shared != null) {
                this.idSet.AFDI_shared = result.AFDI_shared
            } else {
                Logger.logMessage("Received AFDI_shared is null", MessageType.I)
            }
        } else {
            Logger.logMessage("Received sharedData is null", MessageType.I)
        }
        // The previous IDs are read again here, so the result reflects the cache as it stands when
        // the shared data arrives, not when build was called.
        this.idSet.UID_previous = idSetCacheProvider.uidPrevious()
        this.idSet.AFDI_previous = idSetCacheProvider.afdiPrevious()

        // With no handler the built set is dropped. The handler receives the builder's own idSet
        // field.
        this.buildResultHandler?.onSuccess(this.idSet)
    }

    //Public methods
    fun build(uid: String?, buildResultHandler: IAsyncTaskHandler<IdSet>?) {
        this.idSet.UID = uid
        this.buildResultHandler = buildResultHandler
        loadPreviousIds()

        //Init IFDA - it starts another sequence.
        IdfaProvider().getGoogleAID(this.context, object : IAsyncTaskHandler<String> {
            override fun onSuccess(result: String) {
                Logger.logMessage("Idfa provider success", MessageType.I)
                onGoogleAIDGetSuccess(result)
            }

            override fun onFailed(errorMessage: String) {
                Logger.logMessage("Idfa provider failed", MessageType.E)
                onGoogleAIDGetFailed(errorMessage)
            }
        })
    }
}
