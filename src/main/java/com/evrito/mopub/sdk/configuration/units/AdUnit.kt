/*
 * Gson-mapped ad unit entry where JSON "type" fills format and "ad_unit_id" fills id.
 */
package com.evrito.mopub.sdk.configuration.units

import com.evrito.mopub.advertisement.AdFormat
import com.google.gson.annotations.SerializedName

data class AdUnit(

    @SerializedName("type")
    val format: AdFormat,

    @SerializedName("ad_unit_id")
    val id: String
)
