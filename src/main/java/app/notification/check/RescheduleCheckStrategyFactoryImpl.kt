package app.notification.check

import com.rentania.mpuzzle.android.constansts.GamePreferences

/**
 * Makes the reschedule checks from the app's preferences.
 */
class RescheduleCheckStrategyFactoryImpl(
        private val appSettings: GamePreferences
) : RescheduleCheckStrategyFactory
