/*
 * Provides shared state and flow for banner adapters. show and cache record the size and
 * orientation. show then renders a cached view or starts a request, while cache starts a request
 * whose result is kept. Subclasses extend doRequest to load the ad and report back through
 * doLoaded or doFailed; both clear the in-flight flag. _isCaching decides whether a loaded view is
 * cached or rendered. Every step notifies the registered listeners. invalidate drops the cache,
 * the flags and the container.
 */
package com.evrito.mopub.advertisement.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubView
import com.evrito.mopub.R
import com.evrito.mopub.advertisement.BannerOrientation
import com.evrito.mopub.advertisement.BannerSize
import com.evrito.mopub.advertisement.listeners.AdAdapterListener
import com.evrito.mopub.advertisement.listeners.ListenerHandlerImpl
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import timber.log.Timber

abstract class CommonBannerAdapter(override val adUnitId: String) : CommonAdapter(), AdBanner {

    private val listenerHandler by lazy { ListenerHandlerImpl<AdAdapterListener>() }

    /**
     * Set only by cache(). context is null if cache() was never called or the Context was
     * collected.
     */
    private var contextReference: WeakReference<Context>? = null
    protected val context get() = contextReference?.get()

    /**
     * The GC may clear a soft reference under memory pressure; show() then falls back to a new
     * request.
     */
    private var cachedBanner: SoftReference<View>? = null

    private var _isCaching: Boolean = false
    private var _isReady: Boolean = false
    /**
     * Stays true from doRequest until doLoaded or doFailed. Meanwhile show() and cache() change
     * only the target settings and never start a second request.
     */
    private var _isProcessingRequest: Boolean = false

    /**
     * Set only by show(). While it is null, render does nothing, even after a successful load.
     */
    protected var container: ViewGroup? = null
    protected var mopubBannerSize = MoPubView.MoPubAdSize.HEIGHT_50
    protected var orientation = BannerOrientation.HORIZONTAL

    override fun isReady(): Boolean = _isReady
    /**
     * When false, cache() only logs and changes no state.
     */
    protected abstract val allowedCache: Boolean

    /**
     * Receives a container that has already been emptied and a view already detached from any old
     * parent.
     */
    protected abstract fun bannerWrapper(container: ViewGroup, view: View)

    override fun removeAllListeners() = listenerHandler.removeAllListeners()
    override val listeners: List<AdAdapterListener> get() = listenerHandler.listeners

    /**
     * Final, so subclasses override doInvalidate instead and must call super to keep the shared
     * cleanup.
     */
    final override fun invalidate() = doInvalidate()

    override fun show(
        container: ViewGroup,
        size: BannerSize,
        orientation: BannerOrientation
    ) {
        this.container = container
        this.mopubBannerSize = convertToSDKBannerSize(size)
        this.orientation = orientation

        // A cache request still in flight is now rendered into this container when it loads,
        // instead of being cached.
        _isCaching = false

        if (!_isProcessingRequest) {
            // also returns the view, so a request is made only when no view is cached or the GC
            // cleared it. The cached view is kept after rendering, so a later show() renders it
            // again.
            if (cachedBanner?.get()
                    ?.also {
                        Timber.d("[MOPUB] adEvent  $format RENDER CACHED adUnitId $adUnitId")
                        render(it)
                    } == null
            ) {
                doRequest()
            }
        }
    }

    override fun cache(
        context: Context,
        size: BannerSize,
        orientation: BannerOrientation,
    ) {
        if (allowedCache) {
            contextReference = WeakReference(context)
            this.mopubBannerSize = convertToSDKBannerSize(size)
            this.orientation = orientation
            _isCaching = true
            // If a request is already running, only the flags change, and its result is cached
            // when it arrives.
            if (!_isProcessingRequest) {
                Timber.d("[MOPUB] adEvent $format RUN CACHING  adUnitId $adUnitId size: ${mopubBannerSize.toInt()}")
                doRequest()
            }
        } else {
            Timber.d("[MOPUB] adEvent $format doesn't allow cache adUnitId $adUnitId size: ${mopubBannerSize.toInt()}")
        }
    }

    /**
     * The else branch covers HEIGHT_50 and every other BannerSize.
     */
    private fun convertToSDKBannerSize(size: BannerSize) = when (size) {
        BannerSize.HEIGHT_90 -> MoPubView.MoPubAdSize.HEIGHT_90
        BannerSize.HEIGHT_250 -> MoPubView.MoPubAdSize.HEIGHT_250
        BannerSize.HEIGHT_280 -> MoPubView.MoPubAdSize.HEIGHT_280
        else -> MoPubView.MoPubAdSize.HEIGHT_50
    }

    protected fun convertToPxSize(
        context: Context,
        size: MoPubView.MoPubAdSize,
    ) = when (size) {
        MoPubView.MoPubAdSize.HEIGHT_90 -> context.resources.getDimension(R.dimen.native_banner_height_90)
        MoPubView.MoPubAdSize.HEIGHT_250 -> context.resources.getDimension(R.dimen.native_banner_height_250)
        MoPubView.MoPubAdSize.HEIGHT_280 -> context.resources.getDimension(R.dimen.native_banner_height_280)
        else -> context.resources.getDimension(R.dimen.native_banner_height_50)
    }.toInt()

    override fun addListener(listener: AdAdapterListener) = listenerHandler.addListener(listener)
    override fun removeListener(listener: AdAdapterListener) =
        listenerHandler.removeListener(listener)


    protected open fun doRequest() {
        Timber.d("[MOPUB] adEvent $format REQUEST adUnitId $adUnitId")
        // Subclasses call this, then load. If neither doLoaded nor doFailed follows, the flag
        // stays set and no new request starts until invalidate.
        _isProcessingRequest = true

        listenerHandler.listeners.forEach { listener ->
            listener.onAdRequest(this@CommonBannerAdapter)
        }
    }

    protected open fun doOpen() {
        Timber.d("[MOPUB] adEvent $format OPEN adUnitId $adUnitId")
    }

    protected open fun doClose() {
        Timber.d("[MOPUB] adEvent $format CLOSE adUnitId $adUnitId")
    }

    protected open fun doClick() {
        Timber.d("[MOPUB] adEvent $format CLICK adUnitId $adUnitId")
        listenerHandler.listeners.forEach { listener ->
            listener.onAdClick(this@CommonBannerAdapter)
        }
    }

    private fun render(view: View) {
        // removeView is needed because a View that still has a parent cannot be added to another
        // ViewGroup.
        container?.let {
            it.removeAllViews()
            (view.parent as? ViewGroup)?.removeView(view)

            Timber.d("[MOPUB] adEvent  $format ADD TO CONTAINER adUnitId $adUnitId")
            bannerWrapper(it, view)

            listenerHandler.listeners.forEach { listener ->
                listener.onAdOpen(this@CommonBannerAdapter)
            }
        }
    }

    protected open fun doLoaded(banner: View) {
        Timber.d("[MOPUB] adEvent $format LOADED adUnitId $adUnitId size: ${mopubBannerSize.toInt()}")

        // Set before listeners run, so one that checks isReady() sees true. This includes the
        // awaitReady listener, which resumes here.
        _isReady = true
        _isProcessingRequest = false

        listenerHandler.listeners.forEach { listener ->
            listener.onAdLoaded(this@CommonBannerAdapter)
        }

        if (_isCaching) {
            Timber.d("[MOPUB] adEvent $format CACHE adUnitId $adUnitId")
            cachedBanner = SoftReference(banner)
        } else {
            // A fresh load that is rendered directly replaces any older cached view.
            cachedBanner?.clear()
            cachedBanner = null

            render(banner)
        }
    }

    protected open fun doFailed(errorCode: MoPubErrorCode) {
        Timber.e("[MOPUB] adEvent $format FILED error: [code: ${errorCode.intCode}  msg:$errorCode] adUnitId $adUnitId")
        // _isReady is left unchanged, so an earlier successful load still counts as ready after a
        // failure.
        _isProcessingRequest = false

        listenerHandler.listeners.forEach { listener ->
            listener.onAdFailed(
                this@CommonBannerAdapter,
                "code: ${errorCode.intCode}  msg:$errorCode"
            )
        }
    }

    protected open fun doFailed(errorMessage: String) {
        Timber.e("[MOPUB] adEvent $format FILED error: [msg:$errorMessage] adUnitId $adUnitId")
        _isProcessingRequest = false

        listenerHandler.listeners.forEach { listener ->
            listener.onAdFailed(this@CommonBannerAdapter, errorMessage)
        }
    }

    override fun doInvalidate() {
        // Cancels pending isReady waits first, so their one-shot listeners are gone before
        // onAdClose is sent.
        super.doInvalidate()

        listenerHandler.listeners.forEach { listener ->
            listener.onAdClose(
                this@CommonBannerAdapter, false
            )
        }

        cachedBanner = null
        _isProcessingRequest = false
        // With the cache and flags reset, the next show() always makes a fresh request.
        _isReady = false

        container?.removeAllViews()
        container = null
    }
}
