/*
 * Declares adding, removing and listing listeners of one type.
 */
package com.evrito.mopub.advertisement.listeners

interface ListenerHandler<LISTENER> {

    fun addListener(listener: LISTENER)

    fun removeListener(listener: LISTENER)

    fun removeAllListeners()

    val listeners: List<LISTENER>

}
