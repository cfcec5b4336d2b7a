package com.rentania.utils.ad.inga

import qk.c

/**
 * Latitude and longitude default to 0 when not given; the other fields are required.
 */
data class IngaGeo(
        @c("countryCode")
        var countryCode: String,
        @c("countryName")
        var countryName: String,
        @c("city")
        var city: String,
        @c("latitude")
        var latitude: Float = 0.toFloat(),
        @c("longitude")
        var longitude: Float = 0.toFloat()

)
