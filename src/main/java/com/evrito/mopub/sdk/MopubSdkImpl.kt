/*
 * Drives the ad SDK from start to shutdown. initialize and biddingInitialize pick an ad unit id to
 * start with. The bidding path first suspends on each custom network's preinit and adds bidding
 * adapters to the configuration. startSdk then starts MoPub, and its callback runs onSdkStarted.
 * That step replaces the adapters, connects listeners and impressions, preloads full screen ads
 * and runs the queued commands. Show and GDPR calls made while isInitialize is false are queued
 * instead.
 */
package com.evrito.mopub.sdk

import android.app.Activity
import android.view.ViewGroup
import com.evrito.mopub.advertisement.AdFormat
import com.evrito.mopub.advertisement.BannerOrientation
import com.evrito.mopub.advertisement.BannerSize
import com.evrito.mopub.advertisement.adapter.AdAdapter
import com.evrito.mopub.advertisement.adapter.AdBanner
import com.evrito.mopub.advertisement.adapter.AdFullScreen
import com.evrito.mopub.advertisement.adapter.AdReadyListener
import com.evrito.mopub.advertisement.adapter.NativeBannerRendersFactory
import com.evrito.mopub.advertisement.adapter.NativeBannerRendersFactoryImpl
import com.evrito.mopub.advertisement.factory.AdAdapterFactory
import com.evrito.mopub.advertisement.factory.AdAdapterFactoryImpl
import com.evrito.mopub.advertisement.listeners.AdAdapterListener
import com.evrito.mopub.advertisement.listeners.ListenerHandlerImpl
import com.evrito.mopub.sdk.configuration.Configuration
import com.evrito.mopub.sdk.configuration.units.Unitset
import com.evrito.mopub.sdk.pending.PendingCommandQueue
import com.evrito.mopub.sdk.pending.PendingCommandQueueImpl
import com.evrito.mopub.sdk.pending.PendingGDPR
import com.evrito.mopub.sdk.pending.PendingShowBanner
import com.evrito.mopub.sdk.pending.PendingShowInterstitial
import com.evrito.mopub.sdk.pending.PendingShowReward
import com.evrito.mopub.sdk.pending.CommandType
import com.evrito.mopub.utils.AdListener
import com.mopub.common.MoPub
import com.mopub.common.SdkConfiguration
import com.mopub.network.ImpressionData
import com.mopub.network.ImpressionListener
import com.mopub.network.ImpressionsEmitter
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * [MopubSdk] on the MoPub SDK: starts MoPub (after the custom networks for the bidding start),
 * builds one adapter per format from the unitset, forwards adapter events to the registered
 * [AdAdapterListener]s and SDK events to the [SdkAdListener]s. Commands given before the SDK is
 * initialized wait in a [PendingCommandQueue] and run once it is.
 */
class MopubSdkImpl @JvmOverloads constructor(
    nativeBannerRendersFactory: NativeBannerRendersFactory = NativeBannerRendersFactoryImpl()
) : MopubSdk, ImpressionListener {

    /**
     * Both listener kinds live in one list. sdkListeners and adapterListeners filter it by type on
     * every read, so a listener that implements both interfaces gets both kinds of events.
     */
    private val listenerHandler = ListenerHandlerImpl<AdListener>()

    /**
     * Filled while the SDK is not ready, emptied with poll at the end of a successful
     * onSdkStarted, and cleared by invalidate.
     */
    private val pendingCommands: PendingCommandQueue = PendingCommandQueueImpl()

    /**
     * The renders factory given to the constructor reaches the adapters only through this factory.
     */
    private val adapterFactory: AdAdapterFactory = AdAdapterFactoryImpl(nativeBannerRendersFactory)

    /** Networks started before MoPub, matched by name with the unitset's custom networks. */
    private val customNetworks: List<MopubCustomNetwork> = listOf(MintegralCustomNetwork())

    /** Mediation adapters added to the MoPub configuration for the unitset's bidding networks. */
    private val customAdapters: List<MopubCustomAdapter> = listOf(MintegralCustomAdapter())

    /**
     * A failure while starting the networks or MoPub is reported as a failed initialization
     * instead of reaching the thread's uncaught exception handler.
     */
    private val initErrorHandler = CoroutineExceptionHandler { _, error ->
        Timber.e(error, "[MOPUB] initialization error")
        // sdkListeners is a getter over the handler, so it can be read here even though it is
        // declared further down.
        sdkListeners.forEach { it.onSdkInitializationFailed(ErrorCode.SDK_NOT_INITIALIZED) }
    }

    /**
     * SupervisorJob stops one failed start from cancelling the scope, so a later biddingInitialize
     * can still launch. Dispatchers.Main keeps preinit and startSdk on the main thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob() + initErrorHandler)

    /**
     * Only the bidding path stores a job here. initialize cancels an earlier bidding start but
     * does not launch a job of its own.
     */
    private var initJob: Job? = null

    /**
     * Empty until a successful onSdkStarted and again after invalidate. A value can be null for a
     * format the factory did not build.
     */
    private var adapters: Map<AdFormat, AdAdapter?> = emptyMap()

    private val sdkListeners: List<SdkAdListener>
        get() = listenerHandler.listeners.filterIsInstance<SdkAdListener>()

    private val adapterListeners: List<AdAdapterListener>
        get() = listenerHandler.listeners.filterIsInstance<AdAdapterListener>()

    /**
     * Both MoPub's own flag and a non-empty adapter map are needed. onSdkStarted stores the map
     * only when at least one value is non-null.
     */
    override val isInitialize: Boolean
        get() = adapters.isNotEmpty() && MoPub.isSdkInitialized()

    override fun initialize(activity: Activity, config: Configuration, bannerOrientation: BannerOrientation) {
        Timber.d("[MOPUB] initialize")
        // When no id is found, the start is skipped; initializationAdUnitId has already reported
        // the failure.
        val adUnitId = initializationAdUnitId(config.unitset) ?: return
        // A bidding start that is still running is cancelled before this direct start.
        initJob?.cancel()
        // No networks were started beforehand, so the success callback later gets an empty preinit
        // list.
        startSdk(activity, SdkConfiguration.Builder(adUnitId), config, emptyList())
    }

    override fun biddingInitialize(activity: Activity, config: Configuration, bannerOrientation: BannerOrientation) {
        Timber.d("[MOPUB] bidding initialize")
        val adUnitId = initializationAdUnitId(config.unitset) ?: return
        val unitConfig = config.unitset.configuration
        initJob?.cancel()
        // Runs on the main thread. preinit suspends, and cancelling initJob stops the work at its
        // next suspension point.
        initJob = coroutineScope.launch {
            // custom networks must be started before MoPub itself
            val started = mutableListOf<String>()
            // Networks start one after another in the unitset's order. An unknown name is logged
            // and skipped. A network whose preinit returns false is left out of started but does
            // not stop the others. If preinit throws, initErrorHandler reports the start as
            // failed.
            unitConfig.customNetworks.orEmpty().forEach { item ->
                val network = customNetworks.firstOrNull { it.networkName == item.name }
                if (network == null) {
                    Timber.w("[MOPUB] unknown custom network ${item.name}")
                } else if (network.preinit(activity, item.ids)) {
                    started.add(item.name)
                }
            }
            val builder = SdkConfiguration.Builder(adUnitId)
            // Matches each bidding network by netId and adds its adapter to the builder. A name
            // with no match is logged and skipped. For example, with [A, B] where only A matches,
            // A's createAdapter runs once and B is logged.
            unitConfig.biddingNetworks.orEmpty().forEach { item ->
                customAdapters.firstOrNull { it.netId == item.name }?.createAdapter(builder, item.ids)
                    ?: Timber.w("[MOPUB] unknown bidding network ${item.name}")
            }
            // started holds only the names whose preinit returned true, and it is passed on to
            // onSdkInitializationSuccess.
            startSdk(activity, builder, config, started)
        }
    }

    /**
     * MoPub is started with any ad unit id of the app; null (and a failure report) when the
     * unitset has none.
     */
    private fun initializationAdUnitId(unitset: Unitset): String? {
        val unitConfig = unitset.configuration
        // The preference order is the interstitial id, then the rewarded id, then the banner ids
        // in unitset order, and the first non-blank one is used. For example, an interstitial id
        // "" and a rewarded id "r1" give "r1".
        val id = listOf(unitConfig.interstitialUnitId, unitConfig.rewarderUnitId)
            .plus(unitset.banners.map { it.id })
            .firstOrNull { it.isNotBlank() }
        // This failure is reported to the SDK listeners before null is returned, so the caller
        // only needs to return.
        if (id == null) {
            Timber.e("[MOPUB] no ad unit id for initialization")
            sdkListeners.forEach { it.onSdkInitializationFailed(ErrorCode.NO_FOUND_INITIALIZATION_ADUNIT_ID) }
        }
        return id
    }

    private fun startSdk(
        activity: Activity,
        builder: SdkConfiguration.Builder,
        config: Configuration,
        preinit: List<String>
    ) {
        // The completion callback holds only a weak reference, so a start still in progress does
        // not keep the activity alive.
        val activityRef = WeakReference(activity)
        // MoPub's lifecycle call for this activity: an SDK started before (by an earlier activity)
        // shows its rewarded ads over this one from now on
        MoPub.onCreate(activity)
        // The lambda runs when MoPub finishes starting; onSdkStarted needs a live activity to
        // preload full screen ads.
        MoPub.initializeSdk(activity, builder.build()) {
            val current = activityRef.get()
            // A finishing activity counts as a lost one. Listeners get SDK_NOT_INITIALIZED, and
            // the current adapters are left as they were.
            if (current == null || current.isFinishing) {
                Timber.w("[MOPUB] activity is gone, adapters are not created")
                sdkListeners.forEach { it.onSdkInitializationFailed(ErrorCode.SDK_NOT_INITIALIZED) }
            } else {
                onSdkStarted(current, config, preinit)
            }
        }
    }

    private fun onSdkStarted(activity: Activity, config: Configuration, preinit: List<String>) {
        Timber.d("[MOPUB] SDK initialized, preinit networks: $preinit")
        // The old adapters are dropped and the impression listener removed first, so a second
        // start does not leave two adapter sets or send each impression twice.
        invalidateAdapters()
        val created = adapterFactory.create(config.unitset, config.clickableBannerSettings)
        // An empty map, or one where every value is null, counts as a failure. invalidateAdapters
        // has already emptied adapters, so isInitialize stays false and queued commands remain
        // queued.
        if (created.values.none { it != null }) {
            Timber.e("[MOPUB] no ad adapters created")
            sdkListeners.forEach { it.onSdkInitializationFailed(ErrorCode.ADAPTER_LIST_EMPTY) }
            return
        }
        adapters = created
        // Read once, so every adapter listener registered so far is attached to each new adapter.
        // Listeners added later are attached by addListener.
        val listeners = adapterListeners
        adapters.values.filterNotNull().forEach { adapter -> listeners.forEach { adapter.addListener(it) } }
        // Added only after a successful start and removed in invalidateAdapters, so at most one
        // registration exists per adapter set.
        ImpressionsEmitter.addListener(this)
        // Listeners hear of success before the preloads start and before any queued command runs.
        sdkListeners.forEach { it.onSdkInitializationSuccess(preinit) }

        // full screen ads are loaded ahead, and loaded again after each close or failure
        adapters.values.filterIsInstance<AdFullScreen>().forEach { it.request(activity, true) }

        // Commands run only once the adapters exist. A null from poll is skipped, and the loop
        // ends when the queue is empty.
        while (!pendingCommands.isEmpty()) {
            pendingCommands.poll()?.execute()
        }
    }

    private fun invalidateAdapters() {
        // Each non-null adapter is invalidated before the map is emptied, so later show calls find
        // nothing.
        adapters.values.filterNotNull().forEach { it.invalidate() }
        adapters = emptyMap()
        ImpressionsEmitter.removeListener(this)
    }

    override fun invalidate() {
        Timber.d("[MOPUB] invalidate")
        // Cancels the bidding start and clears the queue, so nothing queued earlier runs after a
        // later start.
        initJob?.cancel()
        initJob = null
        pendingCommands.clean()
        invalidateAdapters()
    }

    /**
     * A format with no adapter, or a null one, is never ready.
     */
    override fun isReady(format: AdFormat): Boolean = adapters[format]?.isReady() ?: false

    override fun isReady(format: AdFormat, timeout: Long, listener: AdReadyListener) {
        // With no adapter, the listener is told notReady straight away instead of after the
        // timeout.
        adapters[format]?.isReady(timeout, listener) ?: listener.notReady()
    }

    override fun showInterstitial(silently: Boolean): Boolean {
        // Before init, the show is queued and false is returned. It runs later, when onSdkStarted
        // empties the queue. silently affects only the error report, not the queueing.
        if (!isInitialize) {
            pendingCommands.push(PendingShowInterstitial(this))
            reportError(ErrorCode.SDK_NOT_INITIALIZED, silently)
            return false
        }
        // as? gives null when the adapter is missing or is not full screen, and both cases are
        // reported as ADAPTER_LIST_EMPTY.
        val adapter = adapters[AdFormat.INTERSTITIAL] as? AdFullScreen
        if (adapter == null) {
            reportError(ErrorCode.ADAPTER_LIST_EMPTY, silently)
            return false
        }
        return adapter.show(silently)
    }

    override fun showRewarded(silently: Boolean): Boolean {
        // Follows the same steps as showInterstitial, using the rewarded adapter and a
        // PendingShowReward.
        if (!isInitialize) {
            pendingCommands.push(PendingShowReward(this))
            reportError(ErrorCode.SDK_NOT_INITIALIZED, silently)
            return false
        }
        val adapter = adapters[AdFormat.REWARDED_VIDEO] as? AdFullScreen
        if (adapter == null) {
            reportError(ErrorCode.ADAPTER_LIST_EMPTY, silently)
            return false
        }
        return adapter.show(silently)
    }

    override fun showBanner(container: ViewGroup, size: BannerSize, orientation: BannerOrientation) {
        // Queued with no error report, unlike the full screen shows.
        if (!isInitialize) {
            pendingCommands.push(PendingShowBanner(this, container, size, orientation))
            return
        }
        val banner = adapters[AdFormat.BANNER] as? AdBanner
        // With no banner adapter, the call is only logged; listeners are not told.
        if (banner == null) {
            Timber.w("[MOPUB] no banner units in the unitset")
            return
        }
        banner.show(container, size, orientation)
    }

    override fun hideBanner() {
        // Removing the queued banner command stops a hide made before init from being undone when
        // the queue runs.
        pendingCommands.removeByType(CommandType.BANNER)
        // The banner adapter is invalidated but stays in the map, so a later showBanner still
        // reaches it.
        adapters[AdFormat.BANNER]?.invalidate()
    }

    override fun resetInterstitialAutoShow() {
        // Clears a queued interstitial show as well as the adapter's own auto show.
        pendingCommands.removeByType(CommandType.INTERSTITIAL)
        (adapters[AdFormat.INTERSTITIAL] as? AdFullScreen)?.resetAutoShow()
    }

    override fun resetRewardedAutoShow() {
        // Does the same for rewarded ads: it removes the queued show and resets the adapter's auto
        // show.
        pendingCommands.removeByType(CommandType.REWARDED)
        (adapters[AdFormat.REWARDED_VIDEO] as? AdFullScreen)?.resetAutoShow()
    }

    override fun enableGDPR(enable: Boolean) {
        // The manager is only asked for once the SDK is ready. Before that, or when it returns
        // null, the choice is queued as PendingGDPR and applied after start.
        val manager = if (isInitialize) MoPub.getPersonalInformationManager() else null
        if (manager == null) {
            pendingCommands.push(PendingGDPR(this, enable))
            return
        }
        Timber.d("[MOPUB] GDPR consent: $enable")
        if (enable) manager.grantConsent() else manager.revokeConsent()
    }

    private fun reportError(code: ErrorCode, silently: Boolean) {
        Timber.w("[MOPUB] error $code")
        // silently hides only the listener report; the log line is written either way.
        if (!silently) sdkListeners.forEach { it.onSdkError(code) }
    }

    // ImpressionListener
    override fun onImpression(adUnitId: String, impressionData: ImpressionData?) {
        // Impressions without data are dropped instead of being passed on as null.
        if (impressionData != null) sdkListeners.forEach { it.onSdkImpression(impressionData) }
    }

    // ListenerHandler
    override val listeners: List<AdListener>
        get() = listenerHandler.listeners

    /**
     * An adapter listener added after start is attached to the current adapters at once. One added
     * before start is attached in onSdkStarted.
     */
    override fun addListener(listener: AdListener) {
        listenerHandler.addListener(listener)
        if (listener is AdAdapterListener) {
            adapters.values.filterNotNull().forEach { it.addListener(listener) }
        }
    }

    override fun removeListener(listener: AdListener) {
        listenerHandler.removeListener(listener)
        // The listener is taken off the live adapters as well as the handler, so it gets no more
        // adapter events.
        if (listener is AdAdapterListener) {
            adapters.values.filterNotNull().forEach { it.removeListener(listener) }
        }
    }

    override fun removeAllListeners() {
        // only the listeners given here are taken off the adapters, not their own ones
        adapterListeners.forEach { listener ->
            adapters.values.filterNotNull().forEach { it.removeListener(listener) }
        }
        // Cleared after the loop, because adapterListeners reads from the handler and would be
        // empty if this ran first.
        listenerHandler.removeAllListeners()
    }
}
