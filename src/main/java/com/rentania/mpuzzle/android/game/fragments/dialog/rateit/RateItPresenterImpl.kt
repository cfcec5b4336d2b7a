/*
 * Holds the chosen rating and turns each dialog action into a store visit or a feedback request, a
 * saved RateItState and an exit. Constructing it saves the current date as the shown date, and
 * RateItManager counts its waiting periods from that date.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.rateit

import analytics.AnalyticsManager
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher
import java.util.Date

class RateItPresenterImpl(
        private val rateItManager: RateItManager,
        private val rateItRouter: RateItRouter,
        private val analyticsManager: AnalyticsManager) : ViewAttacher<RateItView>(), RateItPresenter {

    /**
     * Starts at 5, so rating or closing before any change is reported counts as a top rating.
     */
    private var rating = 5

    init {
        rateItManager.saveShownDate(Date())
    }

    override fun onRateClicked() {
        // With threshold 0 every rating opens the store. With 5, a rating of 3 calls
        // onWriteFeedback(3) instead. In both cases the state and the analytics event are recorded
        // before exit(true).
        if (rating >= rateItManager.ratingThreshold) {
            rateItRouter.openStore()
        } else {
            view.onWriteFeedback(rating)
        }
        if (rating >= 5) {
            rateItManager.saveState(RateItState.RATED_MAX)
        } else {
            rateItManager.saveState(RateItState.RATED_NOT_MAX)
        }
        analyticsManager.appRated(rating)
        view.exit(true)
    }

    override fun onRatingChanged(value: Int) {
        rating = value
        view.prepareRatingSmile(value)
        if (value >= rateItManager.ratingThreshold) {
            view.prepareForMarket()
        } else {
            view.prepareForFeedback()
        }
    }

    override fun onCloseClicked() {
        if (rating >= 5) {
            rateItManager.saveState(RateItState.CLOSED_MAX)
        } else {
            rateItManager.saveState(RateItState.CLOSED)
        }
        view.exit(false)
    }
}
