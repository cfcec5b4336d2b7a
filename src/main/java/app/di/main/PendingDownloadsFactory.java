/*
 * Exposes the module's provideFailedDownloadsProvider as a Provider of PendingDownloads. get()
 * goes through the static provideProfile, which throws a NullPointerException when the module
 * returns null.
 */
package app.di.main;

import app.download.PendingDownloads;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies PendingDownloads from PackageSelectorServiceModule; it has no dependencies of its own.
 */
public final class PendingDownloadsFactory implements Provider<PendingDownloads> {
    /**
     * Sole dependency; it is held for the factory's lifetime and asked again on each get().
     */
    private final PackageSelectorServiceModule module;

    public PendingDownloadsFactory(PackageSelectorServiceModule module) {
        this.module = module;
    }

    /**
     * Equivalent to the constructor.
     */
    public static PendingDownloadsFactory create(PackageSelectorServiceModule module) {
        return new PendingDownloadsFactory(module);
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
