/*
 * Exposes MainActivityModule.provideShowTracker as a Provider of ShowTracker, fed by a
 * GamePreferences provider. Construction only stores the module and the provider. Each get()
 * resolves preferences and delegates to the static provide, which a caller already holding
 * GamePreferences can use directly.
 */
package app.di3;

import app.daily.ShowTracker;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a ShowTracker from module.provideShowTracker, given GamePreferences.
 */
public final class ShowTrackerFactory implements Provider<ShowTracker> {
  private final MainActivityModule module;

  /**
   * Source of the GamePreferences argument; it is not read until get() runs.
   */
  private final Provider<GamePreferences> constantsProvider;

  public ShowTrackerFactory(MainActivityModule module,
      Provider<GamePreferences> constantsProvider) {
    this.module = module;
    this.constantsProvider = constantsProvider;
  }

  /**
   * Static equivalent of the constructor, with no other work.
   */
  public static ShowTrackerFactory create(MainActivityModule module,
      Provider<GamePreferences> constantsProvider) {
    return new ShowTrackerFactory(module, constantsProvider);
  }

  /**
   * The module result is passed through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static ShowTracker provide(MainActivityModule module,
      GamePreferences gamePreferences) {
    return Preconditions.checkNotNullFromProvides(module.provideShowTracker(gamePreferences));
  }

  @Override
  public ShowTracker get() {
    // Each get() queries the preferences provider and calls the module again.
    return provide(module, constantsProvider.get());
  }
}
