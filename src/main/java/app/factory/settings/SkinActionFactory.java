/*
 * Supplies a SkinAction by taking a SkinDownloader from timelapseProvider and passing it to
 * SkinDownloaderModule.provideSkinDownloadService. Nothing is cached, so every get asks both the
 * provider and the module again. Callers that already hold a downloader can use the static
 * provideSettings directly.
 */
package app.factory.settings;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import skin.SkinAction;
import skin.SkinDownloader;

/**
 * Dependency provider for the skin download action. The field named timelapseProvider supplies the
 * SkinDownloader.
 */
public final class SkinActionFactory implements Provider {
  private final SkinDownloaderModule module;

  private final Provider<SkinDownloader> timelapseProvider;

  public SkinActionFactory(SkinDownloaderModule module,
                                  Provider<SkinDownloader> timelapseProvider) {
    this.module = module;
    this.timelapseProvider = timelapseProvider;
  }

  public static SkinActionFactory create(SkinDownloaderModule module,
                                                Provider<SkinDownloader> timelapseProvider) {
    // Only stores the module and the provider. Neither is used until get runs.
    return new SkinActionFactory(module, timelapseProvider);
  }

  public static SkinAction provideSettings(SkinDownloaderModule instance, SkinDownloader skinDownloader) {
    // The module wraps the given downloader into a SkinAction, and Preconditions.checkNotNullFromProvides
    // checks the result before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideSkinDownloadService(skinDownloader));
  }

  @Override
  public SkinAction get() {
    // The downloader is fetched before the module is called, so a failure while building it stops
    // get before provideSkinDownloadService runs.
    return provideSettings(module, timelapseProvider.get());
  }
}
