package obviria

import com.rentania.mpuzzle.android.entities.Product
import com.rentania.mpuzzle.android.exceptions.product.ProductNotFoundException
import io.reactivex.Single

class ObviRiaCacheImpl : ObviRiaCache {
    /**
     * Null until setObviRia is first called; each later call replaces the held product.
     */
    private var obviRia: Product? = null

    override fun getObviRia() = obviRia


    override fun getObviRiaSingle(productCode: String): Single<Product> {
        // Succeeds only when the cached product has the requested code; the emitter's onError() reports the error
        return Single.create { emitter ->
            obviRia?.let {
                // A cached product with a different code fails with ProductNotFoundException, as
                // an empty cache does, so callers fall back to another source.
                if (it.code == productCode) {
                    emitter.onSuccess(it)
                } else {
                    emitter.onError(ProductNotFoundException(productCode))
                }
            } ?: emitter.onError(ProductNotFoundException(productCode))
        }
    }

    override fun setObviRia(obviRia: Product) {
        this.obviRia = obviRia
    }
}
