package app.notification.check

/**
 * The notifier service's show checks; it needs no dependencies.
 */
class NotifyCheckStrategyFactoryImpl : NotifyCheckStrategyFactory
