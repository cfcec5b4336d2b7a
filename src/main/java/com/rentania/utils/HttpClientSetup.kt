package com.rentania.utils

import okhttp3.OkHttpClient

/**
 * Hook for client setup; the builder is left unchanged and the tag is unused.
 */
object HttpClientSetup {
    // Nothing is added to the builder here.
    @JvmStatic
    fun configure(httpClientBuilder: OkHttpClient.Builder, logTag: String) {
    }
}
