/*
 * Looks up gift products by code, one at a time or as a list, returning Singles.
 */
package obviria

import com.rentania.mpuzzle.android.entities.Product
import io.reactivex.Single

interface ObviRiaRepository {

    fun getGiftProducts(productCodes: List<String>): Single<List<Product>>

    fun getObviRiaSingle(productCode: String): Single<Product>
}
