/*
 * Holds one shared coroutine scope that runs work on the default dispatcher under a single
 * supervisor job and logs uncaught coroutine failures.
 */
package com.evrito.deviceid.datascope

import com.evrito.deviceid.Logger
import com.evrito.deviceid.logging.MessageType

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

internal object BaseScope {

    private val scopeJob: Job = SupervisorJob()

    val scope = object : CoroutineScope {
        // A new context is built on each access, but always with the same supervisor job, so one
        // failed child does not cancel the others.
        override val coroutineContext: CoroutineContext
            get() = (Dispatchers.Default
                    + scopeJob
                    +CoroutineExceptionHandler { _, throwable ->
                        Logger.logMessage("Coroutine error: ${throwable.message}", MessageType.I)
                    })
    }
}
