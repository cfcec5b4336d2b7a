/*
 * Loads gift products for the given packages and hands them to the attached view. When granting,
 * it first records the products as collected and issues each one as a free purchase. The view is
 * attached through ViewAttacher, and detaching clears the held subscriptions. Display uses the
 * event URI of the first package id and the prize index plus one.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectprizes

import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.PurchaseType
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController
import com.rentania.mpuzzle.android.entities.Product
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher
import com.rentania.mpuzzle.android.market.downloader.DownloadRunnable
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager
import com.rentania.mpuzzle.android.sound.SoundController
import com.rentania.utils.Coordinates
import obviria.ObviRiaRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class CollectPrizesPresenterImpl(
    private var packageIds: List<String>,
    private var prizeIndex: Int,
    private val obviRiaInteractor: ObviRiaRepository,
    private val collectEventManager: CollectEventController,
    private val billingSystem: BillingSystem,
    private val downloadManager: PurchaseManager,
    private val musicManager: SoundController,
    private val pointInfo: Coordinates?
) : ViewAttacher<CollectPrizesView>(), CollectPrizesPresenter {

    /**
     * Holds only non-granting load subscriptions, so detachView can cancel them.
     */
    private val disposables = CompositeDisposable()

    private fun showPrizes(prizes: List<Product>) {
        // With no view attached, nothing is displayed. packageIds[0] needs at least one package
        // id. prizeIndex + 1 is passed as prizeNumber, e.g. index 2 is shown as 3.
        view?.displayPrizes(
            prizes,
            collectEventManager.getUri(packageIds[0]),
            prizeIndex + 1,
            musicManager,
            pointInfo
        )
    }

    override fun detachView() {
        super.detachView()
        disposables.clear()
    }

    /**
     * Gift products are fetched on the io scheduler and handled on the main thread. A failed
     * request is ignored.
     */
    override fun loadPrizes(grantGifts: Boolean) {
        val subscription =
            obviRiaInteractor.getGiftProducts(packageIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ prizes ->
                    if (grantGifts) {
                        // Collected codes are recorded before the purchases start. Each purchase
                        // is tagged FREE and carries the event name as payload.
                        collectEventManager.setCollectedItems(prizes.map { it.code })
                        prizes.forEach {
                            downloadManager.purchaseWithPayload(
                                billingSystem,
                                it,
                                DownloadRunnable.newRequest(
                                    it.code,
                                    it.name,
                                    PurchaseType.FREE
                                ),
                                collectEventManager.getEventName()
                            )
                        }
                    }
                    // Display follows granting and happens whether or not grantGifts is set.
                    showPrizes(prizes)
                }, {
                    // The prizes are not shown when the request fails.
                })
        // A granting load is kept past detach so its prizes are still issued.
        if (!grantGifts) disposables.add(subscription)
    }
}
