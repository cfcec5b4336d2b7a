/*
 * Starts the shared-ID lookup off the caller's thread, after checking that the app holds the
 * foreground-service permission required on Android P and later.
 */
package com.evrito.deviceid

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import java.util.concurrent.Executors

internal object SharedDataProvider {

    @JvmStatic
    fun getSharedData(appContext: Context, taskHandler: IAsyncTaskHandler<SharedData?>) {
        val task = IdSetExchangeTread(appContext, taskHandler)

        // Check for foreground service permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val res = appContext.packageManager.checkPermission(Manifest.permission.FOREGROUND_SERVICE,
                    appContext.packageName)
            if (res != PackageManager.PERMISSION_GRANTED) {
                val err = "[SharedDataProvider]: There is no android.permission.FOREGROUND_SERVICE in manifest"
                // This failure is reported synchronously, on the calling thread.
                taskHandler.onFailed(err)
                return
            }
        }

        val executor = Executors.newFixedThreadPool(1)
        executor.execute(task)
        // shutdown lets the one queued task finish, and then the pool's thread exits.
        executor.shutdown()
    }
}
