/*
 * Callbacks ItemGestureHandler uses to report a row's touch state and taps, each given the touched
 * view holder.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.coins

import androidx.recyclerview.widget.RecyclerView

interface ItemStateListener {
    fun onPressedState(viewHolder: RecyclerView.ViewHolder)

    fun onDefaultState(viewHolder: RecyclerView.ViewHolder)

    fun onClick(viewHolder: RecyclerView.ViewHolder)

}
