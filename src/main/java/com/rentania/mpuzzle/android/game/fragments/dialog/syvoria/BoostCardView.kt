/*
 * Shows one BoostItem as a flippable card: the face holds the multiplier, price, icons and a
 * purchase button, and two backs hold a locked message or the unlocked value. setBoost must run
 * before anything that reads the lateinit boost; it binds the data through updateViews and wires
 * the purchase button. Taps and blocked purchases change the card state through BoostCardAnimator
 * and post a delayed revert on the view's handler. unlock, refresh and scheduleFlip drive the
 * unlock sequence from outside.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.syvoria

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.rentania.mpuzzle.android.databinding.CollectEventBoostCardBinding
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils
import com.squareup.picasso.Picasso
import java.io.File

class BoostCardView : FrameLayout {

    companion object {
        /** before dismiss card in locked/unlocked state */
        private const val DELAY_BEFORE_REACTION = 800L
    }

    /**
     * Set in every constructor through inflateBinding, before any other member can read it.
     */
    private lateinit var vb: CollectEventBoostCardBinding

    val sticker: BoostStickerView
        get() = vb.saleSticker

    /**
     * In onTap, UnlockedBack and AnimationInProgress make a tap do nothing; this class never
     * assigns cardState itself, it only reads it.
     */
    enum class CardState {
        Face, LockedBack, UnlockedBack,
        AnimationInProgress
    }

    lateinit var boost: BoostItem
    var offset: Float = 0f
    var cardState: CardState = CardState.Face
    val boostId: String?
        get() = boost.id
    private var saleText: String = ""
    private var firstShow = true
    private val boostBackground: ImageView?
        get() = vb.face.shield.getBoostValueBg(boost.multiplier < 4)

    // kept as single instances so that removeCallbacks can cancel a pending post
    private val revertRunnable = Runnable { revertToFace() }
    private val flipRunnable = Runnable { flipToFront() }

    constructor(context: Context) : super(context) {
        inflateBinding(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateBinding(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {

        inflateBinding(context)
    }

    private fun inflateBinding(context: Context?) {
        vb = CollectEventBoostCardBinding.inflate(LayoutInflater.from(context), this)
        setOnClickListener { onTap() }
    }

    /**
     * Only the first call passes true to updateViews, so later calls skip setting the lock icon
     * and may play the unlock animation instead. The click handler captures boostItem from this
     * call.
     */
    fun setBoost(
        boostItem: BoostItem,
        offset: Float,
        saleText: String,
        buyButtonClick: () -> Unit
    )
    {
        vb.face.root.visibility = VISIBLE
        vb.progressBar.visibility = GONE
        vb.face.freeItemBg.setVisibility(if (boostItem.isFree) VISIBLE else GONE)
        this.offset = offset
        boost = boostItem

        // Instead of buying, a blocked item flips to the locked back and returns to the face after
        // the delay.
        vb.face.purchaseButton.setOnClickListener {
            if (boostItem.isBlocked) {
                BoostCardAnimator.setCardState(this, CardState.LockedBack)
                scheduleRevert()
            } else {
                buyButtonClick.invoke()
            }
        }

        this.saleText = saleText
        // An empty text leaves the sticker's visibility unchanged, so a sticker shown by an
        // earlier call stays visible.
        if (saleText.isNotEmpty()) {
            vb.saleSticker.visibility = VISIBLE
            vb.saleSticker.setText(saleText)
        }
        updateViews(firstShow)
        firstShow = false
    }

    private fun flipToFront() {
        BoostCardAnimator.flipToFront(this)
    }

    private fun updateViews(isFirstFlip: Boolean) {
        stopShimmer()
        vb.face.itemDescriptionTitle.text = String.format(ResourceUtils.getInstance().getString(R.string.collect_event_boost_description_title), boost.multiplier)
        vb.face.purchaseButton.text = boost.price
        // The lock icon is set only on the first bind; later binds leave it for animateLock.
        if (isFirstFlip) vb.face.lockedIcon.visibility = if (boost.isBlocked) VISIBLE else GONE
        vb.face.shield.setup(boost.multiplier)

        Picasso.get().load(Uri.fromFile(File(boost.largeIcon))).into(vb.face.coinIcon)

        //setup back of the boost

        //blocked
        vb.back.blockDescription.text = String.format(ResourceUtils.getInstance().getString(R.string.collect_event_boost_blocked_title), boost.previousMultiplier)
        //unlocked
        val gradientId = if (boost.multiplier in 0..3) {
            R.drawable.boost_blue_gradient
        } else if (boost.multiplier in 4..6) {
            R.drawable.boost_red_gradient
        } else {
            R.drawable.boost_yellow_gradient
        }
        // A multiplier of 2 gives blue and 5 gives red; 7, or any value outside 0..6 including
        // negatives, gives yellow.
        vb.backUnlocked.gradient.setImageResource(gradientId)
        vb.backUnlocked.boostUnlockedValue.text = boost.multiplier.toString()
        vb.backUnlocked.boostUnlockedValueShadow.text = vb.backUnlocked.boostUnlockedValue.text
        val iconUri = Uri.fromFile(File(boost.smallIcon))
        //load icon separately for each image view
        Picasso.get().load(iconUri).into(vb.backUnlocked.unlockedLargePoint)
        Picasso.get().load(iconUri).into(vb.backUnlocked.unlockedSmallPoint)

        // On a later bind of an unblocked item the lock animates away with false; updateLockState
        // makes the same call with true.
        if (!isFirstFlip && !boost.isBlocked) {
            BoostCardAnimator.animateLock(vb.face.coinIcon, boostBackground, vb.face.lockedIcon, false)
        }
    }



    /**
     * From the face, a blocked card flips to its locked back. The revert is scheduled either way,
     * but revertToFace acts only while a blocked card is still on LockedBack.
     */
    private fun onTap() {
        when (cardState) {
            CardState.Face -> {
                if (boost.isBlocked) BoostCardAnimator.setCardState(this, CardState.LockedBack)
                scheduleRevert()
            }
            CardState.LockedBack -> BoostCardAnimator.setCardState(this, CardState.Face)
            else -> {}
        }
    }

    private fun revertToFace() {
        if (boost.isBlocked && cardState == CardState.LockedBack) {
            BoostCardAnimator.setCardState(this, CardState.Face)
        }
    }

    private fun stopShimmer() {
        if (!boost.isBlocked) vb.face.purchaseButtonShimmer.startAnimation(false)
    }

    /**
     * The pending revert is removed first, so repeated taps restart the 800 ms delay instead of
     * queuing several reverts.
     */
    private fun scheduleRevert() {
        handler.removeCallbacks(revertRunnable)
        handler.postDelayed(revertRunnable, DELAY_BEFORE_REACTION)
    }

    fun updateLockState() {
        if (!boost.isBlocked) {
            BoostCardAnimator.animateLock(vb.face.coinIcon, boostBackground, vb.face.lockedIcon, true)
        }
    }


    /**
     * The blocked flag is cleared before the unlocked back is requested, so later taps and reverts
     * see the item as unblocked.
     */
    fun unlock() {
        boost.isBlocked = false
        BoostCardAnimator.setCardState(this, CardState.UnlockedBack)
    }

    fun hasSaleText(): Boolean {
        return saleText.isNotEmpty()
    }

    /**
     * Only a card on UnlockedBack that has a handler, which a view has only while attached,
     * schedules its flip back to the front.
     */
    fun scheduleFlip() {
        if (cardState == CardState.UnlockedBack && handler != null) {
            handler?.removeCallbacks(flipRunnable)
            handler?.postDelayed(flipRunnable, DELAY_BEFORE_REACTION)
        }
    }

    /**
     * Rebinding as a non-first bind also runs the unlock animation inside updateViews.
     */
    fun refresh() {
        boost.isBlocked = false
        updateViews(false)
    }

}
