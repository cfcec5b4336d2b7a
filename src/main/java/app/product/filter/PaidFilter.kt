/*
 * Matches only products whose Payment column equals the PAID pack type id. The nullable query
 * builder is unused, so the condition stands alone.
 */
package app.product.filter

import com.rentania.mpuzzle.android.entities.Product
import com.rentania.mpuzzle.android.entities.ProductDao
import org.greenrobot.greendao.query.QueryBuilder
import org.greenrobot.greendao.query.WhereCondition
import packtype.PackType

internal class PaidFilter : BaseProductFilter() {

    override fun buildCondition(queryBuilder: QueryBuilder<Product>?): WhereCondition {
        return ProductDao.Properties.Payment.eq(PackType.PAID.getId())
    }
}
