package app.di3;

import app.daily.ShowTracker;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import provision.DependencyProvider;
import checks.ProvisionChecks;

/**
 * Supplies a ShowTracker from module.provideConfigProvider, given GamePreferences.
 */
public final class PreferencesFactory implements DependencyProvider<ShowTracker> {
  private final MainActivityModule module;

  private final DependencyProvider<GamePreferences> constantsProvider;

  public PreferencesFactory(MainActivityModule module,
      DependencyProvider<GamePreferences> constantsProvider) {
    this.module = module;
    this.constantsProvider = constantsProvider;
  }

  public static PreferencesFactory create(MainActivityModule module,
      DependencyProvider<GamePreferences> constantsProvider) {
    return new PreferencesFactory(module, constantsProvider);
  }

  /**
   * The module result is passed through ProvisionChecks.requireProvided before it is returned.
   */
  public static ShowTracker provide(MainActivityModule module,
      GamePreferences gamePreferences) {
    return ProvisionChecks.requireProvided(module.provideConfigProvider(gamePreferences));
  }

  @Override
  public ShowTracker get() {
    // Each get() queries the preferences provider and calls the module again.
    return provide(module, constantsProvider.get());
  }
}
