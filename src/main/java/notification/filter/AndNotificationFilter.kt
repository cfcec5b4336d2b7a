/*
 * Joins notification conditions with AND into one greenDAO where clause; a filter never changes,
 * since add copies the list into a new filter.
 */
package notification.filter

import app.query.NotificationCondition
import org.greenrobot.greendao.query.QueryBuilder
import org.greenrobot.greendao.query.WhereCondition

/**
 * All of its conditions must hold. add returns a new filter with one more condition; with none
 * the filter matches every notification.
 */
class AndNotificationFilter(private val conditions: List<NotificationCondition> = emptyList()) : NotificationCondition {

    fun add(condition: NotificationCondition): AndNotificationFilter = AndNotificationFilter(conditions + condition)

    override fun toWhere(queryBuilder: QueryBuilder<*>): WhereCondition {
        val wheres = conditions.map { it.toWhere(queryBuilder) }
        // QueryBuilder.and needs at least two conditions, so a single one is returned as it is,
        // and three become and(w0, w1, w2).
        return when (wheres.size) {
            // The raw SQL 1=1 is always true, so an empty filter matches every row.
            0 -> WhereCondition.StringCondition("1=1")
            1 -> wheres[0]
            else -> queryBuilder.and(wheres[0], wheres[1], *wheres.drop(2).toTypedArray())
        }
    }
}
