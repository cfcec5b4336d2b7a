/*
 * Restricts product queries to rows whose CategoryId is one of the given ids. The query builder is
 * ignored, and the LongArray is converted to a list for greenDAO's in.
 */
package app.product.filter

import com.rentania.mpuzzle.android.entities.Product
import com.rentania.mpuzzle.android.entities.ProductDao
import org.greenrobot.greendao.query.QueryBuilder
import org.greenrobot.greendao.query.WhereCondition

internal class CategoryInFilter(private val categoryIds: LongArray) : BaseProductFilter() {

    override fun buildCondition(queryBuilder: QueryBuilder<Product>): WhereCondition {
        return ProductDao.Properties.CategoryId.`in`(categoryIds.toList())
    }
}
