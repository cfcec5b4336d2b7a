/*
 * Adds SDK-level events to the ad listener: initialization outcome, errors as ErrorCode, and
 * impressions.
 */
package com.evrito.mopub.sdk

import com.mopub.network.ImpressionData
import com.evrito.mopub.utils.AdListener

interface SdkAdListener : AdListener {

    fun onSdkInitializationSuccess(preinit: List<String>)

    fun onSdkInitializationFailed(error: ErrorCode)

    fun onSdkError(code: ErrorCode)

    fun onSdkImpression(impression: ImpressionData)

}
