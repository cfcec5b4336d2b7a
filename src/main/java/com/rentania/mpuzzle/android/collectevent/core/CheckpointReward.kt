/*
 * Wraps the reward product list; prizePackages drops null entries on every read.
 */
package com.rentania.mpuzzle.android.collectevent.core

/**
 * The prize packs (product codes) handed out for the checkpoints just opened.
 */
data class CheckpointReward(private val products: List<String?>) {

    val prizePackages: List<String>
        get() = products.filterNotNull()
}
