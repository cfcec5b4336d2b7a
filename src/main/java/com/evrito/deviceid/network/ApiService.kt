/*
 * Describes the single POST /event call, which sends a RequestId as the body and returns a
 * deferred response.
 */
package com.evrito.deviceid.network

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {
    @POST("/event")
    fun getCustomerDeviceIdAsync(@Body request: RequestId): Deferred<Response<ResponseId>>
}
