/*
 * Declares a single method that supplies dependencies to a given LocalNotificationNotifierService.
 */
package app.di

import com.rentania.mpuzzle.android.user.notification.notifier.LocalNotificationNotifierService

interface LocalNotificationServiceInjector {
    fun inject(notifierService: LocalNotificationNotifierService)
}
