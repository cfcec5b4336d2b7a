/*
 * Bundles a batch of events with app, device and user identifiers into the body that pushEvents
 * sends. create fills it from the tracker configuration, and toString produces the summary that
 * IngaApiClient logs.
 */
package com.rentania.utils.ad.inga

import com.google.gson.annotations.SerializedName
import java.util.Calendar

/**
 * The property globaId is written under the key global_id, so the server only ever sees the key.
 */
data class IngaParcel(
        @SerializedName("is_test")
        val testUser: Int,
        @SerializedName("app_id")
        val appId: String,
        @SerializedName("platform")
        val platform: String,
        @SerializedName("version")
        val version: String,
        @SerializedName("appsflyer_id")
        val appsflyerId: String,
        @SerializedName("device_id")
        val deviceId: String,
        @SerializedName("user_id")
        val userId: String,
        @SerializedName("global_id")
        val globaId: String,
        @SerializedName("send_time")
        val sendTime: Long,
        @SerializedName("events")
        val events: List<IngaEvent>

) {
    companion object {
        /**
         * Null configuration strings become empty strings, so no identifier field is serialized as
         * null. The boolean testUser becomes 1 or 0, so true gives "is_test": 1. sendTime is
         * stamped when create runs.
         */
        fun create(configurations: IngaTracker.Configurations, events: List<IngaEvent>): IngaParcel =
                IngaParcel(
                        testUser = if (configurations.testUser) 1 else 0,
                        appId = configurations.appId.orEmpty(),
                        platform = configurations.platform.orEmpty(),
                        version = configurations.version.orEmpty(),
                        appsflyerId = configurations.appsflyerId.orEmpty(),
                        deviceId = configurations.deviceId.orEmpty(),
                        userId = configurations.userId.orEmpty(),
                        globaId = configurations.globalId.orEmpty(),
                        sendTime = Calendar.getInstance().timeInMillis,
                        events = events
                )
    }

    /**
     * Lists the header fields and the event count, but not the individual events or globaId.
     */
    override fun toString(): String {
        return with(StringBuilder()) {
            // The leading blank line puts the block on its own lines after a log prefix such as
            // "push inga packet:".
            appendLine("")
            appendLine("===========================================")
            appendLine("Inga events parcel")
            appendLine("app : $appId")
            appendLine("platform : $platform")
            appendLine("version : $version")
            appendLine("userId : $userId")
            appendLine("deviceId : $deviceId")
            appendLine("appsflyerId : $appsflyerId")
            appendLine("testUser : $testUser")
            appendLine("sendTime : $sendTime")
            appendLine("events count : ${events.size}")
            appendLine("===========================================")
            // Inside with, this call is StringBuilder.toString, so it returns the built text
            // instead of calling IngaParcel.toString again.
            toString()
        }
    }
}
