/*
 * Looks up the device advertising identifier through Google Play services and reports it to the
 * caller's IAsyncTaskHandler. A non-null id goes to onSuccess. An IOException or either Play
 * services exception is passed to onFailed as its text, and a null id goes to onFailed with a
 * fixed message. Exceptions of any other type propagate to the caller. Being suspend does not move
 * the blocking lookup off the caller's dispatcher.
 */
package com.evrito.deviceid.repoIDFA.impl

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.evrito.deviceid.IAsyncTaskHandler
import com.evrito.deviceid.repoIDFA.IDFARepository
import java.io.IOException

internal class IDFARepositoryImpl: IDFARepository {

    override suspend fun getIDFA(context: Context,handler: IAsyncTaskHandler<String>) {
        var adInfo: String? = null
        try {
            val idInfo: AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(context)
            adInfo = idInfo.id
        } catch (ex: IOException) {
            handler.onFailed(ex.toString())
        } catch (ex: GooglePlayServicesNotAvailableException) {
            handler.onFailed(ex.toString())
        } catch (ex: GooglePlayServicesRepairableException) {
            handler.onFailed(ex.toString())
        }
        if (adInfo != null) {
            handler.onSuccess(adInfo )
        }else{
            handler.onFailed("idfa is null")
        }
    }
}
