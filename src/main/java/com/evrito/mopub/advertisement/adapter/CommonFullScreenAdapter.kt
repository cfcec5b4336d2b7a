/*
 * Drives the request, load, show and close cycle of a full-screen ad for subclasses that bind an
 * SDK object and forward its callbacks to the do* hooks. request stores the activity and the
 * auto-request flag, then doRequest notifies listeners. doLoaded schedules a re-request once the
 * ad's lifetime passes, and it shows the ad if a show was asked for before loading. doFailed
 * retries with a doubling delay, and doClose requests the next ad at once. A main-thread Handler
 * runs the deferred request, which doRequest, doOpen and doInvalidate cancel.
 */
package com.evrito.mopub.advertisement.adapter

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.mopub.mobileads.MoPubErrorCode
import com.evrito.mopub.advertisement.listeners.AdAdapterListener
import com.evrito.mopub.advertisement.listeners.ListenerHandlerImpl
import timber.log.Timber
import java.lang.ref.WeakReference

abstract class CommonFullScreenAdapter(
    override val adUnitId: String,
    private val lifetime: Long
) : CommonAdapter(), AdFullScreen {

    /**
     * Held weakly so the adapter does not keep a destroyed activity alive; activity reads null
     * before request or after collection.
     */
    private var activityWeakReference: WeakReference<Activity>? = null

    /**
     * Set by show and cleared by resetAutoShow, on open and on failure; when true, the next
     * doLoaded shows the ad.
     */
    private var autoShowAfterLoading = false
    /**
     * Failures and closes schedule another request only when this is true.
     */
    private var autoRequestNext = false

    private val listenerHandler: ListenerHandlerImpl<AdAdapterListener>
            by lazy {
        ListenerHandlerImpl()
    }

    protected val activity: Activity? get() = activityWeakReference?.get()

    override val listeners: List<AdAdapterListener> get() = listenerHandler.listeners

    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Retry delay after a failed load; it starts at the minimum, doubles per failure and returns
     * to the minimum after a load.
     */
    private var refreshTimeout = DEF_MIN_REFRESH_TIMEOUT

    /**
     * Doubles up to the cap: 4000, 8000, 16000, 32000, then 64000, since 32000 * 2 is not below
     * 64000; every later call stays at 64000.
     */
    private fun incRefreshTimeout() {
        refreshTimeout =
            if (refreshTimeout * 2 < DEF_MAX_REFRESH_TIMEOUT) refreshTimeout * 2
            else DEF_MAX_REFRESH_TIMEOUT
    }

    private fun resetRefreshTimeout(refreshTimeout: Long) {
        this.refreshTimeout = refreshTimeout
    }

    private fun nextPreloadAttempt(code: MoPubErrorCode? = null) {
        // A null code means the ad was closed, so the next request goes out now; an error code
        // waits the current delay and then grows it, giving retries after 4, 8, 16, 32, 64, 64
        // seconds.
        if (autoRequestNext) if (code == null) {
            doRequest()
        } else {
            removeDeferredRequest()
            postDeferredRequest(refreshTimeout)
            incRefreshTimeout()
        }
    }

    /**
     * A delay of zero or less posts nothing, so a non-positive lifetime disables the expiry
     * reload.
     */
    private fun postDeferredRequest(delay: Long = 10_000) {
        if (delay > 0) {
            Timber.d("[MOPUB] Post deferred request. Format: $format " + "Rate: $delay")
            handler.postDelayed(deferredRequest, delay)
        }
    }

    private fun removeDeferredRequest() {
        if (handler.hasCallbacks(deferredRequest)) {
            Timber.d("[MOPUB] Remove previous deferred request Format: $format")
            handler.removeCallbacks(deferredRequest)
        }
    }

    private val deferredRequest = Runnable {
        doRequest()
    }

    protected open fun doShow(auto: Boolean): Boolean {
        Timber.d("[MOPUB] adEvent $format SHOW(auto:$auto) adUnitId $adUnitId")
        return false
    }

    protected open fun doRequest() {
        // Cancels any pending retry or expiry reload so this request is not followed by a
        // duplicate.
        removeDeferredRequest()
        Timber.d("adEvent $format REQUEST adUnitId $adUnitId")
        listenerHandler.listeners.forEach { listener -> listener.onAdRequest(this) }
    }

    protected open fun doOpen() {
        Timber.d("[MOPUB] adEvent $format OPEN adUnitId $adUnitId")
        resetAutoShow()
        // Stops the expiry reload from replacing the ad while it is on screen.
        removeDeferredRequest()
        listenerHandler.listeners.forEach { listener -> listener.onAdOpen(this) }
    }

    protected open fun doLoaded() {
        Timber.d("[MOPUB] adEvent $format LOADED adUnitId $adUnitId. livetime: $lifetime ms.")
        // A successful load ends the back-off, so the next failure waits the minimum again.
        resetRefreshTimeout(DEF_MIN_REFRESH_TIMEOUT)
        // Re-requests the ad once lifetime ms have passed without it being shown.
        postDeferredRequest(lifetime)
        listenerHandler.listeners.forEach { listener ->
            listener.onAdLoaded(this)
        }
        if (autoShowAfterLoading) {
            // Cleared before showing so one show request leads to at most one automatic show.
            resetAutoShow()
            doShow(autoShowAfterLoading)
        }
    }

    protected open fun doClick() {
        Timber.d("[MOPUB] adEvent $format CLICK adUnitId $adUnitId")
        // do nothing
    }

    protected open fun doRewarded(amount: Int) {
        Timber.d("[MOPUB] adEvent $format REWARDED adUnitId $adUnitId")
        listenerHandler.listeners.forEach { listener -> listener.onAdRewarded(this, amount) }
    }

    protected open fun doFailed(errorCode: MoPubErrorCode) {
        Timber.e("[MOPUB] adEvent $format FILED error: [code: ${errorCode.intCode}  msg:$errorCode] adUnitId $adUnitId")
        listenerHandler.listeners.forEach { listener ->
            listener.onAdFailed(this, "code: ${errorCode.intCode}  msg:$errorCode")
        }
        resetAutoShow()
        // Retries only when autoRequestNext is set, with the delay following the back-off
        // sequence.
        nextPreloadAttempt(errorCode)
    }

    protected open fun doClose(auto: Boolean = false) {
        Timber.d("[MOPUB] adEvent $format CLOSE adUnitId $adUnitId")
        listenerHandler.listeners.forEach { listener -> listener.onAdClose(this, auto) }
        nextPreloadAttempt()
    }

    protected open fun doStart() {
        Timber.d("[MOPUB] adEvent $format START adUnitId $adUnitId")
        // do nothing
    }

    protected open fun doStop() {
        Timber.d("[MOPUB] adEvent $format STOP adUnitId $adUnitId")
        // do nothing
    }

    override fun doInvalidate() {
        super.doInvalidate()
        removeDeferredRequest()
        listenerHandler.removeAllListeners()
    }

    final override fun invalidate() {
        doInvalidate()
    }

    override fun removeAllListeners() {
        listenerHandler.removeAllListeners()
    }

    /**
     * Must run before any load can start, because subclasses build SDK objects from the stored
     * activity.
     */
    final override fun request(activity: Activity, autoRequestNext: Boolean) {
        activityWeakReference = WeakReference(activity)
        this.autoRequestNext = autoRequestNext
        doRequest()
    }

    override fun resetAutoShow() {
        if (autoShowAfterLoading)
            Timber.d("[MOPUB] adEvent $format AUTOSHOW RESET adUnitId $adUnitId")
        autoShowAfterLoading = false
    }

    /**
     * When the ad is not yet ready, keeping the flag lets doLoaded show it later.
     */
    override fun show(autoShowAfterLoading: Boolean): Boolean {
        this.autoShowAfterLoading = autoShowAfterLoading
        if (this.autoShowAfterLoading)
            Timber.d("[MOPUB] adEvent $format AUTOSHOW SETUP adUnitId $adUnitId")
        return doShow(this.autoShowAfterLoading)
    }

    override fun addListener(listener: AdAdapterListener) =
        listenerHandler.addListener(listener)

    override fun removeListener(listener: AdAdapterListener) =
        listenerHandler.removeListener(listener)
}
