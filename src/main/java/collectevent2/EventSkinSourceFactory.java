package collectevent2;

import com.rentania.mpuzzle.android.collectevent.core.EventSkinSource;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies EventSkinSource from module.provideSkinDownloader() on every get(), with no caching
 * here.
 */
public final class EventSkinSourceFactory implements Provider<EventSkinSource> {
    private final CollectEventModule module;

    public EventSkinSourceFactory(CollectEventModule module) {
        this.module = module;
    }

    public static EventSkinSourceFactory create(CollectEventModule module) {
        return new EventSkinSourceFactory(module);
    }

    public static EventSkinSource provideEventType(CollectEventModule module) {
        // The module's result goes through Preconditions.checkNotNull before it is returned.
        return Preconditions.checkNotNull(module.provideSkinDownloader());
    }

    @Override
    public EventSkinSource get() {
        return provideEventType(module);
    }
}
