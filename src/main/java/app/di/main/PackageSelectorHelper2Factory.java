/*
 * Exposes PackageSelectorServiceModule.provideTileFactory as a Provider of PackageSelectorHelper2.
 * It captures the module and three providers. Each get() resolves the image download queue, the
 * LevelManager and the CampaignManager and hands them to the static provideImageSource, which
 * returns the module's result only if it is non-null. No result is cached, so every get() goes
 * back to the module.
 */
package app.di.main;

import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageSelectorHelper2;
import com.rentania.mpuzzle.android.market.downloader.images.DownloadImagesQueue;
import app.level.LevelManager;
import campaign.CampaignManager;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Builds PackageSelectorHelper2 through provideTileFactory. The field names do not
 * match the types they provide: settingsProvider yields a LevelManager and prefsProvider yields a
 * CampaignManager.
 */
public final class PackageSelectorHelper2Factory implements Provider<PackageSelectorHelper2> {
    /**
     * Unlike the carousel factories, this one depends on PackageSelectorServiceModule.
     */
    private final PackageSelectorServiceModule module;
    /**
     * Supplies the queue passed first to provideTileFactory.
     */
    private final Provider<DownloadImagesQueue> imageDownloaderProvider;
    private final Provider<LevelManager> settingsProvider;
    private final Provider<CampaignManager> prefsProvider;

    public PackageSelectorHelper2Factory(PackageSelectorServiceModule module,
                              Provider<DownloadImagesQueue> imageDownloaderProvider,
                              Provider<LevelManager> settingsProvider,
                              Provider<CampaignManager> prefsProvider) {
        this.module = module;
        this.imageDownloaderProvider = imageDownloaderProvider;
        this.settingsProvider = settingsProvider;
        this.prefsProvider = prefsProvider;
    }

    /**
     * Equivalent to the constructor; no provider is resolved until get().
     */
    public static PackageSelectorHelper2Factory create(PackageSelectorServiceModule module,
                                            Provider<DownloadImagesQueue> imageDownloaderProvider,
                                            Provider<LevelManager> settingsProvider,
                                            Provider<CampaignManager> prefsProvider) {
        return new PackageSelectorHelper2Factory(module, imageDownloaderProvider, settingsProvider, prefsProvider);
    }

    /**
     * The argument order is queue, level manager, campaign manager, as the module method expects.
     * The result passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static PackageSelectorHelper2 provideImageSource(PackageSelectorServiceModule module,
                                                            DownloadImagesQueue downloadImagesQueue,
                                                            LevelManager levelManager,
                                                            CampaignManager campaignManager) {
        // checkNotNullFromProvides throws a NullPointerException if provideTileFactory returns
        // null, so callers never see a null helper.
        return Preconditions.checkNotNullFromProvides(module.provideTileFactory(
                downloadImagesQueue, levelManager, campaignManager));
    }

    @Override
    public PackageSelectorHelper2 get() {
        // The three providers are resolved on every call, in the parameter order of
        // provideImageSource.
        return provideImageSource(module, imageDownloaderProvider.get(),
                settingsProvider.get(), prefsProvider.get());
    }
}
