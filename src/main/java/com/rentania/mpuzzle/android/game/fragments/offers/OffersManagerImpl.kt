/*
 * Coordinates several timed purchase offers (a big offer with standard and discount variants, a
 * non-paying-user discount, a no-ads offer and braneDor offers) around a three-state user state
 * machine whose state is saved in settings. setBillingSystem must be called before anything else:
 * it restores the state machine, registers the activity lifecycle observer, creates the timer
 * publisher and then syncs billing, and the lateinit fields stay unset until then. On each
 * ON_START the observer subscribes to the two offer timers and merges their ticks into one stream
 * of (offer state, remaining time) pairs; on ON_STOP it detaches the listeners and disposes those
 * subscriptions. The show decisions combine the puzzle counters in settings, the user state and
 * each manager's timer state.
 */
package com.rentania.mpuzzle.android.game.fragments.offers

import androidx.annotation.WorkerThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.rentania.mpuzzle.android.entities.ShopOffer
import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager
import com.rentania.mpuzzle.android.game.fragments.offers.big.BigOfferManager
import com.rentania.mpuzzle.android.game.fragments.offers.big.OfferSettings
import com.tinder.StateMachine
import data.DataController
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.offers.OfferSystemState
import app.drabera.SignedDataStore
import timber.log.Timber

class OffersManagerImpl(
    val appSettings: GamePreferences,
    val settings: OfferSettings,
    val bigOfferManager: BigOfferManager,
    private val noAdsOfferManager: OffersManager,
    val nonPayedDiscountOfferManager: NonPayedDiscountOfferManager,
    val braneDorManager: BraneDorManager,
    private val offersSystemNotificationDataProvider: NonPayedDiscountOfferManagerHolder,
    private val dataController: DataController,
    private val mainActivity: FragmentLikeActivity,
    drabeRaStorage: SignedDataStore,
) : OffersSettings {

    /**
     * Set in needShowBigOffer once the standard variant qualifies, so it qualifies at most once
     * until resetOfferFlags clears it when the non-paying discount countdown starts;
     * discountOfferShown does the same for the discount variant.
     */
    private var bigOfferShown: Boolean = false
    private var discountOfferShown: Boolean = false
    /**
     * Built in setBillingSystem; isPayer and isNewUser read its state, so calling them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var stateMachine: StateMachine<UserState, StateEvent, StateEffect>
    /**
     * Replaced on every ON_START and disposed on ON_STOP, because a disposed CompositeDisposable
     * immediately disposes anything added to it later.
     */
    private lateinit var disposables: CompositeDisposable
    private lateinit var billingSystem: BillingSystem
    /**
     * Changed only through setNoAdsSynced; when true, needShowBigOffer lets a big offer whose
     * timer is finished qualify without the payer rules.
     */
    private var noAdsSynced = false
    /**
     * A PublishSubject, so subscribers get only ticks sent after they subscribe; the pair (None,
     * 0) means no offer timer is running.
     */
    private lateinit var offerTimerPublisher: PublishSubject<Pair<OfferSystemState, Long>>


    /**
     * Called from setBillingSystem; the anonymous observer ties the offer subscriptions and
     * listeners to the activity's started period.
     */
    private fun addLifecycleObserver() {
        mainActivity.lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onStart() {
                // Must come before startOffers, which adds its timer subscriptions to this
                // container.
                disposables = CompositeDisposable()
                startOffers()
                // While the activity is visible, an expired or finished big offer is paused and an
                // expired or stopped discount countdown is stopped; onStop below resumes and
                // restarts them.
                if (bigOfferManager.isExpired() || bigOfferManager.isTimerFinished()) {
                    bigOfferManager.pause()
                }
                if (nonPayedDiscountOfferManager.isExpired() || !nonPayedDiscountOfferManager.isRunning()) {
                    nonPayedDiscountOfferManager.stopCountdown()
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onStop() {
                if (bigOfferManager.isTimerFinished()) {
                    bigOfferManager.resume()
                }
                if (!nonPayedDiscountOfferManager.isRunning()) {
                    nonPayedDiscountOfferManager.startCountdown()
                }
                // Listeners are cleared before disposing so no onFinish callback reaches the
                // disposed container after the stop.
                clearOfferCallbacks()
                disposables.dispose()
            }
        })
    }

    /**
     * Only NewUserState has transitions: ToPayerEvent leads to Payer with ResetEffect,
     * ToSubscriberEvent to Subscriber with ReloadEffect. Payer and Subscriber accept no events, so
     * any event sent there is an Invalid transition and onTransition throws. Example: New plus
     * ToPayerEvent saves "Payer" and clears the puzzle counter.
     */
    private fun createStateMachine(initialState: UserState): StateMachine<UserState, StateEvent, StateEffect> =
        StateMachine.create<UserState, StateEvent, StateEffect> {
            initialState(initialState)
            Timber.tag("OffersManagerImpl").e("Offers System InitialState= ${initialState.value}")
            state<UserState.NewUserState> {
                on<StateEvent.ToPayerEvent> {
                    transitionTo(UserState.PayerUserState, StateEffect.ResetEffect)
                }
                on<StateEvent.ToSubscriberEvent> {
                    transitionTo(UserState.SubscriberUserState, StateEffect.ReloadEffect)
                }
            }

            state<UserState.PayerUserState> {
            }

            state<UserState.SubscriberUserState> {

            }
            onTransition { transition ->
                when (transition) {
                    is StateMachine.Transition.Invalid -> throw RuntimeException("Invalid state transition: $transition")
                    is StateMachine.Transition.Valid -> {
                        Timber.tag("OffersManagerImpl").e(
                            "STATE: %s -> %s",
                            transition.fromState.value,
                            transition.toState.value
                        )
                        // Both real effects save the new state's string so the next
                        // setBillingSystem restores it; ResetEffect also clears the solved-puzzle
                        // counter.
                        when (transition.sideEffect) {
                            is StateEffect.ReloadEffect -> {
                                settings.setOffersSystemUserState(transition.toState.value)
                            }
                            is StateEffect.NoEffect -> {
                                // Do nothing
                            }
                            is StateEffect.ResetEffect -> {
                                settings.setOffersSystemUserState(transition.toState.value)
                                resetCompletedPuzzles()
                            }
                            null -> {}
                        }
                    }
                }

            }
        }


    /**
     * A positive value is published tagged with the current big offer variant, for example 3600
     * with a standard offer gives (BigOfferStandard, 3600); zero or less publishes (None, 0).
     */
    private fun onBigOfferTimer(timerValue: Long) {
        testLog("bigOfferManager timerValue : $timerValue", false)
        if (timerValue > 0) {
            offerTimerPublisher.onNext(Pair(getBigOfferState(), timerValue))
        } else {
            resetTimerPublisher()
        }
    }

    /**
     * Same as onBigOfferTimer but always tagged NonPayedDiscount.
     */
    private fun onNonPayedDiscountTimer(timerValue: Long) {
        testLog("nonPayedDiscountOfferManager timerValue : $timerValue", false)
        if (timerValue > 0) {
            offerTimerPublisher.onNext(Pair(OfferSystemState.NonPayedDiscount, timerValue))
        } else {
            resetTimerPublisher()
        }
    }

    /**
     * By default also dumps the offer counters; the per-tick timer logs pass false to skip that
     * dump.
     */
    private fun testLog(s: String, needLogStates: Boolean = true) {
        Timber.tag("TESTING").d(s)
        if (needLogStates) {
            logDebugState()
        }
    }

    /**
     * Has the same effect as setting both flags to false.
     */
    private fun resetOfferFlags() {
        if (bigOfferShown) {
            bigOfferShown = false
        }
        if (discountOfferShown) {
            discountOfferShown = false
        }
    }

    private fun resetTimerPublisher() {
        offerTimerPublisher.onNext(Pair(OfferSystemState.None, 0L))
    }

    /**
     * Runs on every ON_START, rebuilding both timer subscriptions and listeners. Each listener's
     * onFinish removes its own subscription from the container, which also disposes it, and
     * publishes (None, 0) so observers see no running offer.
     */
    private fun startOffers() {
        val disposableBigOfferTimer = bigOfferManager.observeTime()
            .subscribe { onBigOfferTimer(it) }
        disposables.add(disposableBigOfferTimer)
        bigOfferManager.setListener(object : OfferTimerListener {
            override fun onStart() {

            }

            override fun onFinish() {
                testLog("bigOfferManager onOfferEnded")
                disposables.remove(disposableBigOfferTimer)
                resetTimerPublisher()
                // Clearing this flag makes isNeedShowNonPayedDiscount return false through its
                // running branch until the flag is set true again.
                if (bigOfferManager.isDiscount()) {
                    appSettings.isProductPackageWasViewed = false
                }
            }
        })

        val disposableNonPayedDiscountTimer = nonPayedDiscountOfferManager.getRemainingTimeObservable()
            .subscribe { onNonPayedDiscountTimer(it) }
        disposables.add(disposableNonPayedDiscountTimer)
        nonPayedDiscountOfferManager.setListener(object : OfferTimerListener {
            override fun onStart() {
                resetOfferFlags()
            }

            override fun onFinish() {
                // Records the current puzzle count as the non-accepted count only when it is above
                // zero.
                withCompletedPuzzles {
                    settings.nonPayedCounter.notAcceptedCount = it
                }
                testLog("nonPayedDiscountOfferManager onOfferEnded")
                disposables.remove(disposableNonPayedDiscountTimer)
                resetTimerPublisher()
                braneDorManager.prolongOffer()
            }
        })
        braneDorManager.attachView(settings)
    }

    /**
     * Writes the puzzle counter and the three offer counters to the TESTING log tag.
     */
    private fun logDebugState() {
        Timber.tag("TESTING").d("completedPuzzlesAfterPayState : ${settings.puzzlesCounter.getCount()}")
        Timber.tag("TESTING").d("bigOfferStandardCounter : ${settings.standardCounter}")
        Timber.tag("TESTING").d("bigOfferDiscountCounter : ${settings.discountCounter}")
        Timber.tag("TESTING").d("nonPayedOfferCounter : ${settings.nonPayedCounter}")
    }

    /**
     * First moves a New user to Payer, whose ResetEffect clears the puzzle counter. Then for a
     * payer with a zero counter it seeds the counter from rateItSolvedPuzzles capped at
     * getMinPuzzles: 7 solved with a minimum of 5 gives 5; a counter already at 3 is left alone. A
     * Subscriber is not a payer and is skipped.
     */
    private fun syncCompletedCounter() {
        sendResetEvent()
        if (isPayer()) {
            val offersSessionSolvedPuzzles = appSettings.rateItSolvedPuzzles
            val puzzlesCounterValue = settings.puzzlesCounter.getCount()
            if (offersSessionSolvedPuzzles > 0 && puzzlesCounterValue == 0) {
                val newPuzzlesCounterValue =
                    Math.min(offersSessionSolvedPuzzles, bigOfferManager.getMinPuzzles())
                settings.puzzlesCounter.setCount(newPuzzlesCounterValue)
            }
        }
    }

    /**
     * For a new user, marks offers "1" through n as ignored, where n is
     * conversionShownOffersCount; for n = 3 it adds "1", "2" and "3", and n of zero or less adds
     * nothing.
     */
    private fun logCompletedPuzzles() {
        if (isNewUser()) {
            val conversionShownOffersCount = appSettings.conversionShownOffersCount
            if (conversionShownOffersCount > 0) {
                for (i in 1..conversionShownOffersCount) {
                    settings.addIgnoredOffer(i.toString())
                }
            }
        }
    }

    /**
     * Runs the action with the current puzzle count only when that count is above zero.
     */
    private fun withCompletedPuzzles(action: (puzzlesCounter: Int) -> Unit) {
        val puzzlesCounterValue = settings.puzzlesCounter.getCount()
        if (puzzlesCounterValue > 0) {
            action.invoke(puzzlesCounterValue)
        }
    }

    private fun resetCompletedPuzzles() {
        settings.puzzlesCounter.reset()
    }

    private fun sendResetEvent() {
        if (isNewUser()) {
            stateMachine.transition(StateEvent.ToPayerEvent)
        }
    }

    fun clearOfferCallbacks() {
        bigOfferManager.setListener(null)
        nonPayedDiscountOfferManager.setListener(null)
    }

    /**
     * True only when all three multi-price offer ids are among the ignored offers; two of the
     * three give false.
     */
    private fun hasMultiPriceOffers(): Boolean {
        return settings.getIgnoredOffers().containsAll(
            listOf(
                ShopOffer.OfferKind.TWO_FOR_ONE_PRICE.id.toString(),
                ShopOffer.OfferKind.THREE_FOR_ONE_PRICE.id.toString(),
                ShopOffer.OfferKind.FOUR_FOR_ONE_PRICE.id.toString()
            )
        )
    }

    /**
     * blockingGet holds the calling thread until the Single emits, and it runs before the
     * isNewUser check, so it blocks for every user state.
     */
    @WorkerThread
    private fun isCompletedPuzzlesOffer(): Boolean {
        val totalCompletedPuzzles = nonPayedDiscountOfferManager.checkCompletedPuzzlesRequirement().blockingGet()
        return isNewUser() && totalCompletedPuzzles && hasMultiPriceOffers()
    }


    /**
     * Guarded by the actualize flag, which is cleared at the end, so the body runs again only
     * after the flag is set once more. Both billing callbacks call syncCompletedCounter; after the
     * first call the user is no longer New and the counter is no longer zero unless getMinPuzzles
     * is zero, so a second call changes nothing.
     */
    override fun subscribeBilling() {
        if (settings.isActualizeNeeded()) {
            billingSystem.runOnConnected { syncCompletedCounter() }
            billingSystem.onBillingReady { syncCompletedCounter() }
            logCompletedPuzzles()
            settings.setActualizeNeeded(false)
        }
    }

    override fun isPayer(): Boolean {
        return stateMachine.state == UserState.PayerUserState
    }

    override fun getNoAdsObservable(): Observable<Boolean> {
        return noAdsOfferManager.getActiveSubject()
    }

    override fun getOffersLog(): String {
        return settings.getLastChanceTypeName()
    }

    override fun setNoAds(noAds: Boolean) {
        noAdsOfferManager.setActive(noAds)
    }

    override fun onOffersRefresh() {
        bigOfferManager.reset()
    }

    /**
     * Reports isTimerFinished from the big offer manager.
     */
    override fun isBigOfferActive(): Boolean {
        return bigOfferManager.isTimerFinished()
    }

    /**
     * Each testLog call here also dumps the counters, so a solved puzzle logs them twice.
     */
    override fun onPuzzleSolved() {
        settings.puzzlesCounter.increment()
        testLog(
            "isNew ${isNewUser()} : isPayer : ${
                isPayer()
            }"
        )
        testLog("onPuzzleSolved")
    }

    /**
     * The saved state string is mapped with fromValue and must be one of the three state values,
     * since an unknown string makes the !! throw; with no saved state the machine starts as New.
     * billingSystem is assigned before subscribeBilling, which uses it.
     */
    override fun setBillingSystem(billingSystem: BillingSystem) {
        offersSystemNotificationDataProvider.setManager(nonPayedDiscountOfferManager)
        val userState = settings
            .getOffersSystemUserState()?.let { UserState.fromValue(it)!! }

        stateMachine = userState?.let { createStateMachine(userState) }
            ?: createStateMachine(UserState.NewUserState)

        addLifecycleObserver()
        offerTimerPublisher = PublishSubject.create()
        this.billingSystem = billingSystem
        subscribeBilling()
    }

    override fun setNoAdsSynced(synced: Boolean) {
        noAdsSynced = synced
    }

    @WorkerThread
    override fun isNoAdsEnabledSync(): Boolean {
        return false
    }

    override fun isNoAdsEnabled(): Boolean {
        return noAdsOfferManager.getActiveSubject().blockingFirst()
    }

    /**
     * Checks in priority order: a finished big offer (its variant, or None if neither variant),
     * then a non-running non-paying discount, then any active braneDor offer type as SuperOffer,
     * otherwise None.
     */
    override fun getCurrentOffer(): OfferSystemState {
        var currentOffer: OfferSystemState = OfferSystemState.None
        if (bigOfferManager.isTimerFinished()) {
            currentOffer = getBigOfferState()
        } else if (!nonPayedDiscountOfferManager.isRunning()) {
            currentOffer = OfferSystemState.NonPayedDiscount
        } else if (braneDorManager.getActiveOfferType() != null) {
            currentOffer = OfferSystemState.SuperOffer
        }
        return currentOffer
    }

    /**
     * When the discount manager is not running the answer is only whether its show interval has
     * passed. Otherwise the product package must have been viewed and either a payer has reached
     * the discount not-accepted limit for the count minus 10 (count 25 checks 15) or
     * isCompletedPuzzlesOffer holds. The condition is computed before the branch, so its blocking
     * check can run even when the first branch decides.
     */
    override fun isNeedShowNonPayedDiscount(): Boolean {
        testLog("isNeedShowNonPayedDiscountOffer")
        val puzzlesCounterValue = settings.puzzlesCounter.getCount()
        val moduloValue = discountPuzzlesStep()
        val discountCounter =
            settings.discountCounter.isNotAcceptedReached(puzzlesCounterValue - moduloValue)
        val isConditionCompleted = appSettings.isProductPackageWasViewed == true
                && (isPayer() && discountCounter ||
                isCompletedPuzzlesOffer())
        return if (!nonPayedDiscountOfferManager.isRunning()) {
            nonPayedDiscountOfferManager.isShowIntervalPassed()
        } else {
            isConditionCompleted
        }
    }

    /**
     * Considered only while the current variant has not yet qualified. It qualifies when
     * noAdsSynced is set and the big offer timer is finished, or for a payer when either
     * canShowOffer or canShowDiscount is true. On success the variant is marked, so later calls
     * return false until resetOfferFlags runs.
     */
    override fun needShowBigOffer(): Boolean {
        testLog("needShowBigOffer")
        var bigOfferConditionComplete: Boolean = false
        if (!bigOfferShown && bigOfferManager.isStandard() ||
            !discountOfferShown && bigOfferManager.isDiscount()
        ) {
            if (noAdsSynced && bigOfferManager.isTimerFinished()
            ) {
                bigOfferConditionComplete = true
            } else if (isPayer()) {
                val furthestFirstStepRulesCondition: Boolean = bigOfferManager.canShowOffer()
                val furthestSecondStepStepRulesCondition: Boolean = bigOfferManager.canShowDiscount()
                testLog("isFirstStepRulesCompleted : $furthestFirstStepRulesCondition")
                testLog("isSecondStepRulesCompleted : $furthestSecondStepStepRulesCondition")
                bigOfferConditionComplete =
                    furthestFirstStepRulesCondition || furthestSecondStepStepRulesCondition
            }
            if (bigOfferConditionComplete) {
                if (bigOfferManager.isStandard()) {
                    bigOfferShown = true
                }
                if (bigOfferManager.isDiscount()) {
                    discountOfferShown = true
                }
            }
        }
        return bigOfferConditionComplete
    }

    /**
     * Standard is checked first, so it wins if both variant checks are true; neither gives None.
     */
    override fun getBigOfferState(): OfferSystemState {
        var currentOffer: OfferSystemState = OfferSystemState.None
        if (bigOfferManager.isStandard()) {
            currentOffer = OfferSystemState.BigOfferStandard
        } else if (bigOfferManager.isDiscount()) {
            currentOffer = OfferSystemState.BigOfferDiscount
        }
        return currentOffer
    }

    /**
     * Uses the same not-running test that getCurrentOffer uses to pick NonPayedDiscount.
     */
    override fun isNonPayedDiscountShown(): Boolean {
        return !nonPayedDiscountOfferManager.isRunning()
    }

    override fun getOfferTimerObservable(): Observable<Pair<OfferSystemState, Long>> {
        return offerTimerPublisher
    }

    override fun onOffersStopped() {
        nonPayedDiscountOfferManager.cancel()
    }

    /**
     * False for that one product code, or when the partner id's decimal string equals the stored
     * "partner" string; if the stored string is null the equals check is false and the offer stays
     * available.
     */
    override fun isOfferAvailable(productCode: String, partnerId: Int): Boolean {
        return productCode != "00001212" &&
                !partnerId.toString().equals(dataController.getString("partner"))
    }

    override fun isNewUser(): Boolean {
        return stateMachine.state == UserState.NewUserState
    }

    override fun observeNoAds(): Single<Boolean> {
        return Single.fromCallable { isNoAdsEnabledSync() }
    }

    /**
     * The constant 10 subtracted from the puzzle count in isNeedShowNonPayedDiscount.
     */
    @Suppress("FunctionName")
    private fun discountPuzzlesStep() = 10

    companion object {}

    /**
     * value is the string saved through settings; fromValue maps it back and returns null for any
     * other string, and toString returns the same string.
     */
    sealed class UserState constructor(val value: String) {

        companion object {
            fun fromValue(value: String) = when (value) {
                UserState.NewUserState.value -> UserState.NewUserState
                UserState.PayerUserState.value -> UserState.PayerUserState
                UserState.SubscriberUserState.value -> UserState.SubscriberUserState
                else -> null
            }
        }

        object NewUserState : UserState("New")

        object PayerUserState : UserState("Payer")

        object SubscriberUserState : UserState("Subscriber")

        override fun toString() = value
    }

    /**
     * The events that createStateMachine accepts, and only from NewUserState.
     */
    sealed class StateEvent {

        object ToPayerEvent : StateEvent()

        object ToSubscriberEvent : StateEvent()
    }

    /**
     * onTransition acts on ResetEffect and ReloadEffect; createStateMachine declares no transition
     * that uses NoEffect.
     */
    sealed class StateEffect {
        object NoEffect : StateEffect()

        object ResetEffect : StateEffect()

        object ReloadEffect : StateEffect()
    }
}
