/*
 * Deferred banner request that shows a banner of the stored size and orientation in its container,
 * through MopubSdk.showBanner.
 */
package com.evrito.mopub.sdk.pending

import android.view.ViewGroup
import com.evrito.mopub.advertisement.BannerOrientation
import com.evrito.mopub.advertisement.BannerSize
import com.evrito.mopub.sdk.MopubSdk
import java.lang.ref.WeakReference

internal class PendingShowBanner(
    private val mopubSdk: MopubSdk,
    val container: ViewGroup,
    private val size: BannerSize,
    private val orientation: BannerOrientation
) : PendingCommand {

    override val type: CommandType = CommandType.BANNER

    private val containerRef = WeakReference(container)

    override fun execute() {
        // Does nothing when the SDK is not yet initialized or when the weak reference returns
        // null.
        if (mopubSdk.isInitialize) containerRef.get()?.let { mopubSdk.showBanner(it, size, orientation) }
    }
}
