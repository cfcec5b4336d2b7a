/*
 * Top-level JSON shape, made of a "config" object plus a "banner_units" array of AdUnit entries.
 */
package com.evrito.mopub.sdk.configuration.units

import com.google.gson.annotations.SerializedName

data class Unitset(

    @SerializedName("config")
    val configuration: Configuration,

    @SerializedName("banner_units")
    val banners: List<AdUnit>
)
