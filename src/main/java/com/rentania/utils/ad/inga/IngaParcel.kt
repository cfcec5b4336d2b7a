package com.rentania.utils.ad.inga

import qk.c
import java.util.Calendar

data class IngaParcel(
        @c("is_test")
        val testUser: Int,
        @c("app_id")
        val appId: String,
        @c("platform")
        val platform: String,
        @c("version")
        val version: String,
        @c("appsflyer_id")
        val appsflyerId: String,
        @c("device_id")
        val deviceId: String,
        @c("user_id")
        val userId: String,
        @c("global_id")
        val globaId: String,
        @c("send_time")
        val sendTime: Long,
        @c("events")
        val events: List<IngaEvent>

) {
    companion object {
        /**
         * Null configuration fields become empty strings so every parcel field is non-null;
         * sendTime is taken now, not from the events' own times. Test users are sent as 1, others
         * as 0.
         */
        fun create(configurations: IngaTracker.Configurations, events: List<IngaEvent>): IngaParcel =
                IngaParcel(
                        testUser = if (configurations.isTestUser) 1 else 0,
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
     * Summarizes the parcel for logging: lists header fields and only the event count, never the
     * events themselves. globaId is left out of the summary.
     */
    override fun toString(): String {
        return with(StringBuilder()) {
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
            // Inside with(), this calls the builder's toString, not the parcel's, so it does not
            // recurse.
            toString()
        }
    }
}
