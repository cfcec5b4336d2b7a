/*
 * Runs the IDFA lookup as fire-and-forget work on the shared BaseScope, while the server device-id
 * request is a suspend call that the caller awaits.
 */
package com.evrito.deviceid.datascope

import android.content.Context

import com.evrito.deviceid.IAsyncTaskHandler
import com.evrito.deviceid.network.ApiService
import com.evrito.deviceid.network.RequestId
import com.evrito.deviceid.network.ResponseId
import com.evrito.deviceid.network.RetrofitBuilder
import com.evrito.deviceid.repoIDFA.impl.IDFARepositoryImpl

import kotlinx.coroutines.launch

import retrofit2.Response

internal class DataScope {

    /**
     * Returns at once, and the result reaches the caller only through taskHandler, which is handed
     * to the repository.
     */
    fun getIFDFA(context: Context, taskHandler: IAsyncTaskHandler<String>) {
        BaseScope.scope.launch {
            IDFARepositoryImpl().getIDFA(context, taskHandler)
        }
    }

    suspend fun getServerCustomerDeviceId(
        request: RequestId,
        url: String,
        timeout: Long
    ): Response<ResponseId> {
        // Each call builds a new Retrofit client from url and timeout, and await suspends until
        // the response arrives.
        return RetrofitBuilder.getRetrofit(url, timeout).create(ApiService::class.java)
            .getCustomerDeviceIdAsync(request).await()
    }
}
