package com.rentania.utils.ad.inga

import qk.c
import java.util.Calendar
import java.util.UUID

data class IngaEvent(
        @c("event_type")
        val type: String = "Mopub_ILRD_impression",
        @c("event_time")
        val time: Long = Calendar.getInstance().timeInMillis,
        @c("event_id")
        val id: String = UUID.randomUUID().toString(),
        @c("adunit_name")
        val adunitName: String?,
        @c("adunit_type")
        val adunitType: String?,
        @c("network_name")
        val networkName: String?,
        @c("currency")
        val currency: String?,
        @c("publisher_revenue")
        val publisherRevenue: Double?,
        @c("precision")
        val precision: String?,
        @c("signature")
        val signature: String,
        @c("encrypted_cpm")
        val encryptedCpm: String?,
        @c("game_screen_orientation")
        val gameScreenOrientation: String,
        @Transient
        val repeatCount: Int = 0,
        @Transient
        val synced: Boolean = false

)
