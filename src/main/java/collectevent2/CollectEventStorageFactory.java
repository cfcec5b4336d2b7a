package collectevent2;

import com.rentania.mpuzzle.android.collectevent.core.CollectEventStorage;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies CollectEventStorage from module.provideCollectEventSettings() on every get(), with no
 * caching here.
 */
public final class CollectEventStorageFactory implements Provider<CollectEventStorage> {
    private final CollectEventModule module;

    public CollectEventStorageFactory(CollectEventModule module) {
        this.module = module;
    }

    public static CollectEventStorageFactory create(CollectEventModule module) {
        return new CollectEventStorageFactory(module);
    }

    public static CollectEventStorage provideEventTracker(CollectEventModule module) {
        // The module's result goes through Preconditions.checkNotNull before it is returned.
        return Preconditions.checkNotNull(module.provideCollectEventSettings());
    }

    @Override
    public CollectEventStorage get() {
        return provideEventTracker(module);
    }
}
