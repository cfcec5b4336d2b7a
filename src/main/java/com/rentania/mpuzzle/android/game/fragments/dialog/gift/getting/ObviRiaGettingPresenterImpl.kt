/*
 * Drives the gift dialog. On attach it sets up the view from GiftConfig and loads the product by
 * code on an IO thread. It stores the product in a field and in the shared cache, then hands over
 * to the base state handling. A front-card click or a Play click looks up the stored package for
 * the product and runs a free download through PurchaseManager only when none is stored. It then
 * passes the result to the listener and closes the dialog. All subscriptions share one
 * CompositeDisposable that is cleared on detach, so results arriving after detach are dropped.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gift.getting

import app.errors.FilteringErrorConsumer
import obviria.ObviRiaCache
import obviria.ObviRiaRepository
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.PurchaseType
import com.rentania.mpuzzle.android.entities.Product
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.GiftConfig
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.GiftPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.GiftState
import com.rentania.mpuzzle.android.market.downloader.DownloadRunnable
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager
import com.rentania.mpuzzle.database.PackagesRepository

class ObviRiaGettingPresenterImpl(
        giftState: GiftState,
        private val productCode: String,
        private val giftConfig: GiftConfig,
        private val listener: GiftGetListener?,
        private val obviRiaInteractor: ObviRiaRepository,
        private val obviRiaCache: ObviRiaCache,
        private val downloadManager: PurchaseManager,
        private val billingSystem: BillingSystem,
        private val dbPackagesRepository: PackagesRepository
) : GiftPresenterImpl<ObviRiaGettingView>(giftState), ObviRiaGettingPresenter {

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Stays null until loading succeeds. Click handlers check for null, but applyFront requires it
     * to be set.
     */
    private var obviRia: Product? = null

    private fun onProductLoaded(product: Product) {
        // Stored before handleState runs, because applyFront reads this field.
        obviRia = product
        obviRiaCache.setObviRia(product)

        view.setLoading(false)
        handleState()
    }

    private fun onProductLoadError(throwable: Throwable) {
        view.setLoading(false)
        view.showError()
    }

    override fun attachView(view: ObviRiaGettingView) {
        // Every attach starts a fresh load, including after recreation.
        super.attachView(view)
        loadProduct()
    }

    override fun detachView() {
        super.detachView()
        // clear() disposes running loads and downloads but leaves the container usable for the
        // next attach.
        disposables.clear()
    }

    override fun applyFront(front: Boolean) {
        super.applyFront(front)
        view.initObviRia(obviRia!!)
    }

    override fun onCardFrontClicked() {
        obviRia?.let { downloadGiftPackage(it) }
    }

    override fun onCardBackClicked() {
        // Before the product loads, tapping the card back closes the dialog instead of flipping
        // it.
        if (obviRia != null) flipToFront() else view.exit()
    }

    fun loadProduct() {
        view.init(
                giftConfig.title,
                giftConfig.description,
                giftConfig.titleRibbonType,
                giftConfig.bgType
        )
        view.setLoading(true)
        disposables
                .add(obviRiaInteractor.getObviRiaSingle(this.productCode)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                { product -> this.onProductLoaded(product) },
                                FilteringErrorConsumer { throwable ->
                                    onProductLoadError(throwable)
                                }
                        ))
    }

    override fun onPlayClicked() {
        if (obviRia != null) downloadGiftPackage(obviRia!!)
    }

    private fun downloadGiftPackage(product: Product) {
        view.setLoading(true)
        // The package lookup hits the database, so fromCallable lets it run on the io scheduler
        // along with the rest of the chain.
        val d = io.reactivex.Single.fromCallable { this.createGiftData(product) }
                .flatMap { this.prepareDownload(it) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        { this.onGiftDataReady(it) },
                        FilteringErrorConsumer { this.onDownloadError(it) }
                )
        disposables.add(d)
    }

    private fun createGiftData(product: Product) =
            GiftData(product, dbPackagesRepository.getPackageByName(product.code))

    // The download is prepared only when the package is not stored yet.
    private fun prepareDownload(giftData: GiftData): io.reactivex.SingleSource<GiftData> {
        val source = giftData.packageInfo
                ?.let { io.reactivex.Single.just(giftData) }
        // A non-null packageInfo makes source non-null, so the data passes straight through. A
        // null packageInfo runs the free download first and then emits the same GiftData, whose
        // packageInfo is still null.
        return source ?: createDownloadCompletable(giftData.product)
                .andThen(io.reactivex.Single.just(giftData))
    }

    private fun onGiftDataReady(giftData: GiftData) {
        // Without a listener the gift is not delivered, but the dialog still exits.
        listener?.onGetGift(giftData)
        view.exit()
    }

    private fun onDownloadError(throwable: Throwable) {
        view.setLoading(false)
        view.showError()
    }

    private fun createDownloadCompletable(obviRia: Product): io.reactivex.Completable {
        // The request is marked FREE and reuses the product's code and name.
        val prepareInfo = DownloadRunnable.newRequest(obviRia.code, obviRia.name, PurchaseType.FREE)
        // Turns the callback-based purchase into a Completable. Each subscription issues its own
        // purchaseWithCallback call.
        return io.reactivex.Completable.create { emitter ->
            downloadManager.purchaseWithCallback(billingSystem, obviRia, prepareInfo, object : app.download.DownloadCallback {
                override fun onSuccess() = emitter.onComplete()

                override fun onError(t: Throwable) = emitter.onError(t)
            })
        }
    }
}
