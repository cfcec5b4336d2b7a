/*
 * Holds one product, read directly or as a Single looked up by product code.
 */
package obviria

import com.rentania.mpuzzle.android.entities.Product
import io.reactivex.Single

interface ObviRiaCache {

    fun getObviRia(): Product?

    fun getObviRiaSingle(productCode: String): Single<Product>

    fun setObviRia(obviRia: Product)
}
