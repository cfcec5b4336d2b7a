/*
 * Drives the big offer through two persisted states, Standard and Discount, using a Tinder
 * StateMachine. An eight-hour OfferTimer keeps its start time in OfferSettings. When the timer
 * finishes, the current puzzle count is recorded as a not-accepted threshold, and a Standard offer
 * moves to Discount. The show checks compare the puzzle counter against the thresholds in the
 * acceptance counters. onShown clears those counters once the timer has been started.
 */
package com.rentania.mpuzzle.android.game.fragments.offers.big

import androidx.annotation.WorkerThread
import com.rentania.mpuzzle.android.constansts.ItemIdUtils
import com.rentania.mpuzzle.android.game.fragments.offers.OfferTimer
import com.rentania.mpuzzle.android.game.fragments.offers.OfferTimerImpl
import com.rentania.mpuzzle.android.game.fragments.offers.OfferTimerListener
import com.rentania.mpuzzle.android.game.fragments.offers.OfferTimerSettings
import com.tinder.StateMachine
import data.DataController
import app.product.filter.ProductFilter
import app.product.filter.ProductFilters
import packtype.BraneDor
import io.reactivex.Observable
import timber.log.Timber
import java.util.concurrent.TimeUnit

internal class BigOfferManagerImpl(
    val settings: OfferSettings,
    private val mDataController: DataController,
) : BigOfferManager {

    /**
     * Length of the countdown that OfferTimerImpl runs, in milliseconds.
     */
    private val timerDurationMillis: Long = TimeUnit.HOURS.toMillis(8)

    private val puzzlesLimit = 10000
    private val productLimit = 50

    private fun withPuzzlesCount(listener: (Int) -> Unit) {
        listener(settings.puzzlesCounter.getCount())
    }
    /**
     * Resolves to 60 in Discount state and 20 otherwise; buildOfferData writes it into discount.
     */
    private val currentLimit: Int
        get() = if (isDiscount()) discountCount else standardCount
    private val discountCount = 60
    private val standardCount = 20

    private val discountThreshold = 10
    private val standardThreshold = 20
    private val requiredCount = 5

    private var listener: OfferTimerListener? = null

    /**
     * Runs on a worker thread because getProductCodes queries DataController.
     */
    @WorkerThread
    override fun buildOfferData(): BraneDor = BraneDor().apply {
        // The coins field is always 10000, whichever state the machine is in.
        coins = this@BigOfferManagerImpl.puzzlesLimit
        discount = this@BigOfferManagerImpl.currentLimit
        products = getProductCodes()
    }

    @WorkerThread
    private fun getProductCodes(): List<String> {
        val ids = arrayListOf<String>()
        val productFilter: ProductFilter = ProductFilters.and(
            ProductFilters.inCategories(ItemIdUtils.getPackIds()),
            ProductFilters.ofType(productLimit)
        )

        mDataController.getProducts(productFilter, 3)
            .forEach { product -> ids.add(product.code) }
        return ids
    }

    /**
     * Restores the saved state when one is stored; with nothing saved, the machine starts in
     * StandardState.
     */
    private var stateMachine: StateMachine<OfferState, OfferEvent, OfferSideEffect> =
        settings.getBigOfferState()?.let {
            createStateMachine(OfferState.fromValue(it)!!)
        }
            ?: createStateMachine(OfferState.StandardState)

    /**
     * The timer persists its start time through bigOfferStartTime, so the countdown can continue
     * across instances of this manager.
     */
    private val timer: OfferTimer = OfferTimerImpl(
        timerDurationMillis,
        object : OfferTimerSettings {
            override fun getSavedTime(): Long = settings.bigOfferStartTime

            override fun setSavedTime(savedTime: Long) {
                settings.bigOfferStartTime = savedTime
            }

            // Zeroes the saved start time whenever the timer starts.
            override fun onStart() {
                settings.bigOfferStartTime = 0L
            }

            // The state update runs in the timer's finish callback, so leaving Standard depends on
            // the countdown ending.
            override fun onFinish() {
                updateOfferState()
            }
        }
    )

    private fun createStateMachine(
        initialState: OfferState,
    ): StateMachine<OfferState, OfferEvent, OfferSideEffect> {
        return StateMachine.create<OfferState, OfferEvent, OfferSideEffect> {
            initialState(initialState)
            Timber.tag("TESTING").e("InitialState= ${initialState.value}")
            // Standard only accepts StartDiscountEvent, and Discount only accepts
            // ResetDiscountEvent.
            state<OfferState.StandardState> {
                on<OfferEvent.StartDiscountEvent> {
                    transitionTo(OfferState.DiscountState, OfferSideEffect.SaveStateEffect)
                }
            }

            state<OfferState.DiscountState> {
                on<OfferEvent.ResetDiscountEvent> {
                    transitionTo(OfferState.StandardState, OfferSideEffect.SaveStateEffect)
                }
            }
            onTransition { transition ->
                when (transition) {
                    is StateMachine.Transition.Invalid -> {
                        // Any other event fails here with an exception instead of being ignored.
                        throw RuntimeException("Invalid state transition: $transition")
                    }

                    is StateMachine.Transition.Valid<OfferState, OfferEvent, OfferSideEffect> -> {
                        Timber.tag("BigOfferManager")
                            .e("STATE: %s -> %s", transition.fromState.value, transition.toState.value)

                        when (transition.sideEffect) {
                            OfferSideEffect.NoOpEffect -> {}
                            // Persisting toState.value lets the next instance rebuild the machine
                            // in the same state through fromValue.
                            OfferSideEffect.SaveStateEffect -> {
                                settings.setBigOfferState(transition.toState.value)
                            }
                            null -> {}
                        }
                    }
                }
            }
        }
    }

    sealed class OfferState(val value: String) {

        companion object {
            /**
             * Returns null for any string other than "Standard" or "Discount".
             */
            fun fromValue(string: String): OfferState? {
                return when (string) {
                    StandardState.value -> StandardState
                    DiscountState.value -> DiscountState
                    else -> null
                }
            }
        }

        object StandardState : OfferState("Standard")

        object DiscountState : OfferState("Discount")

        override fun toString(): String {
            return value
        }
    }

    sealed class OfferEvent {
        object StartDiscountEvent : OfferEvent()
        object ResetDiscountEvent : OfferEvent()
    }

    sealed class OfferSideEffect {
        object SaveStateEffect : OfferSideEffect()
        object NoOpEffect : OfferSideEffect()
    }

    /**
     * In Standard, saves the puzzle count as standardCounter's not-accepted threshold, then
     * switches to Discount. In Discount, it only saves the count to discountCounter. The listener
     * is notified in both cases.
     */
    private fun updateOfferState() {
        if (isStandard()) {
            withPuzzlesCount {
                settings.standardCounter.notAcceptedCount = it
            }
            // This line is reached only from Standard, so StartDiscountEvent is a valid transition
            // here.
            stateMachine.transition(OfferEvent.StartDiscountEvent)
        } else if (isDiscount()) {
            withPuzzlesCount { settings.discountCounter.notAcceptedCount = it }
        }

        listener?.onFinish()
    }

    override fun pause() {
        timer.stopCountdown()
    }

    override fun resume() {
        timer.startCountdown()
    }

    override fun isRunning(): Boolean = timer.isRunning()

    override fun reset() {
        timer.cancel()
    }

    override fun setListener(listener: OfferTimerListener?) {
        this.listener = listener
    }

    override fun observeTime(): Observable<Long> = timer.getRemainingTimeObservable()

    /**
     * Only isRunning is checked, so a paused timer also counts as finished.
     */
    override fun isTimerFinished(): Boolean = !timer.isRunning()


    override fun isExpired(): Boolean = timer.isExpired()

    override fun isStandard(): Boolean {
        return stateMachine.state == OfferState.StandardState
    }

    /**
     * The first branch covers a fresh Standard offer: no acceptance counter holds a threshold and
     * at least 5 puzzles are counted. Otherwise any accepted threshold must be reached by the
     * count minus 20. For example, with standardCounter.acceptedCount 3, 23 puzzles give 23 - 20 =
     * 3, which reaches 3.
     */
    override fun canShowOffer(): Boolean {
        val puzzlesCount = settings.puzzlesCounter.getCount()

        val minPuzzlesAfterDiscount = puzzlesCount - standardThreshold

        return (puzzlesCount > 0 && isStandard() &&
            !settings.standardCounter.hasCounts() &&
            puzzlesCount >= requiredCount &&
            !settings.nonPayedCounter.hasCounts() &&
            !settings.discountCounter.hasCounts())

                || settings.standardCounter.isAcceptedReached(minPuzzlesAfterDiscount)
                || settings.discountCounter.isAcceptedReached(minPuzzlesAfterDiscount)
                || settings.nonPayedCounter.isAcceptedReached(minPuzzlesAfterDiscount)
    }

    /**
     * Example: the timer ended at 12 puzzles, storing 12 as standardCounter's not-accepted
     * threshold. At 22 puzzles, 22 - 10 = 12 reaches it, so in Discount state this returns true;
     * at 21 puzzles it returns false.
     */
    override fun canShowDiscount(): Boolean {
        val puzzlesCount = settings.puzzlesCounter.getCount()
        val minPuzzlesAfterDiscountNotAccepted = puzzlesCount - discountThreshold
        return puzzlesCount > 0 && isDiscount()
                && (settings.standardCounter.isNotAcceptedReached(minPuzzlesAfterDiscountNotAccepted)
                || settings.nonPayedCounter.isNotAcceptedReached(minPuzzlesAfterDiscountNotAccepted))
    }

    override fun getMinPuzzles() = requiredCount

    /**
     * Clearing the counters returns every threshold to -1. As a result, canShowOffer's accepted
     * branches stay false and canShowDiscount stays false until new thresholds are written.
     */
    override fun onShown() {
        if (timer.wasStarted()) {
            settings.standardCounter.reset()
            settings.discountCounter.reset()
            settings.nonPayedCounter.reset()
        }

        listener?.onStart()
    }

    override fun getTypeName(): String =
        if (isDiscount()) "greatofferdiscount" else "greatoffer"

    override fun isDiscount(): Boolean {
        return stateMachine.state == OfferState.DiscountState
    }
}
