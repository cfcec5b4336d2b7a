package com.rentania.utils.ad.inga

import ym.w_2

internal interface IngaApi {

    fun getGeo(): w_2<IngaCountryResult>

    /**
     * Emits whether the server accepted the parcel.
     */
    fun pushEvents(packet: IngaParcel): w_2<Boolean>
}
