/*
 * Callbacks through which the presenter drives the notifications dialog: replacing the whole list,
 * removing or refreshing one item, adding new items, and closing.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.view;

import com.rentania.mpuzzle.android.entities.PromoItem;

import java.util.List;

public interface NotificationsView {

	void showNotifications(List<PromoItem> notifications);

	void onNotificationRemoved(PromoItem notification);

	void onNotificationViewed(PromoItem notification);

	/**
	 * Adds items to the current list instead of replacing it.
	 */
	void onNotificationsAdded(List<PromoItem> notifications);

	void close();

}
