package app.notification.builder

/**
 * Makes the builders of the reminder notifications the notifier service shows (see DataModule).
 */
interface LocalNotificationBuilderFactory
