/*
 * Resolves gift products by trying the in-memory cache, then the data controller, then the shop
 * server, and accepts only free products. Products fetched from the server are written through the
 * data controller, so later lookups can find them locally.
 */
package obviria

import data.DataController
import com.rentania.mpuzzle.android.entities.Product
import com.rentania.mpuzzle.android.exceptions.product.ProductGiftException
import shop.ShopApiClient
import io.reactivex.Single
import io.reactivex.SingleEmitter

class ObviRiaRepositoryImpl(
        private val dataController: DataController,
        private val shopClient: ShopApiClient,
        private val obviRiaCache: ObviRiaCache
) : ObviRiaRepository {

    /**
     * An empty list yields an empty list, and any failed lookup fails the whole result. Results
     * come in completion order, which may differ from the order of productCodes.
     */
    override fun getGiftProducts(productCodes: List<String>): Single<List<Product>> {
        // Merges the single lookups and collects them into one list
        return Single.merge(productCodes.map { getObviRiaSingle(it) })
                .toList()
    }

    /**
     * Later sources are subscribed only when earlier ones fail. The free check runs after
     * whichever source succeeded, so a paid product ends in ProductGiftException without trying
     * further sources.
     */
    override fun getObviRiaSingle(productCode: String): Single<Product> {
        // Falls back from cache to database to server on error, then keeps only free products
        return getObviRiaFromCache(productCode)
                .onErrorResumeNext(getObviRiaFromDB(productCode))
                .onErrorResumeNext(getObviRiaFromServer(productCode))
                .flatMap { filterObviRia(it) }
    }

    private fun getObviRiaFromCache(productCode: String) =
            obviRiaCache.getObviRiaSingle(productCode)

    private fun getObviRiaFromDB(productCode: String): Single<Product> =
            dataController.getProductSingle(productCode)

    private fun getObviRiaFromServer(productCode: String): Single<Product> =
            shopClient.observeProduct(productCode)
                    .flatMap {
                        // Stores the loaded product before passing it on
                        Single.create { emitter: SingleEmitter<Product> ->
                            dataController.addProduct(it)
                            // A paid product from the server is still stored before the filter
                            // rejects it.
                            emitter.onSuccess(it)
                        }
                    }.subscribeOn(io.reactivex.schedulers.Schedulers.io())

    private fun filterObviRia(product: Product): Single<Product> {
        return Single.create { emitter ->
            if (product.isFree()) emitter.onSuccess(product)
            else emitter.onError(ProductGiftException(product))
        }
    }
}
