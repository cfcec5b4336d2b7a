/*
 * Retrofit service with a GET that returns geo-IP country data and a POST that sends an IngaParcel
 * body, each wrapped in a Single.
 */
package com.rentania.mpuzzle.android.api.services

import com.rentania.utils.ad.inga.IngaCountryResult
import com.rentania.utils.ad.inga.IngaParcel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import io.reactivex.Single

interface AdService {
    @GET("/geoip/get")
    fun getGeoIpInfo(): Single<IngaCountryResult>

    @POST("/collect/ad_module")
    fun sendAdCollect(@Body ingaParcel: IngaParcel): Single<Response<Void>>
}
