/*
 * Provider methods that build each part of the collect event, plus createCollectEvent, which joins
 * them into one CollectEventController. provideStateManager takes the CollectEventStorage that
 * provideCollectEventSettings returns. createCollectEvent receives that same storage and the
 * session as separate arguments. No method keeps what it builds, so each call yields a new
 * instance.
 */
package collectevent2

import android.content.Context
import analytics.AnalyticsManager
import data.DataController
import collectevent.CollectEventStateSyncRepository
import collectevent.CollectEventStateSyncSource
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsRepository
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController
import com.rentania.mpuzzle.android.collectevent.core.CollectEventControllerImpl
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.collectevent.core.CollectEventSession
import com.rentania.mpuzzle.android.collectevent.core.CollectEventStorage
import com.rentania.mpuzzle.android.collectevent.core.EventSkinCache
import com.rentania.mpuzzle.android.collectevent.core.EventSkinDownloader
import com.rentania.mpuzzle.android.collectevent.core.EventSkinSource
import com.rentania.mpuzzle.android.collectevent.core.GsonEventSkinCache
import com.rentania.mpuzzle.android.collectevent.core.PrefsCollectEventStorage
import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.rentania.mpuzzle.database.PackagesRepository
import com.rentania.utils.ResourceUtils

class CollectEventModule {

    fun provideCollectEventSettings(): CollectEventStorage {
        // The context is read from the ResourceUtils singleton rather than passed in, so this
        // depends on that singleton already holding one.
        val context: Context = ResourceUtils.getInstance().context
        return PrefsCollectEventStorage(context)
    }

    fun provideRemoteCollectEventStore(): CollectEventStateSyncSource {
        // A new sync repository is created on each call.
        return CollectEventStateSyncRepository();
    }

    fun provideStateManager(
        settings: CollectEventStorage
    ): CollectEventSession {
        // The session wraps whichever storage the caller passes in.
        return CollectEventManager(settings);
    }

    fun provideSkinDownloader(): EventSkinSource {
        // A new downloader is created on each call.
        return EventSkinDownloader()
    }

    fun provideSkinRepository(
        settings: GamePreferences
    ): EventSkinCache {
        // The skin cache is built over GamePreferences, a different settings type from the
        // CollectEventStorage the other providers use.
        return GsonEventSkinCache(settings)
    }

    /**
     * Arguments are passed through in the same order the CollectEventControllerImpl constructor takes
     * them, and several share types, so reordering one here or there mixes up the wiring.
     */
    fun createCollectEvent(
        dbPackagesRepository: PackagesRepository,
        settings: CollectEventStorage,
        gameConfigsManager: GameConfigsRepository,
        remoteCollectEventStore: CollectEventStateSyncSource,
        skinDownloader: EventSkinSource,
        skinRepository: EventSkinCache,
        dataController: DataController,
        analyticsManager: AnalyticsManager,
        stateManager: CollectEventSession
    ): CollectEventController {

        // Returned as the CollectEventController interface, so callers never depend on the
        // CollectEventControllerImpl type.
        return CollectEventControllerImpl(
            dbPackagesRepository,
            settings,
            gameConfigsManager,
            remoteCollectEventStore,
            skinDownloader,
            skinRepository,
            dataController,
            analyticsManager,
            stateManager
        );
    }
}
