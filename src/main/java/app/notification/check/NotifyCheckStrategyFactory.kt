package app.notification.check

/**
 * Makes the checks that decide whether the notifier service shows a reminder (see DataModule).
 */
interface NotifyCheckStrategyFactory
