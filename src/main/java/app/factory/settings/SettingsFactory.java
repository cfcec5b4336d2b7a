package app.factory.settings;

import com.rentania.mpuzzle.android.constansts.GamePreferences;

import checks.ProvisionChecks;
import di.DependencyProvider;
import skin.SkinDownloader;
import skin.SkinRepository;

/**
 * Dependency provider for the skin downloader. The field named timelapseProvider actually supplies
 * the SkinRepository.
 */
public final class SettingsFactory implements DependencyProvider {
  private final SkinDownloaderModule module;

  private final DependencyProvider<SkinRepository> timelapseProvider;

  private final DependencyProvider<GamePreferences> constantsProvider;

  public SettingsFactory(SkinDownloaderModule module,
                         DependencyProvider<SkinRepository> timelapseProvider,
                         DependencyProvider<GamePreferences> constantsProvider) {
    this.module = module;
    this.timelapseProvider = timelapseProvider;
    this.constantsProvider = constantsProvider;
  }

  public static SettingsFactory create(SkinDownloaderModule module,
                                       DependencyProvider<SkinRepository> timelapseProvider,
                                       DependencyProvider<GamePreferences> constantsProvider) {
    return new SettingsFactory(module, timelapseProvider, constantsProvider);
  }

  public static SkinDownloader provideSettings(SkinDownloaderModule instance, SkinRepository skinRepository, GamePreferences constants) {
    // The downloader is built from the skin repository and game preferences, and
    // ProvisionChecks.ensureProvided checks the module's result before it is returned.
    return ProvisionChecks.ensureProvided(instance.provideSkinDownloader(skinRepository, constants));
  }

  @Override
  public SkinDownloader get() {
    // The repository comes from timelapseProvider, and each call asks the module again for a
    // downloader.
    return provideSettings(module, timelapseProvider.get(), constantsProvider.get());
  }
}
