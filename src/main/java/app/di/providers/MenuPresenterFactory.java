package app.di.providers;

import app.achievements.AchieveManager;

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
public final class MenuPresenterFactory implements kn.a_2<TopBarMenuPresenter> {
  private final TopBarMenuModule module;
  private final kn.a_2<TopBarMenuRouter> menuProvider;
  private final kn.a_2<FeatureFlags> infoProvider;
  private final kn.a_2<GamePreferences> constantsProvider;
  private final kn.a_2<SoundController> soundProvider;
  private final kn.a_2<AchieveManager> missionsProvider;
  private final kn.a_2<OffersSettings> offersProvider;
  private final kn.a_2<PackageDeleter> packageSelectorProvider;

  /**
   * Each provider is kept and queried lazily, so nothing is resolved until get() runs.
   */
  public MenuPresenterFactory(TopBarMenuModule module, kn.a_2<TopBarMenuRouter> menuProvider, kn.a_2<FeatureFlags> infoProvider, kn.a_2<GamePreferences> constantsProvider, kn.a_2<SoundController> soundProvider, kn.a_2<AchieveManager> missionsProvider, kn.a_2<OffersSettings> offersProvider, kn.a_2<PackageDeleter> packageSelectorProvider) {
    this.module = module;
    this.menuProvider = menuProvider;
    this.infoProvider = infoProvider;
    this.constantsProvider = constantsProvider;
    this.soundProvider = soundProvider;
    this.missionsProvider = missionsProvider;
    this.offersProvider = offersProvider;
    this.packageSelectorProvider = packageSelectorProvider;
  }

  public static MenuPresenterFactory create(TopBarMenuModule module, kn.a_2<TopBarMenuRouter> menuProvider, kn.a_2<FeatureFlags> infoProvider, kn.a_2<GamePreferences> constantsProvider, kn.a_2<SoundController> soundProvider, kn.a_2<AchieveManager> missionsProvider, kn.a_2<OffersSettings> offersProvider, kn.a_2<PackageDeleter> packageSelectorProvider) {
    return new MenuPresenterFactory(module, menuProvider, infoProvider, constantsProvider, soundProvider, missionsProvider, offersProvider, packageSelectorProvider);
  }

  /**
   * Static so callers that already hold resolved dependencies can build the presenter without
   * wrapping them in providers.
   */
  public static TopBarMenuPresenter provide(TopBarMenuModule module, TopBarMenuRouter router, FeatureFlags infoPanel, GamePreferences preferences, SoundController sound, AchieveManager missionsManager, OffersSettings offersSettings, PackageDeleter packageDeleter) {
    // The module's result is passed through xm.b_2.e before it is returned.
    return xm.b_2.e(module.createTopBarMenuPresenter(router, infoPanel, preferences, sound, missionsManager, offersSettings, packageDeleter));
  }

  @Override
  public TopBarMenuPresenter get() {
    // Asks every provider for a fresh value on each call, in the same order as the parameters of
    // provide.
    return provide(module, menuProvider.get(), infoProvider.get(), constantsProvider.get(), soundProvider.get(), missionsProvider.get(), offersProvider.get(), packageSelectorProvider.get());
  }
}
