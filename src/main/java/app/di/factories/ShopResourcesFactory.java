package app.di.factories;

import app.ads.mopub.MopubAdApi;
import app.user.PuzzleAccessChecker;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import inject.DependencyProvider;
import shop.ShopConstants;
import checks.Preconditions;

/**
 * Supplies ShopConstants from GamePreferences, the ad API and the access checker through the
 * module.
 */
public final class ShopResourcesFactory implements DependencyProvider<ShopConstants> {
  private final ShopListModule module;

  private final DependencyProvider<GamePreferences> constantsProvider;

  private final DependencyProvider<MopubAdApi> settingsProvider;

  private final DependencyProvider<PuzzleAccessChecker> storageProvider;

  public ShopResourcesFactory(ShopListModule  module, DependencyProvider<GamePreferences> constantsProvider, DependencyProvider<MopubAdApi> settingsProvider, DependencyProvider<PuzzleAccessChecker> storageProvider) {
    this.module = module;
    this.constantsProvider = constantsProvider;
    this.settingsProvider = settingsProvider;
    this.storageProvider = storageProvider;
  }

  public static ShopResourcesFactory create(ShopListModule  module, DependencyProvider<GamePreferences> constantsProvider, DependencyProvider<MopubAdApi> settingsProvider, DependencyProvider<PuzzleAccessChecker> storageProvider) {
    return new ShopResourcesFactory(module, constantsProvider, settingsProvider, storageProvider);
  }

  /**
   * A null returned by module.provideShopResourcesData fails the not-null check.
   */
  public static ShopConstants provideShopResources(ShopListModule  module, GamePreferences constants, MopubAdApi settings, PuzzleAccessChecker storage) {
    return Preconditions.checkNotNullFromProvides(module.provideShopResourcesData(constants, settings, storage));
  }

  /**
   * All three providers are resolved on every call, so no result is cached.
   */
  @Override
  public ShopConstants get() {
    return provideShopResources(module, constantsProvider.get(), settingsProvider.get(), storageProvider.get());
  }
}
