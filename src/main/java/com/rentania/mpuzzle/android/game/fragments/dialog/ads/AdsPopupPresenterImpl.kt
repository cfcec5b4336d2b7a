/*
 * Loads an ad popup model when a view attaches, fetching its product first when needed, then shows
 * it, marks it shown if tracking is on, and adds a category label. Loading runs on the io
 * scheduler with results on the main thread, held in a disposable set made on attach and disposed
 * on detach. Accepting the popup routes by its featured type.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.ads

import app.model.CatalogEntity
import com.rentania.mpuzzle.android.entities.Product
import com.rentania.mpuzzle.android.exceptions.product.ProductNotFoundException
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher
import app.errors.FilteringErrorConsumer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class AdsPopupPresenterImpl(
    private val trackOnShow: Boolean,
    private val adsPopupModel: AdsPopupModel,
    private val adsPopupManager: AdsPopupRepository,
    private val adsPopupRouter: AdsPopupRouter,
    private val adsLabelFactory: AdsLabelFactory
) : ViewAttacher<AdsPopupView>(), AdsPopupPresenter {

    /**
     * Made anew on each attach, so attachView must run before detachView.
     */
    private lateinit var compositeDisposable: CompositeDisposable

    override fun attachView(view: AdsPopupView) {
        super.attachView(view)
        compositeDisposable = CompositeDisposable()
        loadAndShowPopup(trackOnShow, adsPopupModel)
    }

    override fun detachView() {
        super.detachView()
        compositeDisposable.dispose()
    }

    private fun loadAndShowPopup(track: Boolean, model: AdsPopupModel) {
        // Disposal on detach cancels a pending load, so no result reaches a detached view.
        compositeDisposable.add(
            loadPopupWithProduct(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    applyPopupData(track, it)
                }, FilteringErrorConsumer {
                    handleLoadError(it)
                })
        )
    }

    private fun applyPopupData(track: Boolean, model: AdsPopupModel?) {
        model ?: return
        view?.setPopupData(model)
        // Marking happens only when tracking was requested, and only after the data is set.
        if (track) {
            adsPopupManager.markPopupShown(model.featuredId)
        }
        // No category id, or a null label from the factory, means no label is shown.
        val category = model.categoryId?.toInt() ?: return
        adsLabelFactory.createLabel(category)?.let {
            view?.showAdsLabel(it)
        }
    }

    private fun handleLoadError(error: Throwable) {
        // Only a missing product routes to an error screen; other errors are ignored here.
        when (error) {
            is ProductNotFoundException -> adsPopupRouter.showPackageInfoError()
        }
    }

    override fun onPopupAccepted(adsPopupModel: AdsPopupModel) {
        // Each branch acts only when its field is present; any other type does nothing.
        when (adsPopupModel.featuredType) {
            CatalogEntity.Type2.CATEGORY -> {
                adsPopupModel.categoryId?.let {
                    adsPopupRouter.openCategory(it.toInt())
                }
            }
            CatalogEntity.Type2.PRODUCT -> {
                adsPopupModel.productCode?.let {
                    adsPopupRouter.openProduct(it)
                }
            }
            CatalogEntity.Type2.OTHER -> {
                adsPopupModel.link?.let {
                    // An empty link is skipped just like a null one.
                    if (it.isNotEmpty()) {
                        adsPopupRouter.openUrl(it)
                    }
                }
            }
            else -> Unit
        }
    }

    private fun loadPopupWithProduct(model: AdsPopupModel): Single<AdsPopupModel> {
        // Both the flag and a code are needed to fetch; a true flag with a null code still emits
        // the model at once.
        if (!model.needDownloadProduct || model.productCode == null) {
            return Single.just(model)
        }
        return adsPopupManager
            .fetchProduct(model.productCode)
            .map { applyPopupModel(model, it) }
    }

    // The loaded product is only awaited; the popup model is passed on unchanged.
    private fun applyPopupModel(model: AdsPopupModel, product: Product): AdsPopupModel {
        return model
    }
}
