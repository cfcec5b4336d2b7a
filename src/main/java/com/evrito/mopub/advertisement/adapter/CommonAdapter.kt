/*
 * Adds a timed wait for the ready state on top of an adapter's own listener list. If the adapter
 * is already ready, isReady with a timeout answers at once. Otherwise it launches a main-thread
 * coroutine that registers a one-shot load listener, suspends until onAdLoaded or the timeout, and
 * reports to the caller. A new call cancels the earlier wait, and doInvalidate cancels every
 * pending one.
 */
package com.evrito.mopub.advertisement.adapter

import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import com.evrito.mopub.advertisement.listeners.AdAdapterListenerStub
import timber.log.Timber

abstract class CommonAdapter : AdAdapter {
    /**
     * Holds the wait from the latest call. Cancelling it ends the whole coroutine, so the earlier
     * caller gets neither ready() nor notReady().
     */
    private var awaitReadyJob: Job? = null

    /**
     * SupervisorJob keeps one failed wait from cancelling the others. doInvalidate cancels only
     * children, so the scope stays usable afterwards.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun isReady(timeout: Long, listener: AdReadyListener) {
        // Held weakly so a pending wait does not keep the caller's listener alive; once it is
        // collected, callbacks are skipped.
        val listenerWeakReference = WeakReference<AdReadyListener>(listener)
        awaitReadyJob?.cancel()

        if (!isReady()) {
            Timber.d("[MOPUB] adEvent $format AWAIT READY STATE adUnitId $adUnitId")

            awaitReadyJob =
                coroutineScope.launch {
                    // null means the timeout expired (or the listener is already gone)
                    val result = withTimeoutOrNull(timeout) {
                        if (awaitReady(this@CommonAdapter)) {
                            Timber.d("[MOPUB] adEvent $format advert READY adUnitId $adUnitId")
                            listenerWeakReference.get()?.ready()
                        } else {
                            Timber.d("[MOPUB] adEvent $format advert NOT READY adUnitId $adUnitId")
                            listenerWeakReference.get()?.notReady()
                        }
                    }
                    // The timeout is in milliseconds. Example: with 3000 and no load within 3 s,
                    // the block is cancelled, its listener is removed, and notReady() is sent.
                    if (result == null) {
                        Timber.w("[MOPUB] adEvent $format TIMEOUT AWAITING adUnitId $adUnitId")
                        listenerWeakReference.get()?.notReady()
                    }
                }
        } else {
            // Already ready: the answer is given synchronously on the caller's thread, with no
            // coroutine.
            listenerWeakReference.get()?.ready()
        }
    }

    protected open fun doInvalidate() {
        Timber.d("[MOPUB] adEvent $format INVALIDATE adUnitId $adUnitId")
        // Cancellation runs awaitReady's handler, which unregisters its listener; the waiting
        // caller then receives no callback at all.
        coroutineScope.coroutineContext.cancelChildren()
    }

    /**
     * Resumes with true on the first onAdLoaded. The listener removes itself on success and on
     * cancellation, so no listener is left behind.
     */
    private suspend fun awaitReady(adapter: AdAdapter) =
        suspendCancellableCoroutine<Boolean> { continuation ->
            val listener = object : AdAdapterListenerStub() {
                override fun onAdLoaded(adapter: AdAdapter) {
                    // Skips resuming once the continuation is cancelled or already resumed; a
                    // second resume would throw.
                    if (continuation.isActive) {
                        adapter.removeListener(this)
                        continuation.resume(true)
                    }
                }
            }
            continuation.invokeOnCancellation {
                Timber.w("[MOPUB] adEvent $format CANCEL AWAITING READY STATE adUnitId $adUnitId")
                adapter.removeListener(listener)
            }
            adapter.addListener(listener)
        }

}
