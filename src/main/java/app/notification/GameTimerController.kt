/*
 * This is a single-method contract; NotificationSettingsImpl implements it by storing the flag
 * together with the time of the call.
 */
package app.notification

/**
 * The reminder notifications' settings (see AppModule.provideNotificationSettings): the game tells
 * it when the player has solved a puzzle, so the reminders know the player is playing.
 */
interface GameTimerController {
    fun setPuzzleSolved(solved: Boolean)
}
