/*
 * Matches products whose PictureCount equals the constructor value exactly. The query builder is
 * unused, and a new condition is built on each call.
 */
package app.product.filter

import com.rentania.mpuzzle.android.entities.Product
import com.rentania.mpuzzle.android.entities.ProductDao
import org.greenrobot.greendao.query.QueryBuilder
import org.greenrobot.greendao.query.WhereCondition

internal class PictureCountFilter(private val pictureCount: Int) : BaseProductFilter() {

    override fun buildCondition(queryBuilder: QueryBuilder<Product>): WhereCondition {
        return ProductDao.Properties.PictureCount.eq(pictureCount)
    }
}
