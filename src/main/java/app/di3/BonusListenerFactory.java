/*
 * Adapts MainActivityModule.provideBonusListener to a javax.inject.Provider of BonusListener:
 * get() fetches an AppNavigator from the stored source and passes it, with the module, to the
 * static provide method, which callers already holding a navigator can also use directly.
 */
package app.di3;

import app.brarotix.BonusListener;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a BonusListener from module.provideBonusListener, given an AppNavigator.
 */
public final class BonusListenerFactory implements Provider<BonusListener> {
  private final MainActivityModule module;

  /**
   * The navigator is fetched once per get(), never at construction.
   */
  private final Provider<AppNavigator> navigationProvider;

  public BonusListenerFactory(MainActivityModule module,
      Provider<AppNavigator> navigationProvider) {
    this.module = module;
    this.navigationProvider = navigationProvider;
  }

  public static BonusListenerFactory create(MainActivityModule module,
      Provider<AppNavigator> navigationProvider) {
    // Same as calling the constructor; nothing is cached between calls.
    return new BonusListenerFactory(module, navigationProvider);
  }

  /**
   * The module result goes through Preconditions.checkNotNullFromProvides before it reaches the caller.
   */
  public static BonusListener provide(MainActivityModule module, AppNavigator appNavigator) {
    return Preconditions.checkNotNullFromProvides(module.provideBonusListener(appNavigator));
  }

  @Override
  public BonusListener get() {
    // Every get() repeats both the provider lookup and the module call.
    return provide(module, navigationProvider.get());
  }
}
