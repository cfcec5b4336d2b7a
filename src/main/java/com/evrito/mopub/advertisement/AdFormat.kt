package com.evrito.mopub.advertisement

/**
 * Kind of ad unit; each ad unit of the configuration names one, and each has its own adapter.
 */
enum class AdFormat { BANNER, NATIVE, INTERSTITIAL, REWARDED_VIDEO }
