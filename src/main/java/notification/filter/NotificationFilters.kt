/*
 * Builds notification filter specs and converts them into query conditions for the notification
 * DAO. The factory methods return FilterSpec values keyed by NotificationField. createFromSpec
 * maps a spec's key to a greenDAO Property through toDbProperty and wraps the matching eq, notEq
 * or ge call in a BuyButtonWrapper. And specs are converted recursively, child by child, into one
 * AndNotificationFilter.
 */
package notification.filter

import com.rentania.mpuzzle.android.entities.DbNotificationDao
import com.rentania.mpuzzle.android.entities.PromoItem.PromoType
import org.greenrobot.greendao.Property
import server.time.ServerTime
import app.query.NotificationCondition as BuyButtonWrapper

object NotificationFilters {
    @JvmStatic
    fun activeFilter() : FilterSpec<NotificationField> {
        // Server time is read once, when the spec is built, so a kept spec reuses that cutoff:
        // built at server time 1000, it matches rows whose EndTimestamp is 1000 or more.
        return FilterSpec.create(NotificationField.EndTimestamp, FilterOperator.GreaterOrEqual, ServerTime.getServerTimeSeconds())
    }

    private fun toDbProperty(value: Any) : Property {
        // Keys of any other type are rejected with IllegalArgumentException, since only
        // NotificationField values map to properties.
        if (value !is NotificationField) {
            throw (IllegalArgumentException("unsupported field type"))
        }

        return when(value) {
            // None has no property of its own and targets the Data property.
            NotificationField.None -> DbNotificationDao.Properties.Data
            NotificationField.EndTimestamp -> DbNotificationDao.Properties.EndTimestamp
            NotificationField.Id -> DbNotificationDao.Properties.Id
            NotificationField.Hide -> DbNotificationDao.Properties.Hide
            NotificationField.Viewed -> DbNotificationDao.Properties.Viewed
            NotificationField.ServerType -> DbNotificationDao.Properties.ServerType
        }
    }

    @JvmStatic
    fun <T> createFromSpec(specification: FilterSpec<T>) : BuyButtonWrapper {
        return when(specification.type) {
            FilterOperator.Equal -> {
                // A null key fails here with NullPointerException; only And specs may leave the
                // key null.
                val targetProperty = toDbProperty(specification.key!!)

                // The lambda ignores its argument and builds a new condition from the captured
                // property and value on each call.
                BuyButtonWrapper { _ ->
                    targetProperty.eq(specification.value)
                }
            }

            FilterOperator.NotEqual -> {
                val targetProperty = toDbProperty(specification.key!!)

                BuyButtonWrapper { _ ->
                    targetProperty.notEq(specification.value)
                }
            }

            FilterOperator.GreaterOrEqual -> {
                val targetProperty = toDbProperty(specification.key!!)

                BuyButtonWrapper { _ ->
                    targetProperty.ge(specification.value)
                }
            }

            FilterOperator.And -> {
                // The result of each add replaces the variable, so the filter returned is the one
                // left after the last child; with no children, the new empty filter is returned.
                var andNotificationFilter = AndNotificationFilter()

                // Children go through this same method, so And specs nested inside an And are
                // converted recursively.
                specification.childSpecs.forEach { child ->
                    andNotificationFilter = andNotificationFilter.add(createFromSpec(child))
                }

                andNotificationFilter
            }
        }
    }

    @JvmStatic
    fun notServerType(type: PromoType) : FilterSpec<NotificationField> {
        return FilterSpec.create(NotificationField.ServerType, FilterOperator.NotEqual, type)
    }

    @JvmStatic
    fun emptyFilters() = listOf<FilterSpec<NotificationField>>()

    @JvmStatic
    fun excludedServerTypes() : List<FilterSpec<NotificationField>> {
        // Yields one NotEqual spec for each listed promo type, eight in all.
        return arrayListOf(
            notServerType(PromoType.SO_BEST_WEEK),
            notServerType(PromoType.SO_COMMENT_WAS_ADDED),
            notServerType(PromoType.SO_FRIEND_ASK_OR_SEND),
            notServerType(PromoType.SO_FRIEND_SHARE_PUZZLE),
            notServerType(PromoType.SO_LIKE_WAS_ADDED),
            notServerType(PromoType.SO_LOGIN_FB),
            notServerType(PromoType.SO_YOUR_FRIEND_JOINED_APP),
            notServerType(PromoType.SO_YOUR_PUZZLE_BECAME_WORLD_BEST)
        )
    }

    @JvmStatic
    fun defaultFilters() : List<FilterSpec<NotificationField>> {
        // Keeps notifications whose end time is at or after the server time read here and whose
        // Hide flag is false.
        return arrayListOf(activeFilter(), visibleFilter())
    }

    @JvmStatic
    fun idFilter(id: String) : FilterSpec<NotificationField> {
        // The id is compared as the given String.
        return FilterSpec.create(NotificationField.Id, FilterOperator.Equal, id)
    }

    @JvmStatic
    fun unviewedFilter() : FilterSpec<NotificationField> {
        // Matches rows whose Viewed flag is false.
        return FilterSpec.create(NotificationField.Viewed, FilterOperator.Equal, false)
    }

    @JvmStatic
    fun visibleFilter() : FilterSpec<NotificationField> {
        return FilterSpec.create(NotificationField.Hide, FilterOperator.Equal, false)
    }

    @JvmStatic
    fun serverTypeFilter(type: PromoType) : FilterSpec<NotificationField> {
        return FilterSpec.create(NotificationField.ServerType, FilterOperator.Equal, type)
    }
}
