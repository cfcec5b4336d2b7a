package app.notification.check

import com.rentania.mpuzzle.android.constansts.GamePreferences

/**
 * Makes the schedule checks from the app's preferences.
 */
class ScheduleCheckStrategyFactoryImpl(
        private val appSettings: GamePreferences
) : ScheduleCheckStrategyFactory
