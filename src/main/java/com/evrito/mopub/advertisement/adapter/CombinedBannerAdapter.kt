/*
 * Shows a prioritised list of banners in one container and refreshes on a timer. Each request
 * refills a stack from the list, shows the first banner, and moves to the next one whenever a
 * banner reports failure through the listener callbacks. The request is then re-posted to the main
 * thread after refreshRate milliseconds. The refresh is skipped while the first, highest-priority
 * banner is open. Listener registration and caching are passed on to every child banner.
 */
package com.evrito.mopub.advertisement.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.evrito.mopub.advertisement.AdFormat
import com.evrito.mopub.advertisement.BannerOrientation
import com.evrito.mopub.advertisement.BannerSize
import com.evrito.mopub.advertisement.listeners.AdAdapterListener
import java.util.Stack
import timber.log.Timber

/**
 * [CombinedBannerAdapter] Instance of class, that can describe the priority or
 * sequence of some banners. Class is responsible for request rate and show
 * more priority banner. Also it's lock format because there are classical banners
 */
internal class CombinedBannerAdapter(private val banners: List<AdBanner>, private val refreshRate: Long) :
    AdBanner, AdAdapterListener {

    /**
     * Gathered from the children, so listeners added through addListener appear here once each.
     */
    override val listeners: List<AdAdapterListener>
        get() = banners.map { it.listeners }.flatten().distinct()

    /**
     * There is no id of its own; the children's ids are joined into one comma-separated string.
     */
    override val adUnitId: String
        get() = banners.map { it.adUnitId }.joinToString()

    override val format: AdFormat = AdFormat.BANNER

    /**
     * Never changes, so both isReady overloads always report ready.
     */
    private val isReady = true

    /**
     * Holds the banners still to try in the current request cycle, with the head of the list on
     * top.
     */
    private val bannersStack = Stack<AdBanner>()

    /**
     * Set by onAdOpen and cleared by onAdClose or invalidate. isFirstBanner checks it to decide
     * whether a refresh is needed.
     */
    private var shownBanner: AdBanner? = null

    private var container: ViewGroup? = null

    private var size: BannerSize = BannerSize.HEIGHT_50

    private var orientation: BannerOrientation = BannerOrientation.HORIZONTAL

    /**
     * Uses the main looper, so deferred requests, and therefore show calls on children, run on the
     * UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * A single Runnable instance is kept so that removeCallbacks can find and cancel the pending
     * post.
     */
    private val deferredRequest = Runnable { request() }

    private fun invalidateBanners() {
        Timber.d("[MOPUB] invalidate banners")
        banners.forEach(AdAdapter::invalidate)
        shownBanner = null
    }

    private fun clearBannersStack() = bannersStack.clear()

    private fun createBannersStack() {
        Timber.d("[MOPUB] Create banners stack")
        with(bannersStack) {
            clear()
            // Stack pops the last pushed item, so the list is pushed reversed and the first banner
            // in the list is tried first.
            addAll(banners.reversed())
        }
    }

    /**
     * Does nothing while there is no container, for example after invalidate. The combined adapter
     * listens to each popped banner so that its failure moves on to the next one.
     */
    private fun showNextBanner() = container?.also { container ->
        if (!bannersStack.isEmpty()) {
            with(bannersStack.pop()) {
                addListener(this@CombinedBannerAdapter)
                show(container, size, orientation)
            }
        } else {
            Timber.w("[MOPUB] Banners stack is empty")
        }
    }

    /**
     * True only when the list is not empty and its first banner is the one currently open.
     */
    private fun isFirstBanner() = banners.firstOrNull()?.let { it == shownBanner } ?: false

    /**
     * Any pending refresh is cancelled first, and exactly one new refresh is posted at the end, so
     * repeated calls never stack timers. Example: with banners [A, B] and refreshRate 30000, A is
     * shown first. If A fails, B is shown. Thirty seconds later A is tried again, unless A is
     * already open.
     */
    private fun request() {
        Timber.d("[MOPUB] Request combined banner")
        removeDeferredRequest()
        if (!isFirstBanner()) {
            clearBannersStack()
            createBannersStack()
            showNextBanner()
        } else {
            Timber.d("[MOPUB] No need request internal banner. The most priority is showing")
        }
        postDeferredRequest()
    }

    private fun postDeferredRequest() {
        Timber.d("[MOPUB] Post deferred request. Rate: $refreshRate")
        handler.postDelayed(deferredRequest, refreshRate)
    }

    private fun removeDeferredRequest() {
        if (handler.hasCallbacks(deferredRequest)) {
            Timber.d("[MOPUB] Remove deferred request")
            handler.removeCallbacks(deferredRequest)
        }
    }

    override fun cache(context: Context, size: BannerSize, orientation: BannerOrientation) {
        banners.forEach { it.cache(context, size, orientation) }
    }

    /**
     * Clearing the container makes any late failure callback a no-op in showNextBanner.
     */
    override fun invalidate() {
        removeDeferredRequest()
        invalidateBanners()
        container = null
    }

    /**
     * The container, size and orientation are stored for later refreshes and fallback attempts.
     */
    override fun show(container: ViewGroup, size: BannerSize, orientation: BannerOrientation) {
        Timber.d("[MOPUB] Show combined banner")
        this.container = container
        this.size = size
        this.orientation = orientation
        request()
    }

    override fun isReady(): Boolean = isReady



    override fun addListener(listener: AdAdapterListener) = banners.forEach {
        it.addListener(listener)
    }

    override fun removeAllListeners() = banners.forEach { it.removeAllListeners() }

    override fun removeListener(listener: AdAdapterListener) = banners.forEach {
        it.removeListener(listener)
    }

    override fun onAdClose(adapter: AdAdapter, completed: Boolean) {
        shownBanner = null
    }

    override fun onAdOpen(adapter: AdAdapter) {
        shownBanner = adapter as? AdBanner
    }

    /**
     * Once the stack is empty, only a warning is logged, and the next timed request starts over
     * from the top.
     */
    override fun onAdFailed(adapter: AdAdapter, error: String) {
        Timber.e("[MOPUB] internal banner failed. Try to show the next one. Error: $error")
        showNextBanner()
    }

    // nothing
    override fun onAdRequest(adapter: AdAdapter) {
    }

    // nothing
    override fun onAdLoaded(adapter: AdAdapter) {
    }

    // nothing
    override fun onAdClick(adapter: AdAdapter) {
    }

    // nothing
    override fun onAdRewarded(adapter: AdAdapter, amount: Int) {
    }

    /**
     * Answers ready at once; the timeout is not used.
     */
    override fun isReady(timeout: Long, listener: AdReadyListener) {
        listener.ready()
    }
}
