/*
 * Names the notification fields filters can target; toDbProperty maps each to a DAO property.
 */
package notification.filter

enum class NotificationField {
    None,
    EndTimestamp,
    Id,
    Hide,
    Viewed,
    ServerType
}
