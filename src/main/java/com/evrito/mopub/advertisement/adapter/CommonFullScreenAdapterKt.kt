package com.evrito.mopub.advertisement.adapter

/** minimal Timeout between preload (millis) */
internal const val DEF_MIN_REFRESH_TIMEOUT = 4_000L

/** maximum timeout between preload (millis) */
internal const val DEF_MAX_REFRESH_TIMEOUT = 64_000L
