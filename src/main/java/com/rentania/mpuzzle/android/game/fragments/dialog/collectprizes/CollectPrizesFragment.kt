/*
 * Shows a full-screen dialog in which up to three prize cards appear and are dismissed one by one.
 * onCreate reads the checkpoint, start coordinates and prize ids from the arguments and injects a
 * presenter built from them. onViewCreated attaches the view and asks the presenter to load
 * prizes, which arrive through displayPrizes. That method optionally flies the gift in, fills and
 * gathers the cards, and each card's callback dismisses it. prizesAmount is the shared count that
 * picks the card layout and the dismissal neighbours.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectprizes

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import com.rentania.mpuzzle.cn.R
import com.rentania.mpuzzle.android.entities.Product
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.GiftCardAnimator
import com.rentania.mpuzzle.android.sound.SoundController
import com.rentania.utils.Coordinates

import app.di.factory.CollectPrizesFactory
import app.di2.AppComponentHolder

import javax.inject.Inject


class CollectPrizesFragment : BaseDialogFragment(), CollectPrizesView {
    companion object {
        private const val CHECKPOINT = "checkpoint"
        private const val PRIZES = "prizes"
        private const val PRIZE_X = "prize_x"
        private const val PRIZE_Y = "prize_y"
        private const val PRIZE_SOUND_DELAY = 1000L

        /**
         * Builds the argument bundle whose keys onCreate reads back; the coordinates are stored as
         * two separate ints.
         */
        fun build(
            checkpoint: Int,
            prizes: ArrayList<String>,
            initialCoordinates: Coordinates
        ) = Bundle().apply {
            putInt(CHECKPOINT, checkpoint)
            putInt(PRIZE_X, initialCoordinates.x)
            putInt(PRIZE_Y, initialCoordinates.y)
            putStringArrayList(PRIZES, prizes)
        }
    }

    private val animationHelper = CollectPrizesDialog()

    /**
     * Number of cards still on screen: set from the product count in displayPrizes and decremented
     * on each dismissal.
     */
    private var prizesAmount = 0

    @Inject
    lateinit var presenter: CollectPrizesPresenter

    override fun needCloseButton() = false
    override fun needDarkBackground() = false
    override fun isFullScreen() = true
    override fun getDialogName(): String = "CollectPrizesFragment"
    override fun getContentLayoutId(): Int = R.layout.dialog_collect_prizes

    override fun displayPrizes(
        packages: List<Product>,
        markUri: Uri?,
        round: Int,
        musicManager: SoundController,
        coordinates: Coordinates?
    ) {
        prizesAmount = packages.size
        // The shine starts before either branch, so it is already running during the gift flight.
        GiftCardAnimator.animateShine(central_card.shineView)
        // Without coordinates the flight animation is skipped and the cards are set up at once;
        // otherwise setup waits for showGift's completion callback.
        if (coordinates == null) {
            musicManager.playSoundById(R.raw.sfx_gift_box_fly)

            setupUi(packages, markUri, round, musicManager)
        } else {
            animationHelper.showGift(gift, center, round, coordinates) {
                musicManager.playSoundById(R.raw.sfx_gift_box_fly)

                setupUi(packages, markUri, round, musicManager)
            }
        }
    }

    private fun setupUi(
        packages: List<Product>,
        uri: Uri?,
        checkpoint: Int,
        musicManager: SoundController
    ) {
        // Setup can run from an animation callback after the view is gone; the card getters call
        // requireView, which throws without a view, so this returns early.
        if (!isViewExist()) {
            return
        }

        // Any count other than 1 or 2 uses all three cards and reads only the first three
        // products.
        when (prizesAmount) {
            1 -> {
                displayProductInCard(packages[0], uri, central_card, checkpoint)

                animationHelper.gatherCards(
                    requireContext(),
                    listOf(central_card)
                ) { onCardAppeared(musicManager) }
            }

            2 -> {
                // With two prizes the first product goes to the right card and the second to the
                // centre, leaving the left card unused.
                displayProductInCard(packages[0], uri, right_card, checkpoint)
                displayProductInCard(packages[1], uri, central_card, checkpoint)

                animationHelper.gatherCards(
                    requireContext(), listOf(central_card, right_card)
                ) { onCardAppeared(musicManager) }
            }

            else -> {
                displayProductInCard(packages[0], uri, left_card, checkpoint)
                displayProductInCard(packages[1], uri, central_card, checkpoint)
                displayProductInCard(packages[2], uri, right_card, checkpoint)

                animationHelper.gatherCards(
                    requireContext(),
                    listOf(central_card, right_card, left_card)
                ) { onCardAppeared(musicManager) }
            }
        }
    }

    private fun displayProductInCard(
        product: Product,
        uri: Uri?,
        cardView: CollectPrizesCardView,
        checkpoint: Int
    ) {
        // The lambda runs when the card asks to be dismissed. It searches centre, right, left for
        // the first card holding a product with the same id, so duplicate ids resolve to the
        // earliest card in that order.
        cardView.displayPackageInfo(product, uri, checkpoint) {
            // Only the first card showing this product is dismissed
            for (card in listOf(
                central_card,
                right_card,
                left_card
            )) {
                if (card.getProduct()?.id != product.id) {
                    continue
                }

                val centralCard = central_card
                val leftCard = left_card
                val rightCard = right_card

                // Picks the neighbour passed to dismissCards: with 3 cards, dismissing the centre
                // gives left, and with 2 it gives right. Dismissing the left card gives right, and
                // the right card gives null.
                val rightImage: CollectPrizesCardView? = when (card) {
                    centralCard -> when (prizesAmount) {
                        1 -> null
                        2 -> rightCard
                        else -> leftCard
                    }

                    leftCard -> rightCard
                    else -> null
                }

                // Only in the three-card centre case (rightImage is left) is the right card also
                // passed, as the bottom argument.
                val bottomImage: CollectPrizesCardView? = if (prizesAmount == 3 &&
                    rightImage == leftCard
                ) {
                    rightCard
                } else {
                    null
                }

                animationHelper.dismissCards(card, rightImage, bottomImage, this@CollectPrizesFragment)

                // Later dismissals see the reduced count, e.g. 3 becomes 2 after the first card
                // goes, which changes the neighbour choice above.
                prizesAmount--
                break
            }
        }
    }

    private fun onCardAppeared(
        musicManager: SoundController
    ) {
        musicManager.playSoundById(R.raw.sfx_bonus_card)

        // The prize sound follows the card sound by PRIZE_SOUND_DELAY (1000 ms) on the main
        // thread.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                musicManager.playSoundById(R.raw.sfx_prize_appear)
            },
            PRIZE_SOUND_DELAY
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments these defaults stay: checkpoint 0, no coordinates and an empty prize
        // list.
        var checkpoint = 0
        var initialCoordinates: Coordinates? = null
        val prizes = arrayListOf<String>()

        arguments?.let {
            checkpoint = it.getInt(CHECKPOINT)
            initialCoordinates = Coordinates(
                it.getInt(PRIZE_X),
                it.getInt(PRIZE_Y)
            )
            // The !! throws if the bundle has no list under PRIZES.
            prizes.addAll(it.getStringArrayList(PRIZES)!!)
        }

        // Injection happens in onCreate, so presenter is set before onViewCreated uses it.
        AppComponentHolder.getInstance().getActivityComponent()
            .plus(CollectPrizesFactory(prizes, checkpoint, initialCoordinates))
            .inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Pairs with attachView in onViewCreated: animations are cancelled and the presenter
        // detached each time the view is destroyed.
        animationHelper.cancelAll()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.attachView(this)
        // Passes true only on a fresh creation and false when restoring from saved state.
        presenter.loadPrizes(savedInstanceState == null)

        GiftCardAnimator.animateShine(gift_bg_shine_img)
    }
}

/**
 * Each getter looks the view up by id on every access through requireView, so it throws when the
 * fragment has no view.
 */
private val CollectPrizesFragment.center: android.view.View get() = requireView().findViewById(R.id.center)
private val CollectPrizesFragment.central_card: com.rentania.mpuzzle.android.game.fragments.dialog.collectprizes.CollectPrizesCardView get() = requireView().findViewById(R.id.central_card)
private val CollectPrizesFragment.gift: android.widget.ImageView get() = requireView().findViewById(R.id.gift)
private val CollectPrizesFragment.gift_bg_shine_img: android.widget.ImageView get() = requireView().findViewById(R.id.gift_bg_shine_img)
private val CollectPrizesFragment.left_card: com.rentania.mpuzzle.android.game.fragments.dialog.collectprizes.CollectPrizesCardView get() = requireView().findViewById(R.id.left_card)
private val CollectPrizesFragment.right_card: com.rentania.mpuzzle.android.game.fragments.dialog.collectprizes.CollectPrizesCardView get() = requireView().findViewById(R.id.right_card)
