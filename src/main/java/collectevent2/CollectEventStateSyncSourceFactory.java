package collectevent2;

import javax.inject.Provider;
import collectevent.CollectEventStateSyncSource;
import dagger.internal.Preconditions;

/**
 * Supplies CollectEventStateSyncSource from module.provideRemoteCollectEventStore() on every
 * get(), with no caching here.
 */
public final class CollectEventStateSyncSourceFactory implements Provider<CollectEventStateSyncSource> {
    private final CollectEventModule module;

    public CollectEventStateSyncSourceFactory(CollectEventModule module) {
        this.module = module;
    }

    public static CollectEventStateSyncSourceFactory create(CollectEventModule module) {
        return new CollectEventStateSyncSourceFactory(module);
    }

    public static CollectEventStateSyncSource provideConfig(CollectEventModule module) {
        // The module's result goes through Preconditions.checkNotNull before it is returned.
        return Preconditions.checkNotNull(module.provideRemoteCollectEventStore());
    }

    @Override
    public CollectEventStateSyncSource get() {
        return provideConfig(module);
    }
}
