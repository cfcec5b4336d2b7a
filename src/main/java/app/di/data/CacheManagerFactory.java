package app.di.data;

import android.content.Context;

import app.download.PackManager;
import app.download.PackInstaller;
import app.download.DownloadEvents;

/**
 * Supplies the PackManager, built from a context, an installer and download events.
 */
public final class CacheManagerFactory implements kn.a_2<PackManager> {
    private final PackDownloadModule module;
    private final kn.a_2<Context> contextProvider;
    private final kn.a_2<PackInstaller> storeProvider;
    private final kn.a_2<DownloadEvents> settingsProvider;

    public CacheManagerFactory(PackDownloadModule module, kn.a_2<Context> contextProvider, kn.a_2<PackInstaller> storeProvider, kn.a_2<DownloadEvents> settingsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.settingsProvider = settingsProvider;
    }

    public static CacheManagerFactory create(PackDownloadModule module, kn.a_2<Context> contextProvider, kn.a_2<PackInstaller> storeProvider, kn.a_2<DownloadEvents> settingsProvider) {
        return new CacheManagerFactory(module, contextProvider, storeProvider, settingsProvider);
    }

    /**
     * Arguments are passed in the order context, store, settings, matching providePackDownloader.
     */
    public static PackManager provideCacheManager(PackDownloadModule module, Context context, PackInstaller store, DownloadEvents settings) {
        return xm.b_2.e(module.providePackDownloader(context, store, settings));
    }

    @Override
    public PackManager get() {
        // Each provider is queried on every call, so how long each object lives is set by the
        // provider.
        return provideCacheManager(module, contextProvider.get(), storeProvider.get(), settingsProvider.get());
    }
}
