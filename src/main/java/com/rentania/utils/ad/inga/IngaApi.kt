/*
 * Declares the network calls for fetching geo data and pushing event parcels.
 */
package com.rentania.utils.ad.inga

import io.reactivex.Single

interface IngaApi {

    fun getGeo(): Single<IngaCountryResult>

    fun pushEvents(packet: IngaParcel): Single<Boolean>
}
