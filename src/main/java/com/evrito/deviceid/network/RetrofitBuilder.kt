/*
 * Builds a new OkHttpClient and Retrofit on every call, with one timeout used for connect, read
 * and write alike. Every request made through the client first passes through
 * server.ServerUrlInterceptor.
 */
package com.evrito.deviceid.network

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit client of the device id server: Gson bodies, Deferred calls, the given timeout in ms.
 */
internal object RetrofitBuilder {

    fun getRetrofit(url: String, timeout: Long): Retrofit {
        val client = OkHttpClient.Builder()
            .connectTimeout(timeout, TimeUnit.MILLISECONDS)
            .readTimeout(timeout, TimeUnit.MILLISECONDS)
            .writeTimeout(timeout, TimeUnit.MILLISECONDS)
            .addInterceptor(server.ServerUrlInterceptor())
            .build()
        // Retrofit's baseUrl throws IllegalArgumentException for a url it cannot parse, or for a
        // url whose path does not end in a slash, and getRetrofit passes that exception on.
        return Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
    }
}
