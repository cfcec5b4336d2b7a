/*
 * Implements IngaApi over a Retrofit AdService, logging each request and turning the push response
 * into a success flag.
 */
package com.rentania.utils.ad.inga

import com.rentania.mpuzzle.android.api.services.AdService
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import server.time.ServerTime
import timber.log.Timber
import io.reactivex.Single

internal class IngaApiClient(url: String) : IngaApi {

    /**
     * The Retrofit instance is only built on first access to service, so constructing the client
     * does no setup. Retrofit rejects a base URL whose path does not end in '/', and that error
     * would surface on that first access.
     */
    val service: AdService by lazy {
        Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(url)
                .client(ServerTime.createClientBuilder().build())
                .build()
                .create(AdService::class.java)
    }

    override fun getGeo(): Single<IngaCountryResult> {
        Timber.d("geoip request");
        return service.getGeoIpInfo()
    }

    override fun pushEvents(packet: IngaParcel): Single<Boolean> {
        Timber.d("push inga packet:  $packet");
        // Any HTTP status maps to a Boolean: 2xx gives true, and a 404 or 500 gives false rather
        // than an error. With the RxJava2 adapter, only I/O failures reach subscribers as errors.
        return service.sendAdCollect(packet).map { response: Response<Void> ->
            Timber.d("push inga result:  $response")
            response.isSuccessful
        }
    }
}
