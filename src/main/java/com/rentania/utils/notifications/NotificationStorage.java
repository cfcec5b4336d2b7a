/*
 * Lists the persistence operations the notification manager relies on: purging expired items,
 * reading pending, recent, old, active and login notifications, checking ids, archiving, deleting,
 * updating, inserting, bulk-replacing, and tracking a last-shown time.
 */
package com.rentania.utils.notifications;

import com.rentania.mpuzzle.android.entities.PromoItem;

import java.util.List;

public interface NotificationStorage {
    void removeExpired();
    boolean hasUnreadNotifications();
    List<PromoItem> getPendingNotifications();
    List<PromoItem> getRecentNotifications();
    List<PromoItem> getOldNotifications();
    List<PromoItem> getActiveNotifications();
    PromoItem getLoginNotification();
    boolean existsNotification(final String notificationId);
    PromoItem archive(final PromoItem promoItem);
    void replaceAll(List<PromoItem> notifications);
    long getLastShownTime();
    void resetLastShown();
    void delete(final PromoItem promoItem);
    void update(PromoItem promoItem);
    void insert(PromoItem promoItem);
    void insertLocal(PromoItem promoItem);
}
