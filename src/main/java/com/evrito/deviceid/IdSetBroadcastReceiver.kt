/*
 * Collects shared ID pairs sent by broadcast and reports the outcome through responseTaskHandler.
 * Each broadcast may carry a SharedData under the extra key com.evrito.deviceid.idSetSerKey. A
 * pair with both shared IDs present counts as valid and is reported at once. When responsesNumber
 * broadcasts have arrived without a valid pair, the last data received, possibly null, is reported
 * instead. stopReceiveData blocks further data and reports a timeout failure.
 */
package com.evrito.deviceid

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evrito.deviceid.logging.MessageType
import java.io.Serializable

class IdSetBroadcastReceiver(
    private val responsesNumber: Int,
    var responseTaskHandler: IAsyncTaskHandler<SharedData?>
) : BroadcastReceiver() {
    /**
     * Counts the broadcasts processed before stopReceiveData, whether or not they were valid.
     */
    private var gotResponses = 0
    private var blockReceiveData = false
    private var isReceivedValidData = false

    fun checkIsReceivedValidData(): Boolean {
        return isReceivedValidData
    }

    override fun onReceive(context: Context, intent: Intent) {
        Logger.logMessage(
            "IdSetBroadcastReceiver onReceive data from " +
                    "ContextPackName='" + context.applicationInfo.packageName + "' " +
                    "IntentPackName='" + intent.getPackage() + "' " +
                    "IntentActionName='" + intent.action + "'", MessageType.I
        )
        Logger.logMessage(
            "IdSetBroadcastReceiver onReceive " + context.applicationInfo.packageName,
            MessageType.I
        )
        var receivedData: SharedData? = null
        val objData: Serializable? = intent.getSerializableExtra("com.evrito.deviceid.idSetSerKey")
        if (objData != null && objData is SharedData) {
            receivedData = objData
        }
        if (receivedData == null) {
            Logger.logMessage(
                "IdSetBroadcastReceiver onReceive receivedSharedData is null",
                MessageType.I
            )
        } else {
            Logger.logMessage(
                "IdSetBroadcastReceiver onReceive UID_shared='" + receivedData.UID_shared + "' " +
                        "AFDI_shared='" + receivedData.AFDI_shared + "'", MessageType.I
            )
        }
        // After stopReceiveData, a broadcast is still logged but is neither counted nor reported.
        if (blockReceiveData) {
            return
        }
        if (receivedData != null && receivedData.UID_shared != null && receivedData.AFDI_shared != null) {
            isReceivedValidData = true
            responseTaskHandler.onSuccess(receivedData)
        }
        gotResponses++
        Logger.logMessage(
            "IdSetBroadcastReceiver onReceive gotResponses='" + gotResponses + "' " +
                    "receivedValidData='" + isReceivedValidData + "'", MessageType.I
        )
        // Example: with responsesNumber 2, the first broadcast lacks AFDI_shared and the second
        // carries no data. The count reaches 2 with nothing valid, so onSuccess gets null. Setting
        // the flag keeps this branch from firing again.
        if (gotResponses >= responsesNumber && !isReceivedValidData) {
            isReceivedValidData = true
            responseTaskHandler.onSuccess(receivedData)
        }
    }

    /**
     * Runs at most once; repeated calls return early without a second onFailed.
     */
    fun stopReceiveData() {
        if (blockReceiveData) {
            return
        }
        blockReceiveData = true
        Logger.logMessage("IdSetBroadcastReceiver stopReceiveData", MessageType.I)
        responseTaskHandler.onFailed("Timeout received shared data from services")
    }
}
