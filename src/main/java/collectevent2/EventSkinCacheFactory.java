package collectevent2;

import com.rentania.mpuzzle.android.collectevent.core.EventSkinCache;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies EventSkinCache from module.provideSkinRepository() on every get(), with no caching
 * here.
 */
public final class EventSkinCacheFactory implements Provider<EventSkinCache> {
    private final CollectEventModule module;
    private final Provider<GamePreferences> constantsProvider;

    public EventSkinCacheFactory(CollectEventModule module,
                          Provider<GamePreferences> constantsProvider) {
        this.module = module;
        this.constantsProvider = constantsProvider;
    }

    public static EventSkinCacheFactory create(CollectEventModule module,
                                        Provider<GamePreferences> constantsProvider) {
        return new EventSkinCacheFactory(module, constantsProvider);
    }

    public static EventSkinCache provideTracker(CollectEventModule module, GamePreferences constantsProvider) {
        // The module's result goes through Preconditions.checkNotNull before it is returned.
        return Preconditions.checkNotNull(module.provideSkinRepository(constantsProvider));
    }

    @Override
    public EventSkinCache get() {
        // The GamePreferences provider is resolved again on each call and passed straight to the
        // module.
        return provideTracker(module, constantsProvider.get());
    }
}
