/*
 * Supplies a SkinDownloader built by SkinDownloaderModule.provideSkinDownloader from a
 * SkinRepository and GamePreferences. get pulls both from their providers, repository first, and
 * routes them through the static provideSettings. Callers that hold the instances can also call
 * provideSettings directly. This class stores no result between calls.
 */
package app.factory.settings;

import com.rentania.mpuzzle.android.constansts.GamePreferences;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import skin.SkinDownloader;
import skin.SkinRepository;

/**
 * Dependency provider for the skin downloader. The field named timelapseProvider actually supplies
 * the SkinRepository.
 */
public final class SkinDownloaderFactory implements Provider {
  private final SkinDownloaderModule module;

  private final Provider<SkinRepository> timelapseProvider;

  /**
   * Supplies the GamePreferences that go to the module as the second argument, after the
   * repository.
   */
  private final Provider<GamePreferences> constantsProvider;

  public SkinDownloaderFactory(SkinDownloaderModule module,
                         Provider<SkinRepository> timelapseProvider,
                         Provider<GamePreferences> constantsProvider) {
    this.module = module;
    this.timelapseProvider = timelapseProvider;
    this.constantsProvider = constantsProvider;
  }

  public static SkinDownloaderFactory create(SkinDownloaderModule module,
                                       Provider<SkinRepository> timelapseProvider,
                                       Provider<GamePreferences> constantsProvider) {
    // Returns a new factory each time. The providers are stored but not invoked, so no repository
    // or preferences are built until get runs.
    return new SkinDownloaderFactory(module, timelapseProvider, constantsProvider);
  }

  public static SkinDownloader provideSettings(SkinDownloaderModule instance, SkinRepository skinRepository, GamePreferences constants) {
    // The downloader is built from the skin repository and game preferences, and
    // Preconditions.checkNotNullFromProvides checks the module's result before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideSkinDownloader(skinRepository, constants));
  }

  @Override
  public SkinDownloader get() {
    // The repository comes from timelapseProvider, and each call asks the module again for a
    // downloader.
    return provideSettings(module, timelapseProvider.get(), constantsProvider.get());
  }
}
