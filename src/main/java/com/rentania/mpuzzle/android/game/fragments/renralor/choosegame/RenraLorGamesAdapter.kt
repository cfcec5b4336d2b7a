/*
 * Adapter for the choose-game list, with a title row at position 0 and one row per partner game
 * after it. Adapter position p therefore maps to gamesList[p - 1]. Each game row runs a looping
 * chest animation and a button shimmer only while attached to the window, started and stopped by
 * the attach and detach callbacks. Clicks on a row or its button go to itemClickListener, which is
 * read when the row is bound.
 */
package com.rentania.mpuzzle.android.game.fragments.renralor.choosegame

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils
import com.squareup.picasso.Picasso
import renralor.RenraLorPartnerGame

class RenraLorGamesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Captured at bind time, so changing it affects only rows bound afterwards.
     */
    var itemClickListener: ((RenraLorPartnerGame) -> Unit)? = null
    /**
     * Starts empty, so only the title row is shown and the count is 1.
     */
    private var gamesList: List<RenraLorPartnerGame> = emptyList()

    // The first row is the title header, the games follow it.
    override fun getItemCount(): Int = gamesList.size + 1

    /**
     * The title holder needs no binding. Game rows are offset by one, so position 3 binds
     * gamesList[2].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GameViewHolder) {
            holder.bind(gamesList[position - 1], itemClickListener)
        }
    }

    /**
     * Any viewType other than the title type is inflated as a game row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_TITLE -> {
                val view = layoutInflater.inflate(R.layout.item_cross_bonus_choose_game, parent, false)
                ChooseGameViewHolder(view)
            }
            else -> {
                val view = layoutInflater.inflate(R.layout.item_cross_bonus_game, parent, false)
                GameViewHolder(view)
            }
        }
    }

    /**
     * Pairing this with detach keeps rows that are off screen from running their infinite
     * animators.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is GameViewHolder) holder.startChestAnimation()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is GameViewHolder) holder.stopChestAnimation()
    }

    /**
     * Does not notify; the caller must call notifyDataSetChanged, as showGameList does.
     */
    fun setGamesList(list: List<RenraLorPartnerGame>) {
        gamesList = list
    }

    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> VIEW_TYPE_TITLE
        else -> VIEW_TYPE_GAME
    }

    class GameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Built once per holder and reused across binds. Both child animators repeat forever, so
         * only cancel stops the set.
         */
        private val mChestAnimator: AnimatorSet

        init {
            // The shine scales from 1.5 down to 0.8 and back, reversing every 2400 ms, in step
            // with the cup bounce.
            val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, SHINE_SCALE_MAX, SHINE_SCALE_MIN)
            val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, SHINE_SCALE_MAX, SHINE_SCALE_MIN)
            val scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(itemView.chest_shine, scaleX, scaleY)
            scaleAnimator.duration = CUP_JUMP_DURATION
            scaleAnimator.repeatCount = ValueAnimator.INFINITE
            scaleAnimator.repeatMode = ValueAnimator.REVERSE

            // The bounce starts at one dimen and moves by a second one; a start of 10px and a
            // distance of 6px end at 16px.
            val translationStart = ResourceUtils.getInstance().getDimension(itemView.context, R.dimen.cross_bonus_game_item_chest_cup_translation_y)
            val translationEnd = translationStart + ResourceUtils.getInstance().getDimension(itemView.context, R.dimen.cross_bonus_game_item_chest_cup_translation_y_distance)
            val cupAnimator = ObjectAnimator.ofFloat(itemView.chest_cup,
                    View.TRANSLATION_Y,
                    translationStart,
                    translationEnd)
            cupAnimator.duration = CUP_JUMP_DURATION
            cupAnimator.repeatCount = ValueAnimator.INFINITE
            cupAnimator.repeatMode = ValueAnimator.REVERSE

            mChestAnimator = AnimatorSet()
            mChestAnimator.playTogether(cupAnimator, scaleAnimator)
        }

        fun bind(game: RenraLorPartnerGame, itemClickListener: ((RenraLorPartnerGame) -> Unit)?) {
            itemView.run {
                game_title.text = game.name
                game_bonus.text = game.bonusText

                // The icon loads only when it is non-null and non-empty. Otherwise the image view
                // keeps whatever an earlier bind of this recycled holder loaded.
                if (game.icon?.isNotEmpty() == true) {
                    Picasso.get().load(game.icon).into(game_icon)
                }

                // The button label depends on whether the game is installed.
                val text = if (game.isInstalled) R.string.magic_bonus_claim_reward else R.string.magic_bonus_load_game

                open_button.text = ResourceUtils.getInstance().getString(text)
            }
            // Both the whole row and its button invoke the same listener with this row's game.
            itemClickListener?.let { listener ->
                itemView.setOnClickListener { listener.invoke(game) }
                itemView.open_button.setOnClickListener { listener.invoke(game) }
            }
        }

        /**
         * Called from onViewAttachedToWindow.
         */
        fun startChestAnimation() {
            mChestAnimator.start()
            itemView.open_button_shimmer.startShimmer()
        }

        /**
         * Called on detach; cancel halts the infinite animators, and a later start runs them
         * again.
         */
        fun stopChestAnimation() {
            mChestAnimator.cancel()
            itemView.open_button_shimmer.stop()
        }

        companion object {
            /**
             * Shared by the cup and shine animators so that their reversals stay in step.
             */
            const val CUP_JUMP_DURATION = 2400L
            const val SHINE_SCALE_MAX = 1.5f
            const val SHINE_SCALE_MIN = 0.8f
        }
    }

    class ChooseGameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        /**
         * getItemViewType returns the title type only for position 0.
         */
        private const val VIEW_TYPE_TITLE = 0
        private const val VIEW_TYPE_GAME = 1
    }
}

private val android.view.View.chest_cup: android.widget.ImageView get() = findViewById(R.id.chest_cup)
private val android.view.View.chest_shine: android.widget.ImageView get() = findViewById(R.id.chest_shine)
private val android.view.View.game_bonus: android.widget.TextView get() = findViewById(R.id.game_bonus)
private val android.view.View.game_icon: android.widget.ImageView get() = findViewById(R.id.game_icon)
private val android.view.View.game_title: android.widget.TextView get() = findViewById(R.id.game_title)
private val android.view.View.open_button: androidx.appcompat.widget.AppCompatButton get() = findViewById(R.id.open_button)
private val android.view.View.open_button_shimmer: com.rentania.utils.BitmapShimmerFrame get() = findViewById(R.id.open_button_shimmer)
