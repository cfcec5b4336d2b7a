/*
 * Keeps listeners through weak references, so registering one does not keep it alive; once it is
 * collected, it drops out of the listeners snapshot.
 */
package com.evrito.mopub.advertisement.listeners

import java.lang.ref.WeakReference

internal class ListenerHandlerImpl<LISTENER : Any> : ListenerHandler<LISTENER> {

    private val refListeners: MutableList<WeakReference<LISTENER>> = mutableListOf()

    override fun addListener(listener: LISTENER) {
        // Duplicates are judged by equals against live listeners only, so adding the same object
        // twice keeps one entry.
        if (!listeners.contains(listener)){
            refListeners.add(WeakReference(listener))
        }
    }

    override fun removeListener(listener: LISTENER) {
        // look up the reference itself, cleared references are still in the list
        val position = refListeners.indexOfFirst { it.get() == listener }
        if (position >= 0) {
            refListeners.removeAt(position)
        }
    }

    override fun removeAllListeners() {
        refListeners.clear()
    }

    override val listeners: List<LISTENER>
        get() {
            // Builds a fresh list on each read, so callers can iterate it while listeners are
            // added or removed.
            return mutableListOf<LISTENER>().apply {
                refListeners.forEach {
                    it.get()?.apply {
                        add(this)
                    }
                }
            }
        }
}
