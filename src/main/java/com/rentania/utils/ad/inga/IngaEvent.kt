/*
 * Defines one ad-impression event as Gson serializes it, with snake_case JSON keys. Type, time and
 * id get defaults when not given.
 */
package com.rentania.utils.ad.inga

import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.UUID

/**
 * Each new instance takes the current epoch milliseconds and a fresh random UUID, while copy()
 * keeps both. repeatCount and synced are transient JVM fields, which Gson skips by default, so
 * they never appear in the pushed JSON.
 */
data class IngaEvent(
        @SerializedName("event_type")
        val type: String = "Mopub_ILRD_impression",
        @SerializedName("event_time")
        val time: Long = Calendar.getInstance().timeInMillis,
        @SerializedName("event_id")
        val id: String = UUID.randomUUID().toString(),
        @SerializedName("adunit_name")
        val adunitName: String?,
        @SerializedName("adunit_type")
        val adunitType: String?,
        @SerializedName("network_name")
        val networkName: String?,
        @SerializedName("currency")
        val currency: String?,
        @SerializedName("publisher_revenue")
        val publisherRevenue: Double?,
        @SerializedName("precision")
        val precision: String?,
        @SerializedName("signature")
        val signature: String,
        @SerializedName("encrypted_cpm")
        val encryptedCpm: String?,
        @SerializedName("game_screen_orientation")
        val gameScreenOrientation: String,
        @Transient
        val repeatCount: Int = 0,
        @Transient
        val synced: Boolean = false

)
