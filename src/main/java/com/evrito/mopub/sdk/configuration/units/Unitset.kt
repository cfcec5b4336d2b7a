package com.evrito.mopub.sdk.configuration.units

import qk.c

/**
 * Holds the shared config plus the banner unit list, read from "config" and "banner_units".
 */
data class Unitset(

    @c("config")
    val configuration: Configuration,

    @c("banner_units")
    val banners: List<AdUnit>
)
