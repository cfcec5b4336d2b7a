package app.notification

/**
 * Sets the reminder notifications again, by its check strategy and its rule strategy (see
 * AppModule).
 */
interface RescheduleInteractor
