/*
 * Matches products that are not PAID and cost more than zero coins.
 */
package app.product.filter

import com.rentania.mpuzzle.android.entities.Product
import com.rentania.mpuzzle.android.entities.ProductDao
import org.greenrobot.greendao.query.QueryBuilder
import org.greenrobot.greendao.query.WhereCondition
import packtype.PackType

internal class UnpaidPositiveCoinsFilter : BaseProductFilter() {
    override fun buildCondition(queryBuilder: QueryBuilder<Product>?): WhereCondition? {
        val paymentCondition = ProductDao.Properties.Payment.notEq(PackType.PAID.getId())
        val requiredCoinsCondition = ProductDao.Properties.Coins.gt(0)

        // Only the builder can join the two conditions with AND, so a null builder makes the whole
        // filter return null.
        return queryBuilder?.and(paymentCondition, requiredCoinsCondition)
    }
}
