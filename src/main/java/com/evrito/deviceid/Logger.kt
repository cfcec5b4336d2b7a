/*
 * Routes library log messages either to a handler supplied through init or to logcat under one
 * fixed tag, choosing info, error or warning by message type.
 */
package com.evrito.deviceid

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.Log

import com.evrito.deviceid.logging.ILogHandler
import com.evrito.deviceid.logging.MessageType

internal object Logger {

    private val TAG = "ExampleDeviceId"
    private var logHandlerInstance: ILogHandler? = null
    private var isInitialised = false

    @JvmStatic
    fun init(instance: ILogHandler?) {
        logHandlerInstance = instance
        isInitialised = true
    }

    @JvmStatic
    private fun isDebuggable(context: Context?): Boolean {
        var debuggable = false

        if (context == null) {
            return false
        }

        val pm = context.packageManager
        try {
            val appInfo = pm.getApplicationInfo(context.packageName, 0)
            debuggable = 0 != appInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
        } catch (e: PackageManager.NameNotFoundException) {
            /* debuggable variable will remain false */
            Log.e(TAG, "Logger exception:" + e.message)
        }

        return debuggable
    }

    @JvmStatic
    fun logMessage(message: String, type: MessageType) {
        logMessage(message,type, null)
    }

    @JvmStatic
    fun logMessage(message: String, type: MessageType, context: Context?) {
        val debuggable = isDebuggable(context)

        // Before init is called, debuggable apps get an extra error line ahead of the message.
        // Without a context, debuggable is false, so the message goes to logcat through the
        // null-handler branch below with no warning.
        if (!isInitialised && debuggable) {
            Log.e(TAG, "Logger is not initialized")
            if (type === MessageType.I) {
                Log.i(TAG, message)
            } else if (type === MessageType.E) {
                Log.e(TAG, message)
            } else {
                Log.w(TAG, message)
            }

            return
        }

        // init(null) counts as initialised, but messages still go to logcat.
        if (logHandlerInstance == null) {
            if (type === MessageType.I) {
                Log.i(TAG, message)
            } else if (type === MessageType.E) {
                Log.e(TAG, message)
            } else {
                Log.w(TAG, message)
            }
        } else {
            logHandlerInstance?.onLog(TAG, message, type)
        }
    }
}
