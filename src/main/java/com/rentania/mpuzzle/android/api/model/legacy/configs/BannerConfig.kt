package com.rentania.mpuzzle.android.api.model.legacy.configs

import com.google.gson.annotations.SerializedName

data class BannerConfig(

        /**
         * Gap height of the ad banner
         */
        @SerializedName("AdBanerGap")
        val dividerHeight: Int = 0,
        /**
         * Number of allowed clicks on banner
         */
        @SerializedName("rtouroudne")
        val numberOfAllowedClicks: Int = 0,
        /**
         * How many banner heights can be clickable
         */
        @SerializedName("posuotuabu")
        val clickableAreaFactor: Int = 0,
        @SerializedName("special")
        val countries: Map<String, Array<Int>> = emptyMap()
) {
    /**
     * The default has zero gap, zero clicks, zero area factor and no country map. The repository
     * falls back to it when the stored JSON is missing or unreadable.
     */
    companion object {
        fun createDefault(): BannerConfig = BannerConfig()
    }

    /**
     * Prints only the country keys. The Array values would print as identities, and in this data
     * class's equals they compare by reference, not by content.
     */
    override fun toString(): String = "banner config \n " +
            "dividerHeight $dividerHeight \n " +
            "numberOfAllowedClicks $numberOfAllowedClicks \n" +
            "clickableAreaFactor $clickableAreaFactor \n" +
            "countries ${countries.keys}"
}
