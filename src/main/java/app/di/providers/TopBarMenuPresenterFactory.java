/*
 * Wires seven providers into TopBarMenuModule.createTopBarMenuPresenter to build the top bar menu
 * presenter. The constructor and create only store the module and the providers. All resolution
 * happens in get, which pulls one value from each provider and passes them to the static provide.
 * provide forwards them positionally and runs the result through
 * Preconditions.checkNotNullFromProvides, so a null from the module becomes an exception rather
 * than a null presenter.
 */
package app.di.providers;

import achievements.AchieveManager;

import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageDeleter;
import com.rentania.mpuzzle.android.game.fragments.topbar.menu.TopBarMenuPresenter;
import com.rentania.mpuzzle.android.game.fragments.topbar.menu.TopBarMenuRouter;
import com.rentania.mpuzzle.android.sound.SoundController;
import com.rentania.utils.FeatureFlags;

/**
 * Builds a TopBarMenuPresenter each time get() is called; the module decides what the presenter is
 * made of, and this class only wires the providers into it.
 */
public final class TopBarMenuPresenterFactory implements javax.inject.Provider<TopBarMenuPresenter> {
  private final TopBarMenuModule module;
  private final javax.inject.Provider<TopBarMenuRouter> menuProvider;
  /**
   * Supplies FeatureFlags, which fill the infoPanel parameter of provide.
   */
  private final javax.inject.Provider<FeatureFlags> infoProvider;
  /**
   * Supplies GamePreferences, passed as the preferences argument.
   */
  private final javax.inject.Provider<GamePreferences> constantsProvider;
  private final javax.inject.Provider<SoundController> soundProvider;
  /**
   * Supplies the AchieveManager, passed as missionsManager.
   */
  private final javax.inject.Provider<AchieveManager> missionsProvider;
  private final javax.inject.Provider<OffersSettings> offersProvider;
  /**
   * Supplies the PackageDeleter, the last argument of provide.
   */
  private final javax.inject.Provider<PackageDeleter> packageSelectorProvider;

  /**
   * Each provider is kept and queried lazily, so nothing is resolved until get() runs.
   */
  public TopBarMenuPresenterFactory(TopBarMenuModule module, javax.inject.Provider<TopBarMenuRouter> menuProvider, javax.inject.Provider<FeatureFlags> infoProvider, javax.inject.Provider<GamePreferences> constantsProvider, javax.inject.Provider<SoundController> soundProvider, javax.inject.Provider<AchieveManager> missionsProvider, javax.inject.Provider<OffersSettings> offersProvider, javax.inject.Provider<PackageDeleter> packageSelectorProvider) {
    this.module = module;
    this.menuProvider = menuProvider;
    this.infoProvider = infoProvider;
    this.constantsProvider = constantsProvider;
    this.soundProvider = soundProvider;
    this.missionsProvider = missionsProvider;
    this.offersProvider = offersProvider;
    this.packageSelectorProvider = packageSelectorProvider;
  }

  /**
   * Equivalent to the constructor and adds no checks. Null providers are accepted here and only
   * fail when get calls them.
   */
  public static TopBarMenuPresenterFactory create(TopBarMenuModule module, javax.inject.Provider<TopBarMenuRouter> menuProvider, javax.inject.Provider<FeatureFlags> infoProvider, javax.inject.Provider<GamePreferences> constantsProvider, javax.inject.Provider<SoundController> soundProvider, javax.inject.Provider<AchieveManager> missionsProvider, javax.inject.Provider<OffersSettings> offersProvider, javax.inject.Provider<PackageDeleter> packageSelectorProvider) {
    return new TopBarMenuPresenterFactory(module, menuProvider, infoProvider, constantsProvider, soundProvider, missionsProvider, offersProvider, packageSelectorProvider);
  }

  /**
   * Static so callers that already hold resolved dependencies can build the presenter without
   * wrapping them in providers.
   */
  public static TopBarMenuPresenter provide(TopBarMenuModule module, TopBarMenuRouter router, FeatureFlags infoPanel, GamePreferences preferences, SoundController sound, AchieveManager missionsManager, OffersSettings offersSettings, PackageDeleter packageDeleter) {
    // The module's result is passed through Preconditions.checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createTopBarMenuPresenter(router, infoPanel, preferences, sound, missionsManager, offersSettings, packageDeleter));
  }

  /**
   * Java evaluates the arguments left to right. If any provider throws, the later ones are never
   * asked and no presenter is built.
   */
  @Override
  public TopBarMenuPresenter get() {
    // Asks every provider for a fresh value on each call, in the same order as the parameters of
    // provide.
    return provide(module, menuProvider.get(), infoProvider.get(), constantsProvider.get(), soundProvider.get(), missionsProvider.get(), offersProvider.get(), packageSelectorProvider.get());
  }
}
