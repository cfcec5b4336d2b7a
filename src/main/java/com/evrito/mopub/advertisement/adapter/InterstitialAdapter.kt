/*
 * Binds a MoPubInterstitial to the common full-screen lifecycle. The SDK object is created from
 * the current activity on demand, loaded on request and shown when ready, and each SDK callback is
 * forwarded to the matching do* hook.
 */
package com.evrito.mopub.advertisement.adapter

import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial
import com.evrito.mopub.advertisement.AdFormat
import timber.log.Timber

class InterstitialAdapter(
    adUnitId: String,
    lifetime: Long
) : CommonFullScreenAdapter(adUnitId, lifetime), MoPubInterstitial.InterstitialAdListener {

    /**
     * Reading rebuilds the object when the activity has changed, or gives null without an
     * activity; assigning null destroys it, while other assigned values are ignored.
     */
    private var interstitial: MoPubInterstitial? = null
            get() {
                // Drop an SDK object that was built for an activity that is no longer current.
                if (field != null && field?.activity !== activity) interstitial = null
                return if (field == null) {
                    activity?.let { activity ->
                        field = MoPubInterstitial(activity, adUnitId)
                        field?.setInterstitialAdListener(this@InterstitialAdapter)
                        Timber.d("[MOPUB] adEvent $format CREATE sdk entity. adUnitId: $adUnitId")
                    } ?: Timber.w("[MOPUB] Current activity is null !!!")
                    field
                } else field
            }
            set(value) {
                if (value == null) {
                    Timber.d("[MOPUB] adEvent $format DESTROY")
                    field?.destroy()
                    field = null
                }
            }

    override val format: AdFormat = AdFormat.INTERSTITIAL

    override fun doShow(auto: Boolean): Boolean {
        super.doShow(auto)
        return when {
            // False when no SDK object can be built.
            isReady() -> interstitial?.show() ?: false
            else -> {
                Timber.w("[MOPUB] adEvent No one loaded interstitial for show")
                // A manual show with nothing loaded is reported as NO_FILL, which also starts the
                // failure retry; an automatic show stays quiet.
                if (!auto) doFailed(MoPubErrorCode.NO_FILL)
                false
            }
        }
    }

    override fun doRequest() {
        super.doRequest()
        // Reading the property may create the SDK object first; with no activity nothing is
        // loaded.
        interstitial?.load()
    }

    override fun isReady(): Boolean = interstitial?.isReady ?: false

    override fun doInvalidate() {
        super.doInvalidate()
        // Goes through the setter, which destroys the SDK object.
        interstitial = null
    }

    override fun onInterstitialLoaded(interstitial: MoPubInterstitial) = doLoaded()

    override fun onInterstitialFailed(interstitial: MoPubInterstitial, errorCode: MoPubErrorCode) =
        doFailed(errorCode = errorCode)

    override fun onInterstitialShown(interstitial: MoPubInterstitial) = doOpen()

    override fun onInterstitialClicked(interstitial: MoPubInterstitial) = doClick()

    override fun onInterstitialDismissed(interstitial: MoPubInterstitial) = doClose()
}
