/*
 * Defines the ad-impression tracking contract and the identity settings its events are signed
 * with. Configurations can only be made through its Builder, which offers chainable with-methods
 * and plain setters for the same fields.
 */
package com.rentania.utils.ad.inga

import io.reactivex.Single

interface IngaTracker {
    /**
     * The default implementation forwards this to the remote store's geo call.
     */
    fun observeEvents(): Single<IngaCountryResult>
    fun setConfigurations(configurations: Configurations)
    fun trackEvent(
        adunitName: String?,
        adunitType: String?,
        networkName: String?,
        currency: String?,
        publisherRevenue: Double?,
        precision: String?,
        encryptedCpm: String?
    )

    class Configurations private constructor(
        val appId: String?,
        val testUser: Boolean,
        val platform: String?,
        val version: String?,
        val appsflyerId: String?,
        val deviceId: String?,
        val userId: String?,
        val globalId: String?,
    ) {
        // testUser defaults to true unless it is set. userId and globalId have no setters or
        // with-methods, so only this constructor or copy can set them.
        data class Builder(
            private var appId: String? = null,
            private var testUser: Boolean = true,
            private var platform: String? = null,
            private var version: String? = null,
            private var appsflyerId: String? = null,
            private var deviceId: String? = null,
            private var userId: String? = null,
            private var globalId: String? = null,
        ) {
            /**
             * Each with-method returns the same builder for chaining and accepts only non-null
             * values. The set-methods also accept null, which clears a field.
             */
            fun withAppId(value: String) = apply { setAppId(value) }
            fun withTestUser(testUser: Boolean) = apply { setTestUser(testUser) }
            fun withPlatform(value: String) = apply { setPlatform(value) }
            fun withVersion(value: String) = apply { setVersion(value) }
            fun withAppsflyerId(value: String) = apply { setAppsflyerId(value) }
            fun withDeviceId(value: String) = apply { setDeviceId(value) }

            fun setAppId(appId: String?) { this.appId = appId }
            fun setTestUser(testUser: Boolean) { this.testUser = testUser }
            fun setPlatform(platform: String?) { this.platform = platform }
            fun setVersion(version: String?) { this.version = version }
            fun setAppsflyerId(appsflyerId: String?) { this.appsflyerId = appsflyerId }
            fun setDeviceId(deviceId: String?) { this.deviceId = deviceId }

            /**
             * Copies the current values, so later changes to the builder do not affect a
             * Configurations that was already built.
             */
            fun build() = Configurations(
                appId = appId,
                platform = platform,
                version = version,
                deviceId = deviceId,
                testUser = testUser,
                appsflyerId = appsflyerId,
                userId = userId,
                globalId = globalId,
            )
        }
    }
}
