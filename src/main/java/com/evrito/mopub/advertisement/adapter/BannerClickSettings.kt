/*
 * Pairs an allowed click count with a float factor for clickable area.
 */
package com.evrito.mopub.advertisement.adapter

data class BannerClickSettings(
    val numberOfAllowedClicks: Int,
    val clickableAreaFactor: Float
)
