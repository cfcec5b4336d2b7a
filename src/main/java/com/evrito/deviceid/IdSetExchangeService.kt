/*
 * Answers requests for the cached customer device id and the AFDI_shared value. An intent whose
 * "request" extra equals REQUEST_IDSET makes onHandleIntent read both values from
 * IdSetCacheProvider and wrap them in SharedData. It then broadcasts them with action
 * "evrito.broadcastRequest", and only holders of PERMISSION_ID_SET receive it. On API 26 and up,
 * onCreate first creates a low-importance notification channel and moves the service to the
 * foreground. As an IntentService, it handles queued intents one at a time on a worker thread.
 */
package com.evrito.deviceid

import android.annotation.TargetApi
import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build

import androidx.core.app.NotificationCompat

import com.evrito.deviceid.logging.MessageType

internal class IdSetExchangeService : IntentService(TAG) {

    /**
     * Both values are read again from the cache on every request, so each broadcast reflects the
     * cache's contents at that moment.
     */
    private fun onIdSetRequest() {
        val appContext = applicationContext
        val preferences = IdSetCacheProvider(appContext)

        var data = SharedData(null, null)
        data.UID_shared = preferences.customerDeviceId()
        data.AFDI_shared = preferences.afdiShared()

        val answerIntent = Intent()
        answerIntent.putExtra(KEY_PUT_EXTRA, data)

        Logger.logMessage("shared idSet for broadcast sharedData.UID_shared: " + data.UID_shared + ", sharedData.AFDI_shared: "
                + data.AFDI_shared, MessageType.I, this)

        sendBroadcastResponse(answerIntent)
    }

    private fun sendBroadcastResponse(intent: Intent) {
        intent.setAction("evrito.broadcastRequest")
        // The receiver permission limits delivery to apps granted PERMISSION_ID_SET, and receivers
        // must filter on this exact action string.
        sendBroadcast(intent, PERMISSION_ID_SET)
    }

    private fun SelfLog(s: String) {
        Logger.logMessage(s, MessageType.I, this)
    }

    @TargetApi(26)
    private @Synchronized
    fun createChannel(): String {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE)
        var notificationManagerImpl: NotificationManager? = null
        if (notificationManager != null && notificationManager is NotificationManager) {
            notificationManagerImpl = notificationManager
        }

        val name = PRIVATE_SERVICE_NAME
        val importance = NotificationManager.IMPORTANCE_LOW
        val mChannel = NotificationChannel(name, name, importance)

        mChannel.enableLights(true)
        mChannel.lightColor = Color.BLUE
        if (notificationManagerImpl != null) {
            notificationManagerImpl!!.createNotificationChannel(mChannel)
        } else
            stopSelf()
        SelfLog("IdSetExchangeService createChannel name='$name'")
        return name
    }

    private val notification: Notification
        get() {
            // Below API 26 the channel id stays empty, because channels only exist from API 26 on.
            var channel = ""
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channel = createChannel()
            }

            SelfLog("IdSetExchangeService getNotification channel='$channel'")

            val notificationBuilder = NotificationCompat.Builder(this, channel)
            notificationBuilder.setSmallIcon(android.R.drawable.ic_dialog_info)
            notificationBuilder.setContentTitle("Exchange service")
            // Priority governs ordering on devices below API 26; from API 26 on, the channel's
            // IMPORTANCE_LOW applies instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_LOW)
                notificationBuilder.setCategory(NotificationCompat.CATEGORY_SERVICE)
            }
            return notificationBuilder.build()
        }


    override fun onCreate() {
        super.onCreate()
        SelfLog("IdSetExchangeService was created")

        // Foreground status is needed on API 26 and up; the notification id passed to
        // startForeground must be non-zero, here 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val helper = this.notification
            startForeground(1, helper)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        SelfLog("IdSetExchangeService onDestroy")
    }

    override fun onHandleIntent(intent: Intent?) {
        // A null intent yields a null request, which matches no case, so nothing is broadcast.
        val request = intent?.getStringExtra("request")
        SelfLog("IdSetExchangeService onHandleIntent request='$request'")

        if (request == REQUEST_IDSET) {
            onIdSetRequest()
        }
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        SelfLog("IdSetExchangeService onStartCommand intentPackage='" +
                intent.`package` + "' intentAction='" + intent.action + "' flags='" + flags + "' startId='" + startId + "'")
        // The superclass queues the intent for onHandleIntent; this override only adds logging.
        return super.onStartCommand(intent, flags, startId)
    }

    companion object {
        private val TAG = "IdSetExchangeService"
        /**
         * Extra key for the SharedData payload; receivers must read it with the same key.
         */
        internal val KEY_PUT_EXTRA = "com.evrito.deviceid.idSetSerKey"
        internal val REQUEST = "request"
        internal val REQUEST_IDSET = "getIdSetShared"
        private val PRIVATE_SERVICE_NAME = "android.intent.evrito.IdSetExchange"
        internal val PERMISSION_ID_SET = "com.evrito.deviceid.permission.ID_SET"
    }
}
