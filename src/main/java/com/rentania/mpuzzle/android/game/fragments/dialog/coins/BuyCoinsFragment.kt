/*
 * A full-screen dialog listing coin packs. A presenter is injected in onCreate, and the fragment
 * attaches itself as the presenter's view in onViewCreated and detaches in onDestroyView. Loaded
 * packs are reordered for horizontal grids before they reach the adapter, and pack taps go
 * straight to the presenter.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.coins

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.di2.AppComponentHolder
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.adloader.DialogAdLoader
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView
import com.rentania.mpuzzle.cn.R
import di.coins.CoinsModule
import events.BusProvider
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import javax.inject.Inject

class BuyCoinsFragment : BaseDialogFragment(), BuyCoinsView, DialogAdLoader.AdLoaderListener {

    @Inject
    lateinit var presenter: BuyCoinsPresenter

    private val buyCoinsAdapter = BuyCoinsAdapter()

    override fun getDialogName(): String {
        return "BuyCoinsFragment"
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_buy_coins
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun needCloseButton(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before onViewCreated uses presenter; CoinsModule receives
        // this fragment.
        AppComponentHolder.getInstance().getActivityComponent()
            .module(CoinsModule(this))
            .inject(this)
    }

    /**
     * Dismissing through this method calls the presenter's onRemoveAdsClicked before the dialog
     * closes.
     */
    override fun dismiss() {
        presenter.onRemoveAdsClicked()
        super.dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        BusProvider.getInstance().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buyCoinsAdapter.setOnItemClickListener(presenter::onCoinsItemClicked)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = buyCoinsAdapter
        // The adapter is already in place when the view is attached, because onCoinsLoaded feeds
        // it and reads the RecyclerView's layout manager.
        presenter.attachView(this)
        requireView().findViewById<ClickableImageView>(R.id.closeIcon).setOnClickListener(closeListener)

        requireView().findViewById<RecyclerView>(R.id.recyclerView).let { recyclerView ->
            val orientation = when (getOrientation(recyclerView)) {
                RecyclerView.HORIZONTAL -> RecyclerView.VERTICAL
                RecyclerView.VERTICAL -> RecyclerView.HORIZONTAL
                else -> null
            }
            orientation?.let { OverScrollDecoratorHelper.setUpOverScroll(recyclerView, it) }
        }
    }

    private fun getOrientation(view: RecyclerView): Int? {
        return when (val lm = view.layoutManager) {
            is LinearLayoutManager -> lm.orientation
            is StaggeredGridLayoutManager -> lm.orientation
            is GridLayoutManager -> lm.orientation
            else -> null
        }
    }

    /**
     * For a horizontal grid, fills the even slots in list order and then the odd ones. Five packs
     * a..e become a, d, b, e, c; with two rows filled column by column, the top row reads a, b, c.
     * Every slot gets filled, so filterNotNull only changes the type.
     */
    private fun sortList(sortedBy: List<BankCoinsItem>): List<BankCoinsItem> {
        val lm = requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager
        if (lm is GridLayoutManager && lm.orientation == GridLayoutManager.HORIZONTAL) {
            // Place items in even slots first, then in odd slots
            val copy = arrayOfNulls<BankCoinsItem>(sortedBy.size)
            var offset = 0
            for (item in sortedBy) {
                copy[offset] = item
                offset += 2
                if (offset >= sortedBy.size) {
                    offset = 1
                }
            }
            return copy.filterNotNull()
        } else {
            return sortedBy
        }
    }

    /**
     * This needs the view to exist because sortList calls requireView; the presenter is attached
     * only between onViewCreated and onDestroyView.
     */
    override fun onCoinsLoaded(bankCoinsItems: List<BankCoinsItem>) {
        buyCoinsAdapter.setCoinsPacks(sortList(bankCoinsItems))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onDetach() {
        // Clears the inherited mActivity reference and stops bus events, pairing with the register
        // call in onAttach.
        mActivity = null
        BusProvider.getInstance().unregister(this)
        super.onDetach()
    }

    override fun onAdShown() {
        presenter.onAdShown()
    }

    // No reward without a watched ad: the coin packs stay open for another choice.
    override fun onAdWatchInterrupted() {
    }

    override fun onAdLoadFail() {
    }
}
