/*
 * Contract for views that scroll themselves back and forth until stopped.
 */
package com.evrito.mopub.utils

interface AutoscrollView {

    fun startAutoScroll(delayMillis: Long, velocityPerSecInPx: Long, turnAroundDelayMillis: Long)

    fun stopAutoScroll()
}
