/*
 * Shows up to three boost offers as animated cards in a dialog and passes taps to an injected
 * presenter. In onCreate the fragment restores a BoostDialogState from the saved bundle, or starts
 * an empty one, and hands it to SyvoRiaModule before injection. onViewCreated then attaches the
 * fragment as the presenter's view, and onDestroyView detaches it. The presenter drives the dialog
 * through the SyvoRiaView callbacks: displayBoosts fills and animates the cards, and buy results
 * unlock or rearrange them. activeCards is the shared list of visible cards that these callbacks
 * read and shrink.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.syvoria

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.rentania.mpuzzle.android.databinding.CollectEventBoostCardsBinding
import com.rentania.mpuzzle.android.databinding.DialogCollectEventBoostBinding
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils
import device.DeviceUtils
import app.di2.AppComponentHolder
import app.syvoria.di.SyvoRiaModule
import javax.inject.Inject

class SyvoRiaDialogFragment : BaseDialogFragment(), SyvoRiaView {
    lateinit var vb: DialogCollectEventBoostBinding
    lateinit var cardsVb: CollectEventBoostCardsBinding

    /**
     * Visible cards in top, central, bottom order; bought cards are removed, so its size drives
     * the animator's layout.
     */
    private val activeCards: MutableList<BoostCardView> = arrayListOf()

    @Inject
    lateinit var presenter: SyvoRiaPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vb.close.setOnClickListener { close() }
        // The presenter is injected in onCreate, which runs before this, so it is ready to receive
        // the view here.
        presenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is null on a first launch or when the key is absent, which makes the dialog fall
        // back to an empty state.
        val stateKey = savedInstanceState?.getSerializable(STATE_KEY) as BoostDialogState?
        val boostState = stateKey ?: BoostDialogState(arrayListOf(), null, false)
        // The restored state is passed into the module so that the injected presenter continues
        // from it.
        AppComponentHolder.getInstance().getActivityComponent()
            .plus(SyvoRiaModule(boostState))
            .inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun getDialogName(): String = "EventBoosters"

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        vb = DialogCollectEventBoostBinding.inflate(inflater)
        cardsVb = CollectEventBoostCardsBinding.bind(vb.root)
        return vb.root
    }

    override fun displayBoosts(boosts: List<BoostItem>) {
        // The bottom margin depends on the card count: 2 boosts use the "2" offset, 3 use "full",
        // and any other count (0, 1, or more than 3) uses the "1" offset.
        with(cardsVb.cardsAnchor.layoutParams as ConstraintLayout.LayoutParams?) {
            this?.bottomMargin = ResourceUtils.getInstance().getDimensionPixelSize(
                context, when (boosts.size) {
                    2 -> R.dimen.collect_event_boost_cards_anchor_2_bottom_offset
                    3 -> R.dimen.collect_event_boost_cards_anchor_full_bottom_offset
                    else -> R.dimen.collect_event_boost_cards_anchor_1_bottom_offset
                }
            )
        }
        // Assigning the params back makes the view lay itself out again, so the changed margin
        // takes effect.
        cardsVb.cardsAnchor.layoutParams = cardsVb.cardsAnchor.layoutParams

        vb.titleRibbon?.setVisibility(View.VISIBLE)
        vb.titleRibbon?.startAnimation(false)

        // Slots are filled in order, so 2 boosts use the top and central cards, and any boosts
        // after the third are ignored.
        if (boosts.isNotEmpty())
            activateCard(cardsVb.topCard, boosts[0], R.dimen.collect_event_boost_top_card_offset)

        if (boosts.size > 1) {
            activateCard(cardsVb.centralCard, boosts[1], R.dimen.collect_event_boost_central_card_offset)
        }

        if (boosts.size > 2) {
            activateCard(cardsVb.bottomCard, boosts[2], R.dimen.collect_event_boost_bottom_card_offset)
        }

        // The presenter is told once the card animation finishes.
        BoostCardAnimator.animateCards(activeCards) { presenter.onCardsAnimated() }
    }

    override fun moveUpCards() {
        BoostCardAnimator.moveCardsUp(cardsVb.cardsAnchor, activeCards.size)
    }

    override fun onBoostUnlocked(boostId: String) {
        activeCards.filter { it.boostId == boostId }.forEach { it.refresh() }
    }

    // Unlocks the bought card and moves the remaining cards into place
    override fun onBoostBuyFinished(boostId: String) {
        var boughtCard: BoostCardView? = null
        for (card in activeCards) {
            if (card.boostId == boostId) {
                card.unlock()
                if (card.hasSaleText()) {
                    BoostCardAnimator.setStickerVisible(card.sticker, false)
                }
                boughtCard = card
            } else {
                // Cards that were not bought are re-placed at their index to close the gap.
                BoostCardAnimator.placeCard(BoostCardAnimator.getCardIndex(card), card)
            }
        }
        // The bought card is removed after the loop so the list is not changed while it is being
        // iterated; if nothing matched, this removes nothing, and if several matched, only the
        // last is removed.
        activeCards.remove(boughtCard)
    }

    override fun showAdditionalButtons() {
        // The close button appears only on tablets; with no activity attached it stays hidden.
        if (activity?.let { DeviceUtils.isTablet(it) } == true) vb.close.setVisibility(View.VISIBLE)
        activeCards.filter { it.hasSaleText() }.forEach { BoostCardAnimator.setStickerVisible(it.sticker, true) }
    }

    override fun setTitle(title: String?) {
        vb.titleRibbonText?.text = title
    }

    private fun activateCard(view: BoostCardView, boost: BoostItem, @DimenRes topOffset: Int) {
        setupBoost(view, boost, topOffset)
        activeCards.add(view)
        view.setVisibility(View.VISIBLE)
    }

    private fun setupBoost(view: BoostCardView, boostItem: BoostItem, @DimenRes topOffset: Int) {
        // The purchase callback captures this boostItem, so a tap buys the boost the card was set
        // up with.
        view.setBoost(boostItem,
            ResourceUtils.getInstance().getDimension(context, topOffset),
            getSaleStickerText(boostItem.id)) { presenter.buyBoost(boostItem) }
    }

    private fun getSaleStickerText(boostId: String): String {
        // The id is matched exactly: "cheapboost" gets the sale caption, while "free" and unknown
        // ids get an empty string.
        val saleText = when(SaleType.values().find { it.stringValue == boostId }) {
            SaleType.Free -> ""
            SaleType.Cheap -> getString(R.string.boost_sale_caption)
            else -> ""
        }

        return saleText
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This is the key that onCreate reads back when the dialog is recreated.
        outState.putSerializable(STATE_KEY, presenter.getState())
    }

    override fun sendDialogClosedEvent(aDirectClosing: Boolean) {
        presenter.playSound(dialogName, aDirectClosing)
    }

    private fun getCardWithSale() = when (activeCards.size) {
        2 -> activeCards[0]
        3 -> activeCards[1]
        else -> null
    }

    private enum class SaleType(val stringValue: String) {
        Cheap("cheapboost"),
        Free("free")
    }


    override fun isFullScreen(): Boolean = false

    override fun isCancelable(): Boolean = false

    companion object {
        private const val STATE_KEY = "stateKey"
    }
}
