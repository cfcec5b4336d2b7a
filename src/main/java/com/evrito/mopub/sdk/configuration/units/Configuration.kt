/*
 * Gson target for the "config" object of a Unitset, holding unit ids, lifetimes, refresh timeouts
 * and optional network lists.
 */
package com.evrito.mopub.sdk.configuration.units

import com.google.gson.annotations.SerializedName

/**
 * Only the two network lists are nullable, so an absent "custom_networks" or "bidding_networks"
 * key leaves null rather than an empty list.
 */
data class Configuration(

    @SerializedName("rv_id")
    val rewarderUnitId: String,

    @SerializedName("inter_id")
    val interstitialUnitId: String,

    @SerializedName("rv_lifetime")
    val rewardLifetime: Long,

    @SerializedName("inter_lifetime")
    val interLifetime: Long,

    @SerializedName("native_refresh_rate")
    val nativeBannerRefreshTimeout: Int,

    @SerializedName("banner_unit_request_timeout")
    val bannerSetRefreshTimeout: Int,

    @SerializedName("custom_networks")
    val customNetworks: List<BiddingItem>?,

    @SerializedName("bidding_networks")
    val biddingNetworks: List<BiddingItem>?

)
