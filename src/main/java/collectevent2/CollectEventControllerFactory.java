package collectevent2;

import data.DataController;
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsRepository;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventSession;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventStorage;
import com.rentania.mpuzzle.android.collectevent.core.EventSkinCache;
import com.rentania.mpuzzle.android.collectevent.core.EventSkinSource;
import com.rentania.mpuzzle.database.PackagesRepository;
import javax.inject.Provider;
import collectevent.CollectEventStateSyncSource;
import dagger.internal.Preconditions;
import analytics.AnalyticsManager;

/**
 * Supplies a CollectEventController built by the module from ten dependencies. Every get() asks
 * the module again, so this class caches nothing.
 */
public final class CollectEventControllerFactory implements Provider<CollectEventController> {
    /**
     * The module is held for the lifetime of the factory and is consulted on every get().
     */
    private final CollectEventModule module;
    private final Provider<PackagesRepository> databaseProvider;
    private final Provider<CollectEventStorage> eventProvider;
    private final Provider<GameConfigsRepository> configProvider;
    private final Provider<CollectEventStateSyncSource> analyticsProvider;
    private final Provider<EventSkinSource> eventFactoryProvider;
    private final Provider<EventSkinCache> trackerProvider;
    private final Provider<DataController> adProvider;
    private final Provider<AnalyticsManager> serviceProvider;
    private final Provider<CollectEventSession> logProvider;

    /**
     * Arguments are stored as given. A null provider only fails later, when get() dereferences it.
     */
    public CollectEventControllerFactory(CollectEventModule module,
                               Provider<PackagesRepository> databaseProvider,
                               Provider<CollectEventStorage> eventProvider,
                               Provider<GameConfigsRepository> configProvider,
                               Provider<CollectEventStateSyncSource> analyticsProvider,
                               Provider<EventSkinSource> eventFactoryProvider,
                               Provider<EventSkinCache> trackerProvider,
                               Provider<DataController> adProvider,
                               Provider<AnalyticsManager> serviceProvider,
                               Provider<CollectEventSession> logProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
        this.eventProvider = eventProvider;
        this.configProvider = configProvider;
        this.analyticsProvider = analyticsProvider;
        this.eventFactoryProvider = eventFactoryProvider;
        this.trackerProvider = trackerProvider;
        this.adProvider = adProvider;
        this.serviceProvider = serviceProvider;
        this.logProvider = logProvider;
    }

    public static CollectEventControllerFactory create(CollectEventModule module,
                                             Provider<PackagesRepository> databaseProvider,
                                             Provider<CollectEventStorage> eventProvider,
                                             Provider<GameConfigsRepository> configProvider,
                                             Provider<CollectEventStateSyncSource> analyticsProvider,
                                             Provider<EventSkinSource> eventFactoryProvider,
                                             Provider<EventSkinCache> trackerProvider,
                                             Provider<DataController> adProvider,
                                             Provider<AnalyticsManager> serviceProvider,
                                             Provider<CollectEventSession> logProvider) {
        // Equivalent to calling the constructor with the same arguments in the same order.
        return new CollectEventControllerFactory(module,
                databaseProvider,
                eventProvider,
                configProvider,
                analyticsProvider,
                eventFactoryProvider,
                trackerProvider,
                adProvider,
                serviceProvider,
                logProvider);
    }

    /**
     * Each argument is passed to module.createCollectEvent in the same position. The result goes
     * through Preconditions.checkNotNull before it is returned.
     */
    public static CollectEventController provideCollectEvent(CollectEventModule module,
                                                             PackagesRepository databaseProvider,
                                                             CollectEventStorage eventProvider,
                                                             GameConfigsRepository configProvider,
                                                             CollectEventStateSyncSource analyticsProvider,
                                                             EventSkinSource eventFactoryProvider,
                                                             EventSkinCache trackerProvider,
                                                             DataController adProvider,
                                                             AnalyticsManager serviceProvider,
                                                             CollectEventSession logProvider) {
        return Preconditions.checkNotNull(module.createCollectEvent(databaseProvider,
                eventProvider,
                configProvider,
                analyticsProvider,
                eventFactoryProvider,
                trackerProvider,
                adProvider,
                serviceProvider,
                logProvider));
    }

    @Override
    public CollectEventController get() {
        // Every provider's get() runs on each call, in declaration order. Dependencies are
        // therefore obtained again each time, unless a provider keeps its own instance.
        return provideCollectEvent(module,
                databaseProvider.get(),
                eventProvider.get(),
                configProvider.get(),
                analyticsProvider.get(),
                eventFactoryProvider.get(),
                trackerProvider.get(),
                adProvider.get(),
                serviceProvider.get(),
                logProvider.get());
    }
}
