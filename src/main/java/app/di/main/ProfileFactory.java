package app.di.main;

import app.download.PendingDownloads;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies PendingDownloads from PackageSelectorServiceModule; it has no dependencies of its own.
 */
public final class ProfileFactory implements Provider<PendingDownloads> {
    private final PackageSelectorServiceModule module;

    public ProfileFactory(PackageSelectorServiceModule module) {
        this.module = module;
    }

    public static ProfileFactory create(PackageSelectorServiceModule module) {
        return new ProfileFactory(module);
    }

    public static PendingDownloads provideProfile(PackageSelectorServiceModule module) {
        // Each call asks the module again; whether the same instance comes back depends on the
        // module.
        return Preconditions.checkNotNullFromProvides(module.provideFailedDownloadsProvider());
    }

    @Override
    public PendingDownloads get() {
        return provideProfile(module);
    }
}
