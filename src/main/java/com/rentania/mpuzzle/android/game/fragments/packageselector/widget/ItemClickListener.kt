/*
 * Callbacks for a tapped list row and for a tap on its options control, identified by adapter
 * position.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget

interface ItemClickListener {

    fun onOptionsClicked(position: Int)
    fun onItemClicked(position: Int)
}
