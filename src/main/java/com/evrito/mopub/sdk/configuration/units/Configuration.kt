package com.evrito.mopub.sdk.configuration.units

import qk.c

/**
 * Both network lists are nullable and may be absent from the JSON; callers must handle null.
 */
data class Configuration(

    @c("rv_id")
    val rewarderUnitId: String,

    @c("inter_id")
    val interstitialUnitId: String,

    @c("rv_lifetime")
    val rewardLifetime: Long,

    @c("inter_lifetime")
    val interLifetime: Long,

    @c("native_refresh_rate")
    val nativeBannerRefreshTimeout: Int,

    @c("banner_unit_request_timeout")
    val bannerSetRefreshTimeout: Int,

    @c("custom_networks")
    val customNetworks: List<BiddingItem>?,

    @c("bidding_networks")
    val biddingNetworks: List<BiddingItem>?

)
