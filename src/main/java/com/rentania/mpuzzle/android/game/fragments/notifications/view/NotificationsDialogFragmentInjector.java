/*
 * Setters through which dependency injection fills the fragment's public social session and
 * notification manager fields, which onCreate reads after inject(this) to build the presenter.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.view;

import social2.SocialSession;

import com.rentania.utils.notifications.GameNotificationManager;

public final class NotificationsDialogFragmentInjector {

	public static void injectSocialHelper(NotificationsDialogFragment instance, SocialSession socialHelper) {
		instance.socialHelper = socialHelper;
	}


	public static void injectGameNotificationManager(NotificationsDialogFragment instance, GameNotificationManager gameNotificationManager) {
		instance.gameNotificationManager = gameNotificationManager;
	}
}
