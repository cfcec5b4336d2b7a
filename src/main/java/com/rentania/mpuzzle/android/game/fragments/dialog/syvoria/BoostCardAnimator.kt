package com.rentania.mpuzzle.android.game.fragments.dialog.syvoria

import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import com.rentania.mpuzzle.android.game.fragments.dialog.syvoria.BoostCardView.CardState
import com.rentania.mpuzzle.cn.R

/**
 * Animations of the boost cards: their entry into their slots, the flip between face and backs,
 * the lock icon, the sale sticker and the shift of the remaining cards after a purchase.
 */
object BoostCardAnimator {

    private const val FLIP_HALF_DURATION = 150L
    private const val ENTRY_DURATION = 400L
    private const val ENTRY_STAGGER = 120L
    private const val PLACE_DURATION = 300L
    private const val LOCK_DURATION = 300L
    private const val STICKER_DURATION = 200L
    private const val MAX_CARDS = 3

    /**
     * Cards slide into their slots one after another; onEnd runs once the last card is in place
     * (at once when there are no cards).
     */
    fun animateCards(cards: List<BoostCardView>, onEnd: () -> Unit) {
        if (cards.isEmpty()) {
            onEnd()
            return
        }
        cards.forEachIndexed { index, card ->
            card.alpha = 0f
            card.translationY = 0f
            val animator = card.animate()
                .alpha(1f)
                .translationY(card.offset)
                .setStartDelay(index * ENTRY_STAGGER)
                .setDuration(ENTRY_DURATION)
                .setInterpolator(OvershootInterpolator())
            if (index == cards.size - 1) {
                animator.withEndAction { onEnd() }
            }
            animator.start()
        }
    }

    /**
     * With fewer than three cards the empty slots are closed up: the anchor moves up by half a
     * slot for each missing card, so the cards stay centred.
     */
    fun moveCardsUp(anchor: View, cardsCount: Int) {
        val missing = (MAX_CARDS - cardsCount).coerceAtLeast(0)
        anchor.animate()
            .translationY(-anchor.height * missing / 2f)
            .setDuration(PLACE_DURATION)
            .start()
    }

    fun setStickerVisible(sticker: BoostStickerView, visible: Boolean) {
        sticker.animate().cancel()
        if (visible) {
            sticker.visibility = View.VISIBLE
            sticker.scaleX = 0f
            sticker.scaleY = 0f
            sticker.animate().scaleX(1f).scaleY(1f).setDuration(STICKER_DURATION)
                .setInterpolator(OvershootInterpolator()).start()
        } else {
            sticker.animate().scaleX(0f).scaleY(0f).setDuration(STICKER_DURATION)
                .withEndAction { sticker.visibility = View.GONE }.start()
        }
    }

    /**
     * Index of the card among its parent's children, the order its slot was filled in.
     */
    fun getCardIndex(card: BoostCardView): Int =
        (card.parent as? ViewGroup)?.indexOfChild(card) ?: 0

    /**
     * Moves the card back to its own slot; cards further down the list start a little later.
     */
    fun placeCard(index: Int, card: BoostCardView) {
        card.animate()
            .translationY(card.offset)
            .alpha(1f)
            .setStartDelay(index * ENTRY_STAGGER)
            .setDuration(PLACE_DURATION)
            .start()
    }

    fun flipToFront(card: BoostCardView) {
        setCardState(card, CardState.Face)
    }

    /**
     * Flips the card to the side of the given state: a quarter turn, the side swap, and the turn
     * back. Taps are ignored while it runs; a card turned to its unlocked back flips to the front
     * again after its delay.
     */
    fun setCardState(card: BoostCardView, state: CardState) {
        if (card.cardState == state) return
        card.cardState = CardState.AnimationInProgress
        card.animate().cancel()
        card.animate()
            .rotationY(90f)
            .setStartDelay(0)
            .setDuration(FLIP_HALF_DURATION)
            .withEndAction {
                showSide(card, state)
                card.rotationY = -90f
                card.animate()
                    .rotationY(0f)
                    .setDuration(FLIP_HALF_DURATION)
                    .withEndAction {
                        card.cardState = state
                        if (state == CardState.UnlockedBack) card.scheduleFlip()
                    }
                    .start()
            }
            .start()
    }

    private fun showSide(card: BoostCardView, state: CardState) {
        card.findViewById<View>(R.id.face)?.visibility =
            if (state == CardState.Face) View.VISIBLE else View.GONE
        card.findViewById<View>(R.id.back)?.visibility =
            if (state == CardState.LockedBack) View.VISIBLE else View.GONE
        card.findViewById<View>(R.id.back_unlocked)?.visibility =
            if (state == CardState.UnlockedBack) View.VISIBLE else View.GONE
    }

    /**
     * Unlock of the face: the lock fades out while the coin and its value background fade in;
     * with pulse the coin also pops once.
     */
    fun animateLock(coinIcon: ImageView, background: ImageView?, lockedIcon: View, pulse: Boolean) {
        lockedIcon.animate().alpha(0f).setDuration(LOCK_DURATION)
            .withEndAction {
                lockedIcon.visibility = View.GONE
                lockedIcon.alpha = 1f
            }
            .start()
        background?.let {
            it.alpha = 0f
            it.visibility = View.VISIBLE
            it.animate().alpha(1f).setDuration(LOCK_DURATION).start()
        }
        coinIcon.alpha = 0.5f
        val coin = coinIcon.animate().alpha(1f).setDuration(LOCK_DURATION)
        if (pulse) {
            coin.scaleX(1.2f).scaleY(1.2f).withEndAction {
                coinIcon.animate().scaleX(1f).scaleY(1f).setDuration(LOCK_DURATION).start()
            }
        }
        coin.start()
    }
}
