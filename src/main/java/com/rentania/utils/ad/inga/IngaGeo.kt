/*
 * Holds one geo lookup result under camelCase JSON keys. Latitude and longitude default to 0 when
 * not given.
 */
package com.rentania.utils.ad.inga

import com.google.gson.annotations.SerializedName

data class IngaGeo(
        @SerializedName("countryCode")
        var countryCode: String,
        @SerializedName("countryName")
        var countryName: String,
        @SerializedName("city")
        var city: String,
        @SerializedName("latitude")
        var latitude: Float = 0.toFloat(),
        @SerializedName("longitude")
        var longitude: Float = 0.toFloat()

)
