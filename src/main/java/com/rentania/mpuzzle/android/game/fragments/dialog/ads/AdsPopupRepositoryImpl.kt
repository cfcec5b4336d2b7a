/*
 * Picks the first eligible promo entry from dataController and turns it into an AdsPopupModel. An
 * entry is eligible when its id is non-empty, it has not been shown, and, for product-type
 * entries, the product has not been purchased. Shown ids are stored as a string set in a private
 * SharedPreferences file, and markPopupShown adds to that set. canShowPopup additionally requires
 * the policy's adPopupsEnabled flag. fetchProduct loads a product from the shop client and stores
 * it in dataController before emitting it.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.ads

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.WorkerThread
import data.DataController
import app.model.CatalogEntity
import app.model.content.PromoEntry
import com.rentania.mpuzzle.android.entities.Product
import com.rentania.mpuzzle.android.game.fragments.packageselector.AdPopupsPolicy
import com.rentania.utils.ResourceUtils
import shop.ShopApiClient
import io.reactivex.Single

class AdsPopupRepositoryImpl(
    val dataController: DataController,
    private val adPopupInteractor: AdPopupsPolicy,
    private val shopClient: ShopApiClient
) : AdsPopupRepository {

    /**
     * The preferences are opened once, at construction, from the ResourceUtils context.
     */
    private val sharedPreferences: SharedPreferences =
        ResourceUtils.getInstance().context.getSharedPreferences("ads_popups", Context.MODE_PRIVATE)

    override fun fetchProduct(productCode: String): Single<Product> {
        // Downstream work runs on the io scheduler, and each fetched product is added to
        // dataController before subscribers receive it.
        return shopClient.observeProduct(productCode)
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnSuccess { dataController.addProduct(it) }
            .map { it }
    }

    @WorkerThread
    override fun canShowPopup(): Boolean {
        // Returns true only when the policy enables popups and an eligible popup exists. The popup
        // lookup runs regardless of the policy value.
        val storeSetting = adPopupInteractor.adPopupsEnabled()
        return getFeaturedPopup() != null && storeSetting
    }

    @WorkerThread
    override fun getFeaturedPopup(): AdsPopupModel? {
        val featuredPopup = findFeaturedPopup() ?: return null
        val type = CatalogEntity.Type2.fromValue(featuredPopup.type)
        // Only a PRODUCT entry with a null productRef needs a download. Any other type, or a
        // PRODUCT with a productRef set, gives false.
        val needDownloadProduct = type == CatalogEntity.Type2.PRODUCT && featuredPopup.productRef == null

        return AdsPopupModel(
            featuredPopup.id,
            featuredPopup.imageUrl,
            featuredPopup.title,
            featuredPopup.text,
            featuredPopup.buttonText,
            type,
            featuredPopup.categoryKey?.toInt(),
            featuredPopup.product.code,
            featuredPopup.link,
            needDownloadProduct
        )
    }

    override fun markPopupShown(adsPopupId: String) {
        // The set from getStringSet is copied before being modified. Adding an id that is already
        // present leaves the stored set the same, and apply() writes asynchronously.
        val current = getShownPopupIds().toMutableSet()
        current.add(adsPopupId)
        sharedPreferences.edit()
            .putStringSet(KEY_SHOWN_ADS_POPUPS_IDS, current)
            .apply()
    }

    private fun getShownPopupIds(): Set<String> {
        return sharedPreferences.getStringSet(
            KEY_SHOWN_ADS_POPUPS_IDS,
            emptySet()
        ) ?: emptySet()
    }

    @WorkerThread
    private fun findFeaturedPopup(): PromoEntry? {
        // The order of featuredPopups sets priority; if no entry is eligible, this returns null.
        return dataController.featuredPopups.firstOrNull {
            isPopupEligible(it)
        }
    }

    private fun isPopupEligible(featuredPopup: PromoEntry): Boolean {
        val type = CatalogEntity.Type2.fromValue(featuredPopup.type)
        // The purchase check runs only for PRODUCT entries, so other types are never excluded for
        // being purchased.
        val isProductPurchased = type == CatalogEntity.Type2.PRODUCT &&
                adPopupInteractor.isProductPurchased(featuredPopup.product.code)
        return isPopupNotShown(featuredPopup.id) && !isProductPurchased
    }

    fun isPopupNotShown(adsPopupId: String): Boolean {
        // An empty id is never treated as unshown, so such entries are never eligible.
        return adsPopupId.isNotEmpty() && !getShownPopupIds().contains(adsPopupId)
    }

    companion object {
        private const val KEY_SHOWN_ADS_POPUPS_IDS = "shown_ads_popups_ids"
    }
}
