/*
 * Callback pair reporting whether an ad became ready or not.
 */
package com.evrito.mopub.advertisement.adapter

interface AdReadyListener{
    fun ready()
    fun notReady()
}
