/*
 * Binds one puzzle feed entry into an inflated row: avatar, medal, progress plate, mask, delete
 * overlay, and the main image loaded through Picasso. create inflates the row layout and builds
 * the holder, and bind then fills it for each item. For most view states, bind sets a value in
 * both branches of each condition, so a recycled row does not keep an earlier item's look. bind
 * also names the image, mask and medal views for transitions from the puzzle id, and
 * getSharedElement returns those same three views. stopLoad cancels pending image and avatar loads
 * and clears both drawables.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterPuzzles.MaskMode
import com.rentania.mpuzzle.android.game.fragments.social.adapter.FeedItem2
import com.rentania.mpuzzle.android.game.fragments.social.widget.CircularImageView
import com.rentania.utils.MedalIcons
import com.google.android.material.imageview.ShapeableImageView
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

import java.util.ArrayList

/**
 * The constructor is private, so instances come from create, which inflates the row without
 * attaching it to the parent.
 */
class HolderPuzzle private constructor(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Alpha applied to the image, avatar, medal, delete background and progress plate while delete
     * mode is on; ALPHA_MAX restores full opacity when it is off.
     */
    private val DELETE_MODE_ALPHA = 0.6f
    private val ALPHA_MAX = 1.0f

    /**
     * Holds the feed item last passed to bind, and stays null until the first bind.
     */
    var item: FeedItem2? = null

    init {
        ButterKnife.bind(this, view)
    }

    fun bind(
            feedItem: FeedItem2,
            userIsVisible: Boolean,
            isDeleteMode: Boolean,
            maskMode: MaskMode?,
            onClickListener: View.OnClickListener?,
            onLongClickListener: View.OnLongClickListener?
    ) {
        this.item = feedItem
        val puzzle = feedItem.puzzle
        if (userIsVisible) {
            itemView.findViewById<CircularImageView>(R.id.user).visibility = View.VISIBLE
            Picasso.get().load(puzzle.avatarUrl).into(itemView.findViewById<CircularImageView>(R.id.user))
        } else {
            itemView.findViewById<CircularImageView>(R.id.user).visibility = View.GONE
        }

        // The same click listener is also set on the avatar further down, so a tap on the row or
        // on the avatar reaches one handler; the long-click listener is set on the row only.
        itemView.setOnClickListener(onClickListener)
        itemView.setOnLongClickListener(onLongClickListener)

        // Which delete icon is shown depends on feedItem.isLoading. Outside delete mode the icon
        // is GONE but its background is only INVISIBLE, so the background still takes up layout
        // space.
        if (isDeleteMode) {
            itemView.findViewById<ShapeableImageView>(R.id.image).alpha = DELETE_MODE_ALPHA
            itemView.findViewById<CircularImageView>(R.id.user).alpha = DELETE_MODE_ALPHA
            itemView.findViewById<ImageView>(R.id.medal).alpha = DELETE_MODE_ALPHA
            itemView.findViewById<RoundedImageView>(R.id.delete_icon_bg).alpha = DELETE_MODE_ALPHA
            itemView.findViewById<ImageView>(R.id.delete_icon).visibility = View.VISIBLE
            itemView.findViewById<RoundedImageView>(R.id.delete_icon_bg).visibility = View.VISIBLE

            if (feedItem.isLoading) {
                itemView.findViewById<ImageView>(R.id.delete_icon).setImageResource(com.rentania.mpuzzle.cn.R.drawable.social_delete_icon)
            } else {
                itemView.findViewById<ImageView>(R.id.delete_icon).setImageResource(com.rentania.mpuzzle.cn.R.drawable.social_delete_empty_icon)
            }
        } else {
            itemView.findViewById<ShapeableImageView>(R.id.image).alpha = ALPHA_MAX
            itemView.findViewById<CircularImageView>(R.id.user).alpha = ALPHA_MAX
            itemView.findViewById<ImageView>(R.id.medal).alpha = ALPHA_MAX
            itemView.findViewById<RoundedImageView>(R.id.delete_icon_bg).alpha = ALPHA_MAX
            itemView.findViewById<ImageView>(R.id.delete_icon).visibility = View.GONE
            itemView.findViewById<RoundedImageView>(R.id.delete_icon_bg).visibility = View.INVISIBLE
        }
        itemView.findViewById<CircularImageView>(R.id.user).setOnClickListener(onClickListener)

        var fullCompleted = false
        val puzzleProgress = puzzle.progressInfo
        val highestCompleted = puzzleProgress.highestCompleted
        // A non-null highestCompleted picks the medal drawable and marks the puzzle as fully
        // completed. The medal is then visible only while the item is not selected.
        if (highestCompleted != null) {
            itemView.findViewById<ImageView>(R.id.medal).setImageResource(MedalIcons.getMedalDrawable(highestCompleted))
            fullCompleted = true
        }
        itemView.findViewById<ImageView>(R.id.medal).visibility = if (fullCompleted && !feedItem.isSelected) View.VISIBLE else View.GONE

        // A non-null nextLevel shows the progress plate with nextLevel.progress on the bar, and
        // the plate's alpha follows delete mode.
        val nextLevel = puzzleProgress.nextLevel
        if (nextLevel != null) {
            itemView.findViewById<LinearLayout>(R.id.progress_plate).visibility = View.VISIBLE
            itemView.findViewById<ProgressBar>(R.id.progress_indicator).progress =  nextLevel.progress

            if (isDeleteMode) {
                itemView.findViewById<LinearLayout>(R.id.progress_plate).alpha = DELETE_MODE_ALPHA
            } else {
                itemView.findViewById<LinearLayout>(R.id.progress_plate).alpha = ALPHA_MAX
            }
        } else {
            itemView.findViewById<LinearLayout>(R.id.progress_plate).visibility = View.GONE
        }

        // The spinner is shown before each image request, and both Picasso callbacks hide it, on
        // success and on error alike.
        itemView.findViewById<ProgressBar>(R.id.image_load_progress).visibility = View.VISIBLE

        // Example: with HIDDEN, a completed, unselected puzzle gets no mask, but the same puzzle
        // gets one once it is selected. With OPENED_CONSIDER_DOWNLOADS, only a puzzle that is
        // neither completed nor downloaded is masked. OPENED and a null mode never mask.
        val needMask = when(maskMode) {
            MaskMode.HIDDEN -> !(fullCompleted && !feedItem.isSelected)
            MaskMode.OPENED_CONSIDER_DOWNLOADS -> !fullCompleted && !puzzle.isDownloaded
            MaskMode.OPENED -> false
            null -> false
        }
        itemView.findViewById<ShapeableImageView>(R.id.hidden_mask).visibility = if (needMask) View.VISIBLE else View.GONE

        Picasso.get()
                .load(puzzle.imageUrl)
                .into(itemView.findViewById<ShapeableImageView>(R.id.image), object : com.squareup.picasso.Callback {
                    override fun onSuccess() {
                        itemView.findViewById<ProgressBar>(R.id.image_load_progress).visibility = View.INVISIBLE
                    }

                    override fun onError(e: Exception) {
                        itemView.findViewById<ProgressBar>(R.id.image_load_progress).visibility = View.INVISIBLE
                    }
                })

        // Names come from puzzle.id plus a suffix, so id "p1" gives "p1", "p1_mask" and
        // "p1_medal", one distinct name per shared view.
        ViewCompat.setTransitionName(itemView.findViewById<ShapeableImageView>(R.id.image), puzzle.id)
        ViewCompat.setTransitionName(itemView.findViewById<ShapeableImageView>(R.id.hidden_mask), puzzle.id +"_mask")
        ViewCompat.setTransitionName(itemView.findViewById<ImageView>(R.id.medal), puzzle.id +"_medal")
    }

    /**
     * Returns, in fixed order, the image, mask and medal views whose transition names bind set.
     */
    fun getSharedElement(): List<View> {
        val views = ArrayList<View>()
        views.add(itemView.findViewById<ShapeableImageView>(R.id.image))
        views.add(itemView.findViewById<ShapeableImageView>(R.id.hidden_mask))
        views.add(itemView.findViewById<ImageView>(R.id.medal))
        return views
    }


    /**
     * Clearing the drawables after cancelling keeps a recycled row from showing the previous
     * puzzle's image or avatar.
     */
    fun stopLoad() {
        Picasso.get().cancelRequest(itemView.findViewById<ShapeableImageView>(R.id.image))
        itemView.findViewById<ShapeableImageView>(R.id.image).setImageDrawable(null)

        Picasso.get().cancelRequest(itemView.findViewById<CircularImageView>(R.id.user))
        itemView.findViewById<CircularImageView>(R.id.user).setImageDrawable(null)
    }

    companion object {
        @JvmStatic
        fun create(context: Context?, parent: ViewGroup?): HolderPuzzle {
            val rootView = LayoutInflater.from(context).inflate(com.rentania.mpuzzle.cn.R.layout.item_feed_puzzle, parent, false)
            return HolderPuzzle(rootView)
        }
    }
}
