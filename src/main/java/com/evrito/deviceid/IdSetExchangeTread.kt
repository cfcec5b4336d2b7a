/*
 * Runs on a worker thread to collect IDs shared by other installed apps and reports them through
 * sharedDataHandler. It asks MultiProviderHelper first. It falls back to the service route only
 * when that returns null or throws something other than IllegalStateException. The service route
 * finds every app exposing the IdSetExchange service action, registers a broadcast receiver for
 * their replies, starts each foreign service and sets a 4-second timeout. Replies pass through
 * IdSetBroadcastReceiver into onServicesRespond, which unregisters the receiver before forwarding
 * the result.
 */
package com.evrito.deviceid

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.core.content.ContextCompat

import com.evrito.deviceid.logging.MessageType
import com.evrito.deviceid.provider.MultiProviderHelper

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

internal class IdSetExchangeTread(private val context: Context, private val sharedDataHandler: IAsyncTaskHandler<SharedData?>) : Runnable {
    /**
     * Created only on the service route, and read by the timer thread when the timeout fires.
     */
    private var idSetBroadcastReceiver: IdSetBroadcastReceiver? = null

    private fun checkIdByService() {
        val implicit = Intent(PRIVATE_SERVICE_NAME)
        val explicitServices = createExplicitFromImplicitIntent(context, implicit)

        var countServices = explicitServices.size
        Logger.logMessage("Number of found services: $countServices", MessageType.I)

        // The count includes this app's own service, so fewer than two means no other app can
        // answer, and null is reported at once. If 3 services are found, the receiver is told to
        // expect 2 replies.
        if (countServices < 2) {
            sharedDataHandler.onSuccess(null)
            return
        }

        countServices--
        idSetBroadcastReceiver = IdSetBroadcastReceiver(countServices, object : IAsyncTaskHandler<SharedData?> {
            override fun onSuccess(result: SharedData?) {
                this@IdSetExchangeTread.onServicesRespond(result)
            }

            override fun onFailed(errorMessage: String) {
                Logger.logMessage(errorMessage, MessageType.E)
                sharedDataHandler.onSuccess(null)
            }
        })

        val intentFilter = IntentFilter()
        intentFilter.addAction("evrito.broadcastRequest")
        // The receiver is registered before any service is started, so an early reply is not
        // missed.
        context.registerReceiver(idSetBroadcastReceiver, intentFilter)

        try {
            startRequestServices(explicitServices)
            startTimeoutRequestServices()
        } catch (e: SecurityException) {
            // A SecurityException is reported through onFailed, not through the null success used
            // on the other paths.
            sharedDataHandler.onFailed(e.toString())
        }
    }

    private fun initSharedIdSetRequest() {
        try {
            val providerSharedData = MultiProviderHelper(context).checkOtherProviders()
            Logger.logMessage("Provider data received: " + (providerSharedData?.toString() ?:
                    "null"), MessageType.I)

            if (providerSharedData == null) {
                checkIdByService()
            } else {
                sharedDataHandler.onSuccess(providerSharedData)
            }
        } catch (e: Exception) {
            Logger.logMessage("Provider data received was failed:" + e.message, MessageType.E)
            // An IllegalStateException ends the search with a null result. Any other exception
            // still tries the service route.
            if (e is IllegalStateException) {
                sharedDataHandler.onSuccess(null)
            } else {
                // Or some other runtime exception
                checkIdByService()
            }
        }

    }

    private fun onServicesRespond(sharedData: SharedData?) {
        context.unregisterReceiver(idSetBroadcastReceiver)
        sharedDataHandler.onSuccess(sharedData)
    }

    private fun startRequestServices(explicitServices: List<Intent>) {
        for (sservice in explicitServices) {

            val componentName = sservice.component
            if (componentName == null) {
                continue
            }
            val servicePackageName = componentName.packageName
            val appPackageName = context.packageName

            Logger.logMessage("IdSetExchangeTread candidate startRequestServices servicePackageName='"
                    + servicePackageName + "' appPackageName='" + appPackageName + "'", MessageType.I, context)

            //Skip the own application
            if (appPackageName == servicePackageName) {
                continue
            }

            Logger.logMessage("IdSetExchangeTread startRequestServices servicePackageName='"
                    + servicePackageName, MessageType.I, context)

            // The service answers only when this extra equals REQUEST_IDSET. On O and later,
            // ContextCompat starts it as a foreground service, which requires the service to call
            // startForeground.
            sservice.putExtra("request", IdSetExchangeService.REQUEST_IDSET)
            ContextCompat.startForegroundService(context, sservice)
        }
    }

    private fun startTimeoutRequestServices() {
        val timer = Timer()
        timer.schedule(DeferredCallback(Runnable {
            // Runs on the Timer thread 4000 ms after the requests are sent. If the receiver
            // already holds valid data nothing happens; otherwise stopReceiveData is called on it.
            var validData = false
            if (idSetBroadcastReceiver != null) {
                validData = idSetBroadcastReceiver!!.checkIsReceivedValidData()
            }

            if (!validData) {
                Logger.logMessage("IdSetExchangeTread StartTimeoutRequestServices time out, validData='" + validData + "'", MessageType.I, context)
                idSetBroadcastReceiver?.stopReceiveData()
            }
        }), 4000)
    }

    override fun run() {
        initSharedIdSetRequest()
    }

    /**
     * Adapts a plain Runnable to the TimerTask that Timer.schedule requires.
     */
    private class DeferredCallback(private val _runner: Runnable) : TimerTask() {
        override fun run() {
            _runner.run()
        }
    }

    companion object {
        private val PRIVATE_SERVICE_NAME = "android.intent.evrito.IdSetExchange"

        private fun createExplicitFromImplicitIntent(context: Context, implicit: Intent): List<Intent> {
            //Retrieve all services that can match the given intent
            val pm = context.packageManager
            val resInfo = pm.queryIntentServices(implicit, 0)

            val explicitServices: MutableList<Intent> = ArrayList()
            val resInfoSize = resInfo.size
            for (n in 0 until resInfoSize) {
                val serviceInfo = resInfo[n]

                Logger.logMessage("IdSetExchangeTread createExplicitFromImplicitIntent servicePackageName='"
                        + serviceInfo.serviceInfo.packageName + "' serviceInfoName='" + serviceInfo.serviceInfo.name + "'", MessageType.I, context)

                val ai = serviceInfo.serviceInfo
                // Each match becomes an explicit intent that keeps the implicit action but names
                // one package and class, because recent Android versions do not start services
                // from implicit intents.
                val intent = Intent(implicit).setComponent(ComponentName(ai.packageName, ai.name))
                explicitServices.add(intent)
            }

            return explicitServices
        }
    }
}
