package com.rentania.mpuzzle.android.api.services

import com.rentania.utils.ad.inga.IngaCountryResult
import com.rentania.utils.ad.inga.IngaParcel
import retrofit2.Response
import annotations.a_2
import annotations.f_2
import annotations.o_2
import ym.w_2

interface AdService {
    @f_2("/geoip/get")
    fun getGeoIpInfo(): w_2<IngaCountryResult?>

    /**
     * The reply is typed as Response with a Void body, so only its status and headers carry
     * information.
     */
    @o_2("/collect/ad_module")
    fun sendAdCollect(@a_2 ingaParcel: IngaParcel): w_2<Response<Void>>
}
