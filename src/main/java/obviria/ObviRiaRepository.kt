package obviria

import com.rentania.mpuzzle.android.entities.Product
import ym.w_2

/**
 * Looks up gift products by their codes.
 */
interface ObviRiaRepository {

    fun getGiftProducts(productCodes: List<String>): w_2<List<Product>>

    fun getObviRiaSingle(productCode: String): w_2<Product>
}
