package obviria

import com.rentania.mpuzzle.android.entities.Product
import ym.w_2

/**
 * Holds at most one gift product in memory.
 */
interface ObviRiaCache {

    fun getObviRia(): Product?

    fun getObviRiaSingle(productCode: String): w_2<Product>

    fun setObviRia(obviRia: Product)
}
