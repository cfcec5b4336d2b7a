package alarm

/**
 * The rule strategy of the reminders' scheduling: which reminders come from the game's state (see
 * OffersNotificationSource).
 */
interface NotificationSource
