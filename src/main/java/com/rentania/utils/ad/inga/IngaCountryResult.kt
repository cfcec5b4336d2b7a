/*
 * Gson fills these classes from a JSON object whose "country" member holds a "code" string, kept
 * exactly as received.
 */
package com.rentania.utils.ad.inga

import com.google.gson.annotations.SerializedName

/**
 * Reply of the geo-ip request: the country the user's address resolves to.
 */
data class IngaCountryResult(
        @SerializedName("country")
        val country: Country
) {
    data class Country(
            @SerializedName("code")
            val code: String
    )
}
