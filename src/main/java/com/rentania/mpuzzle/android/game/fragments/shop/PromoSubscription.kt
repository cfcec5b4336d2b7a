/*
 * Holds a promo subscription's code state, end time and optional status, with equality, hashing
 * and text all built over those three fields.
 */
package com.rentania.mpuzzle.android.game.fragments.shop

class PromoSubscription(
    val promoCodeState: String,
    val subscribeEndingTime: Long,
    val subscriptionStatus: PromoStatus?
) {
    /**
     * Two instances are equal only when all three fields match; two null statuses count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromoSubscription) return false

        if (promoCodeState != other.promoCodeState) return false
        if (subscribeEndingTime != other.subscribeEndingTime) return false
        if (subscriptionStatus != other.subscriptionStatus) return false

        return true
    }

    override fun hashCode(): Int {
        var result = promoCodeState.hashCode()
        result = 31 * result + subscribeEndingTime.hashCode()
        // A null status contributes 0, so hashing works without a status and stays consistent with
        // equals.
        result = 31 * result + (subscriptionStatus?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PromoSubscription(" +
                "promoCodeState=$promoCodeState, " +
                "subscribeEndingTime=$subscribeEndingTime, " +
                "subscriptionStatus=$subscriptionStatus" +
                ")"
    }
}
