/*
 * Creates the Zenva Rio components by hand, each method returning a new instance and the factory
 * holding no state. The wiring runs in order. Build the preferences from a Context, create the
 * logger, and pass both to createZenvaRioTracker. Then hand the preferences, the warnings provider
 * from createWarningFactory, the tracker and the logger to createZenvaRioController. Any state
 * shared between components comes only from passing the same instances into several methods.
 */
package app.di.providers2

import android.content.Context
import zenvario.ZenvaRioLogger
import zenvario.ZenvaRioManager
import zenvario.ZenvaRioManagerImpl
import zenvario.ZenvaRioPrefs
import zenvario.ZenvaRioPrefsImpl
import zenvario.TimberZenvaRioLogger
import app.zenvario.ZenvaRioTextProvider
import app.zenvario.ZenvaRioWarningsProvider
import app.zenvario.DefaultZenvaRioWarningsProvider
import app.zenvario.ResourceZenvaRioTextProvider
import app.playtime.PlayTimeTracker
import app.playtime.PlayTimeTrackerImpl

class ZenvaRioFactory {

    fun createLogger(): ZenvaRioLogger {
        return TimberZenvaRioLogger()
    }

    fun createZenvaRioController(
        zenvaRioPreferences: ZenvaRioPrefs,
        zenvaRioWarningFactory: ZenvaRioWarningsProvider,
        zenvaRioTracker: PlayTimeTracker,
        zenvaRioLogger: ZenvaRioLogger
    ): ZenvaRioManager {
        // Arguments go through unchanged in parameter order, and no argument is checked for null
        // or validity.
        return ZenvaRioManagerImpl(
            zenvaRioPreferences,
            zenvaRioWarningFactory,
            zenvaRioTracker,
            zenvaRioLogger
        )
    }

    fun createZenvaRioPreferences(
        context: Context
    ): ZenvaRioPrefs {
        return ZenvaRioPrefsImpl(context)
    }

    fun createZenvaRioTracker(
        zenvaRioPreferences: ZenvaRioPrefs,
        logger: ZenvaRioLogger
    ): PlayTimeTracker {
        return PlayTimeTrackerImpl(zenvaRioPreferences, logger)
    }

    fun createWarningFactory(): ZenvaRioWarningsProvider {
        return DefaultZenvaRioWarningsProvider()
    }

    /**
     * Returns an ZenvaRioTextProvider, not an ZenvaRioWarningsProvider, so it cannot be
     * passed to createZenvaRioController.
     */
    fun createAlternateWarningFactory(): ZenvaRioTextProvider {
        return ResourceZenvaRioTextProvider()
    }
}
