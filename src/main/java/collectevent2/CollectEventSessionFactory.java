package collectevent2;

import com.rentania.mpuzzle.android.collectevent.core.CollectEventSession;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventStorage;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies CollectEventSession from module.provideStateManager() on every get(), with no caching
 * here.
 */
public final class CollectEventSessionFactory implements Provider<CollectEventSession> {
    private final CollectEventModule module;
    private final Provider<CollectEventStorage> provider;

    public CollectEventSessionFactory(CollectEventModule module,
                      Provider<CollectEventStorage> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static CollectEventSessionFactory create(CollectEventModule module,
                                    Provider<CollectEventStorage> provider) {
        return new CollectEventSessionFactory(module, provider);
    }

    public static CollectEventSession provideLog(CollectEventModule module, CollectEventStorage provider) {
        // The module's result goes through Preconditions.checkNotNull before it is returned.
        return Preconditions.checkNotNull(module.provideStateManager(provider));
    }

    @Override
    public CollectEventSession get() {
        // The storage provider is resolved again on each call and passed straight to the module.
        return provideLog(module, provider.get());
    }
}
