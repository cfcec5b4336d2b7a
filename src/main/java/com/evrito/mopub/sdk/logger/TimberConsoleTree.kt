package com.evrito.mopub.sdk.logger

import timber.log.Timber

/**
 * Writes the wrapper's Timber lines to logcat, tagged with the calling class.
 */
internal class TimberConsoleTree : Timber.DebugTree()
