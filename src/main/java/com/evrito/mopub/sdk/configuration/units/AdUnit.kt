package com.evrito.mopub.sdk.configuration.units

import com.evrito.mopub.advertisement.AdFormat
import qk.c

data class AdUnit(

    @c("type")
    val format: AdFormat,

    @c("ad_unit_id")
    val id: String
)
