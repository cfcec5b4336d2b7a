package com.evrito.mopub.sdk.pending

/**
 * Type of commands.
 */
enum class CommandType {
    /**
     * Used as the queue key, so at most one pending command per type is held.
     */
    BANNER, INTERSTITIAL, REWARDED, GDPR
}
