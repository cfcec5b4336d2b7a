/*
 * Replaces RecyclerView's change animation for selected puzzle cells with the glow-and-medal
 * animation and falls back to DefaultItemAnimator for everything else. canReuseUpdatedViewHolder
 * keeps the same holder for selected items, so animateChange runs on the views already on screen.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.game.fragments.social.adapter.holder.HolderPuzzle
import com.google.android.material.imageview.ShapeableImageView

class PuzzleItemAnimator : DefaultItemAnimator() {

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        fromLeft: Int,
        fromTop: Int,
        toLeft: Int,
        toTop: Int
    ): Boolean {
        if (oldHolder is HolderPuzzle) {
            // Throws if the holder has no bound item.
            val item: FeedItem2 = oldHolder.item!!
            if (item.isSelected) {
                val medal: ImageView = oldHolder.itemView.findViewById(R.id.medal)
                val glowMask: View = oldHolder.itemView.findViewById(R.id.glow_mask)
                val imgDone:ShapeableImageView = oldHolder.itemView.findViewById(R.id.hidden_mask)

                // The change finishes only when the animation ends. The callback clears the
                // selection, so a later change takes the default path, and then reports the change
                // finished to RecyclerView.
                GlowAnimationHelper.animate(
                    glowMask = glowMask,
                    hiddenMask = imgDone,
                    medal = medal,
                    animationFinishCallback = {
                        item.isSelected = false
                        dispatchChangeFinished(oldHolder, true)
                    }
                )
                // Returning true signals that this change is handled here rather than by the
                // default change animation.
                return true
            }
        }
        return super.animateChange(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop)
    }

    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        if (viewHolder is HolderPuzzle) {
            val item: FeedItem2 = viewHolder.item!!
            if (item.isSelected) {
                return true
            }
        }
        return super.canReuseUpdatedViewHolder(viewHolder)
    }

}
