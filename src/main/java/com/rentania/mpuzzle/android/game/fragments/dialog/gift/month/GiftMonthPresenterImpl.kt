/*
 * Loads the package named by the product code and moves the monthly gift dialog through its
 * states. Attaching a view clears the auto-downloaded daily product and then starts a repository
 * lookup off the main thread. The result is kept in monthPackage, which the card taps and the view
 * button read. Pending loads are held in a disposable set that detachView clears.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gift.month

import app.config2.ContentPackage
import app.daily.DailyPictureGate
import app.errors.FilteringErrorConsumer
import com.rentania.mpuzzle.android.exceptions.NoPackageInfoException
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.GiftPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.GiftState
import com.rentania.mpuzzle.database.PackagesRepository
import io.reactivex.Single

class GiftMonthPresenterImpl(
    giftState: GiftState,
    private val productCode: String,
    private val dbPackagesRepository: PackagesRepository,
    private val giftMonthRouter: GiftMonthRouter,
    private val dailyInteractor: DailyPictureGate
) : GiftPresenterImpl<GiftMonthView>(giftState), GiftMonthPresenter {

    /**
     * Stays null until a load succeeds, and its null check decides whether a back-card tap flips
     * the card or closes the dialog.
     */
    private var monthPackage: ContentPackage? = null

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private fun setDailyProduct() {
        dailyInteractor.clearAutoDownloadedProduct(productCode)
    }

    fun loadPackage() {
        view.setLoading(true)
        // A missing package becomes a NoPackageInfoException, so the error branch hides the
        // spinner and shows the toast, and no null reaches init.
        disposables.add(
            Single.create<ContentPackage> { emitter ->
                dbPackagesRepository.getPackageByName(productCode)
                    ?.let { emitter.onSuccess(it) }
                    ?: emitter.onError(NoPackageInfoException())
            }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ packageInfo ->
                    monthPackage = packageInfo
                    // Loading is turned off and the texts are filled before handleState runs, with
                    // monthPackage already set.
                    view.setLoading(false)
                    view.init(packageInfo)
                    handleState()
                }, FilteringErrorConsumer {
                    view.setLoading(false)
                    view.showError()
                })
        )
    }

    override fun onCardFrontClicked() {
        giftMonthRouter.exit()
    }

    override fun onCardBackClicked() {
        // Only flip once the package info has loaded, otherwise close the dialog
        if (monthPackage != null) {
            flipToFront()
        } else {
            giftMonthRouter.exit()
        }
    }

    override fun onViewClicked() {
        view.accept()
        // Relies on a loaded package, which holds because the button listener is only set in init,
        // and init runs only after a successful load.
        giftMonthRouter.openPackage(monthPackage!!.packageId)
    }

    override fun attachView(view: GiftMonthView) {
        super.attachView(view)
        setDailyProduct()
        loadPackage()
    }

    override fun detachView() {
        super.detachView()
        // Clearing on detach drops a pending load, so no callback reaches a detached view.
        disposables.clear()
    }

}
