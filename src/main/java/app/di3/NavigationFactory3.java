package app.di3;

import com.rentania.mpuzzle.android.activities.navigation.PopupParamsFactory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a PopupParamsFactory from module.provideNavigationHistory with no extra inputs.
 */
public final class NavigationFactory3 implements Provider<PopupParamsFactory> {
  private final MainActivityModule module;

  public NavigationFactory3(MainActivityModule module) {
    this.module = module;
  }

  public static NavigationFactory3 create(MainActivityModule module) {
    return new NavigationFactory3(module);
  }

  public static PopupParamsFactory provide(MainActivityModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideNavigationHistory());
  }

  @Override
  public PopupParamsFactory get() {
    // Each call delegates to the module again; nothing is held here.
    return provide(module);
  }
}
