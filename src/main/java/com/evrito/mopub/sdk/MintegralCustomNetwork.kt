/*
 * Initializes the Mintegral SDK and reports the outcome as a Boolean. With at least two ids, it
 * switches to the main dispatcher and suspends until one of the SDK's initialize callbacks
 * answers. With fewer ids, it returns false at once without touching the SDK.
 */
package com.evrito.mopub.sdk

import android.app.Activity
import com.mopub.mobileads.MintegralSdkManager
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import timber.log.Timber

class MintegralCustomNetwork : MopubCustomNetwork {

    override val networkName: String
        get() = "mintegral"

    override suspend fun preinit(activity: Activity, leadIds: List<String>) = if (leadIds.size >= 2) {
        val appId = leadIds[0]
        val appKey = leadIds[1]
        Timber.d("[MOPUB] preinit Mintegral with appKey $appKey and appId $appId")
        withContext(Dispatchers.Main) {
            // initialize takes appKey before appId, the reverse of their order in leadIds.
            suspendCancellableCoroutine<Boolean> { cont ->
                MintegralSdkManager.getInstance()
                    .initialize(activity.applicationContext, appKey, appId, false, null,
                        object : MintegralSdkManager.MBSDKInitializeListener{
                            override fun onInitializeFailure(error: String) {
                                // Guards against resuming a continuation that was cancelled or
                                // already resumed by the other callback.
                                if (cont.isActive) {
                                    Timber.d("Mintegral init result false msg: $error")
                                    cont.resume(false)
                                }
                            }

                            override fun onInitializeSuccess(appKey: String, appID: String) {
                                // The same guard applies here, so whichever callback arrives first
                                // decides the result.
                                if (cont.isActive) {
                                    Timber.d("[MOPUB] Mintegral init result true")
                                    cont.resume(true)
                                }
                            }

                        })
            }
        }
    } else {
        Timber.d("[MOPUB] Mintegral result false. ids list is empty")
        false
    }

}
