/*
 * Exposes PackDownloadModule.providePackDownloader as a typed Provider of PackManager. get() reads
 * a Context, a PackInstaller and a DownloadEvents, in that order, and passes them to the static
 * provideCacheManager. That method forwards them to the module and throws NullPointerException on
 * a null result.
 */
package app.di.data;

import android.content.Context;

import app.download.PackManager;
import app.download.PackInstaller;
import app.download.DownloadEvents;

/**
 * Supplies the PackManager, built from a context, an installer and download events.
 */
public final class PackManagerFactory implements javax.inject.Provider<PackManager> {
    private final PackDownloadModule module;
    /**
     * Supplies the Context, the first module argument.
     */
    private final javax.inject.Provider<Context> contextProvider;
    /**
     * Supplies the PackInstaller, the second module argument.
     */
    private final javax.inject.Provider<PackInstaller> storeProvider;
    /**
     * Supplies the DownloadEvents, the third module argument.
     */
    private final javax.inject.Provider<DownloadEvents> settingsProvider;

    public PackManagerFactory(PackDownloadModule module, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<PackInstaller> storeProvider, javax.inject.Provider<DownloadEvents> settingsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.settingsProvider = settingsProvider;
    }

    public static PackManagerFactory create(PackDownloadModule module, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<PackInstaller> storeProvider, javax.inject.Provider<DownloadEvents> settingsProvider) {
        return new PackManagerFactory(module, contextProvider, storeProvider, settingsProvider);
    }

    /**
     * Arguments are passed in the order context, store, settings, matching providePackDownloader.
     */
    public static PackManager provideCacheManager(PackDownloadModule module, Context context, PackInstaller store, DownloadEvents settings) {
        // None of the three inputs is checked here, so a null from a provider reaches the module
        // unchanged.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePackDownloader(context, store, settings));
    }

    @Override
    public PackManager get() {
        // Each provider is queried on every call, so how long each object lives is set by the
        // provider.
        return provideCacheManager(module, contextProvider.get(), storeProvider.get(), settingsProvider.get());
    }
}
