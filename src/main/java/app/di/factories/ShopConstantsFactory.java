/*
 * Supplies ShopConstants to the injection graph. get resolves GamePreferences, the MopubAdApi and
 * the PuzzleAccessChecker and hands them, in that order, to the static provideShopResources. That
 * method calls the module's createShopConstants and rejects a null result.
 */
package app.di.factories;

import app.ads.mopub.MopubAdApi;
import app.user.PuzzleAccessChecker;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import javax.inject.Provider;
import shop.ShopConstants;
import dagger.internal.Preconditions;

/**
 * Supplies ShopConstants from GamePreferences, the ad API and the access checker through the
 * module.
 */
public final class ShopConstantsFactory implements Provider<ShopConstants> {
  /**
   * The module that actually builds the constants; this class only forwards its inputs to it.
   */
  private final ShopListFactory module;

  /**
   * Provider of the GamePreferences passed first to createShopConstants.
   */
  private final Provider<GamePreferences> constantsProvider;

  /**
   * Provider of the MopubAdApi passed second to createShopConstants.
   */
  private final Provider<MopubAdApi> settingsProvider;

  /**
   * Provider of the PuzzleAccessChecker passed third to createShopConstants.
   */
  private final Provider<PuzzleAccessChecker> storageProvider;

  public ShopConstantsFactory(ShopListFactory  module, Provider<GamePreferences> constantsProvider, Provider<MopubAdApi> settingsProvider, Provider<PuzzleAccessChecker> storageProvider) {
    this.module = module;
    this.constantsProvider = constantsProvider;
    this.settingsProvider = settingsProvider;
    this.storageProvider = storageProvider;
  }

  /**
   * Only stores the providers; nothing is resolved until get runs.
   */
  public static ShopConstantsFactory create(ShopListFactory  module, Provider<GamePreferences> constantsProvider, Provider<MopubAdApi> settingsProvider, Provider<PuzzleAccessChecker> storageProvider) {
    return new ShopConstantsFactory(module, constantsProvider, settingsProvider, storageProvider);
  }

  /**
   * A null returned by module.provideShopResourcesData fails the not-null check.
   */
  public static ShopConstants provideShopResources(ShopListFactory  module, GamePreferences constants, MopubAdApi settings, PuzzleAccessChecker storage) {
    return Preconditions.checkNotNullFromProvides(module.createShopConstants(constants, settings, storage));
  }

  /**
   * All three providers are resolved on every call, so no result is cached.
   */
  @Override
  public ShopConstants get() {
    return provideShopResources(module, constantsProvider.get(), settingsProvider.get(), storageProvider.get());
  }
}
