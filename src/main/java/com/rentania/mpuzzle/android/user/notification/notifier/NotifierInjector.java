/*
 * Assigns collaborators straight into fields of a LocalNotificationNotifierService: one method
 * sets its notifier view, the other its notification tracker.
 */
package com.rentania.mpuzzle.android.user.notification.notifier;

import app.notification.NotificationTracker;

public final class NotifierInjector
{
	public static void injectStatsManager(LocalNotificationNotifierService object, NotifierView presenter)
	{
		object.notifierView = presenter;
	}

	public static void injectSettings(LocalNotificationNotifierService object, NotificationTracker tracker)
	{
		object.notificationTracker = tracker;
	}
}
