/*
 * Lists the offer system states. isBigOffer is true only for BigOfferStandard and
 * BigOfferDiscount, and isBigOfferDiscount is true only for BigOfferDiscount.
 */
package app.offers

enum class OfferSystemState {
    SuperOffer,
    SuperOfferEnded,
    BigOfferStandard,
    BigOfferDiscount,
    NonPayedDiscount,
    None;

    fun isBigOffer(): Boolean = this == BigOfferStandard || this == BigOfferDiscount

    fun isBigOfferDiscount(): Boolean = this == BigOfferDiscount
}
