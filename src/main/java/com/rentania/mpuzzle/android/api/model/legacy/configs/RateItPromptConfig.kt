/*
 * Holds two switches for the rate prompt that Gson fills from their keys; each stays false when
 * its key is absent, and equals, hash and text form use both.
 */
package com.rentania.mpuzzle.android.api.model.legacy.configs

import com.google.gson.annotations.SerializedName

class RateItPromptConfig {

    /**
     * if active shows rate it dialog
     */
    @SerializedName("rateItIsActive")
    var rateItIsActive: Boolean = false
        private set

    /**
     * if active open Google Play market on low rate
     */
    @SerializedName("sendOnGooglePlayOnLowRate")
    var sendOnGooglePlayOnLowRate: Boolean = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RateItPromptConfig) return false

        if (rateItIsActive != other.rateItIsActive) return false
        if (sendOnGooglePlayOnLowRate != other.sendOnGooglePlayOnLowRate) return false

        return true
    }

    /**
     * Each of the four combinations hashes differently: neither gives 0, only
     * sendOnGooglePlayOnLowRate gives 1, only rateItIsActive gives 31, and both give 32.
     */
    override fun hashCode(): Int {
        return 31 * (if (rateItIsActive) 1 else 0) + (if (sendOnGooglePlayOnLowRate) 1 else 0)
    }

    override fun toString(): String =
        "RateItPromptConfig(" +
                "rateItIsActive=$rateItIsActive, " +
                "sendOnGooglePlayOnLowRate=$sendOnGooglePlayOnLowRate)"

}
