/*
 * Shows a navigation tab that advertises the current offer, restyling its card image, timer
 * ribbon, background, badge and shimmer from an OfferSystemState and an optional
 * ShopOffer.OfferKind. The caller drives it through setOfferType, which picks one branch and
 * applies one of the private style helpers. It then either hides the tab or makes it visible and
 * starts the shimmer, while setTimer only rewrites the timer text. Child views are reached through
 * the file-level extension getters at the bottom, so the layout inflated in init must contain
 * every id they look up.
 */
package com.rentania.mpuzzle.android.game.fragments.branedor.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.rentania.mpuzzle.android.entities.ShopOffer
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils
import com.rentania.utils.TimeUtils
import app.offers.OfferSystemState

class BraneDorNavigationTab @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Value formatted into the coins_bank_sale_1 string by updateBadge when the big-offer discount
     * badge is shown.
     */
    private val BIG_OFFER_DISCOUNT_VALUE = 50

    init {
        // attachToRoot is true, so the layout's views become children of this FrameLayout and the
        // extension getters can find them from this.
        LayoutInflater.from(context).inflate(R.layout.navigation_tab_conversion_offer, this, true)
    }

    /**
     * Only the text changes; the SuperOfferEnded branch of setOfferType clears this text, and a
     * later setTimer call writes it back.
     */
    fun setTimer(timerMs: Long) {
        conversion_offer_timer.text = TimeUtils.formatLongDuration(timerMs)
    }

    fun setOfferType(offerKind: ShopOffer.OfferKind?, offerSystemState: OfferSystemState) {
        // Reset on every call so the exclamation mark stays visible only for SuperOfferEnded, the
        // one branch that shows it again.
        exclamation_mark.visibility = View.GONE

        // The first matching branch wins. None, and SuperOffer with a null kind, return early and
        // skip the visibility and shimmer start at the end. A state matching no branch keeps the
        // previous styling and still makes the tab visible.
        when {
            offerSystemState == OfferSystemState.None -> {
                visibility = View.GONE
                conversion_offer_shimmer.stop()
                return
            }
            offerSystemState.isBigOffer() -> {
                applyBigOfferStyle()
                // Only this branch touches the badge, so in every other state badge_holder keeps
                // whatever visibility the last big offer left.
                updateBadge(offerSystemState)
            }
            offerSystemState == OfferSystemState.NonPayedDiscount -> {
                applyNonPayedStyle()
            }
            // No style helper runs here, so the timer text colour, background image and scale
            // ratio stay as the previous call set them.
            offerSystemState == OfferSystemState.SuperOfferEnded -> {
                conversion_offer_btn_cards.setImageResource(R.drawable.offer_cards_4_in_1)
                conversion_offer_timer.setBackgroundResource(R.drawable.navigation_tab_ribbon_green)
                exclamation_mark.visibility = View.VISIBLE

                conversion_offer_timer.text = ""
            }
            offerSystemState == OfferSystemState.SuperOffer -> {
                // Chooses the card image by kind, and every listed kind uses the green ribbon. Any
                // unlisted kind keeps the previous image and ribbon but still gets the discount
                // style below.
                when (offerKind) {
                    null -> {
                        visibility = View.GONE
                        conversion_offer_shimmer.stop()
                        return
                    }
                    ShopOffer.OfferKind.TWO_FOR_ONE_PRICE -> {
                        conversion_offer_btn_cards.setImageResource(R.drawable.offer_cards_2_in_1)
                        conversion_offer_timer.setBackgroundResource(R.drawable.navigation_tab_ribbon_green)
                    }
                    ShopOffer.OfferKind.THREE_FOR_ONE_PRICE -> {
                        conversion_offer_btn_cards.setImageResource(R.drawable.offer_cards_3_in_1)
                        conversion_offer_timer.setBackgroundResource(R.drawable.navigation_tab_ribbon_green)
                    }
                    ShopOffer.OfferKind.FOUR_FOR_ONE_PRICE -> {
                        conversion_offer_btn_cards.setImageResource(R.drawable.offer_cards_4_in_1)
                        conversion_offer_timer.setBackgroundResource(R.drawable.navigation_tab_ribbon_green)
                    }
                    else -> {}
                }
                applyDiscountStyle()
            }
        }
        // Reached by every branch that did not return early.
        visibility = View.VISIBLE
        conversion_offer_shimmer.startShimmer()
    }

    /**
     * Sets the colour, background and scale ratio but not the card image or ribbon, which the
     * SuperOffer branch has already chosen.
     */
    private fun applyDiscountStyle() {
        conversion_offer_timer.setTextColor(ContextCompat.getColor(context, R.color.conversion_offer_home_timer_text))
        conversion_offer_nav_tab_bg.visibility = View.VISIBLE
        conversion_offer_shimmer.setScaleRatioEnabled(true)
    }

    /**
     * Unlike the other two styles, this hides the background image and turns the shimmer scale
     * ratio off.
     */
    private fun applyNonPayedStyle() {
        conversion_offer_timer.setTextColor(ContextCompat.getColor(context, R.color.conversion_offer_home_timer_text))
        conversion_offer_btn_cards.setImageResource(R.drawable.non_payed_offer_tab_icon)
        conversion_offer_timer.setBackgroundResource(R.drawable.navigation_tab_ribbon_red)
        conversion_offer_nav_tab_bg.visibility = View.GONE
        conversion_offer_shimmer.setScaleRatioEnabled(false)
    }

    private fun applyBigOfferStyle() {
        conversion_offer_timer.setTextColor(ContextCompat.getColor(context, R.color.big_offer_home_timer_text))
        conversion_offer_timer.setBackgroundResource(R.drawable.navigation_tab_ribbon_red)
        conversion_offer_btn_cards.setImageResource(R.drawable.offer_cards_4_in_1)
        conversion_offer_nav_tab_bg.visibility = View.VISIBLE
        conversion_offer_shimmer.setScaleRatioEnabled(true)
    }

    /**
     * Both the holder visibility and the texts depend on isBigOfferDiscount. When it is false,
     * only the holder is hidden and the old texts stay set.
     */
    private fun updateBadge(offerSystemState: OfferSystemState) {
        badge_holder.visibility = if (offerSystemState.isBigOfferDiscount()) View.VISIBLE else View.GONE
        if (offerSystemState.isBigOfferDiscount()) {
            val firstText: String = ResourceUtils.getInstance().getFormattedString(R.string.coins_bank_sale_1, BIG_OFFER_DISCOUNT_VALUE)
            val secondText = ResourceUtils.getInstance().getString(R.string.coins_bank_sale_2)
            setBadgeTexts(firstText, secondText)
        }
    }

    /**
     * The first text is always shown and the single-text view always hidden. The second line shows
     * only when it is non-null and non-empty, so "" gives GONE.
     */
    private fun setBadgeTexts(firstText: String, secondText: String?) {
        coinsBadgeText1.text = firstText
        coinsBadgeText1.visibility = View.VISIBLE

        secondText?.let {
            coinsBadgeText2.text = secondText
            coinsBadgeText2.visibility = if (secondText.isNotEmpty()) View.VISIBLE else View.GONE
        } ?: coinsBadgeText2.run {
            visibility = View.GONE
        }

        coinsBadgeSingleText.visibility = View.GONE

    }
}

/**
 * Each getter runs findViewById on every read rather than caching the view.
 */
private val android.view.View.coinsBadgeSingleText: android.widget.TextView get() = findViewById(R.id.coinsBadgeSingleText)
private val android.view.View.coinsBadgeText1: android.widget.TextView get() = findViewById(R.id.coinsBadgeText1)
private val android.view.View.coinsBadgeText2: android.widget.TextView get() = findViewById(R.id.coinsBadgeText2)
private val android.view.View.badge_holder: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.badge_holder)
private val android.view.View.conversion_offer_btn_cards: com.rentania.mpuzzle.android.widget.clickable.ClickableImageView get() = findViewById(R.id.conversion_offer_btn_cards)
private val android.view.View.conversion_offer_nav_tab_bg: com.rentania.mpuzzle.android.widget.clickable.ClickableImageView get() = findViewById(R.id.conversion_offer_nav_tab_bg)
private val android.view.View.conversion_offer_shimmer: com.rentania.utils.BitmapShimmerFrame get() = findViewById(R.id.conversion_offer_shimmer)
private val android.view.View.conversion_offer_timer: android.widget.TextView get() = findViewById(R.id.conversion_offer_timer)
private val android.view.View.exclamation_mark: android.widget.ImageView get() = findViewById(R.id.exclamation_mark)
