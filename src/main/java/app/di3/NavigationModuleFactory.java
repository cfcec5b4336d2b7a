package app.di3;

import com.rentania.mpuzzle.android.activities.navigation.FragmentNavigator;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a FragmentNavigator from module.provideFragmentNavigator with no extra inputs.
 */
public final class NavigationModuleFactory implements Provider<FragmentNavigator> {
  private final MainActivityModule module;

  public NavigationModuleFactory(MainActivityModule module) {
    this.module = module;
  }

  public static NavigationModuleFactory create(MainActivityModule module) {
    return new NavigationModuleFactory(module);
  }

  public static FragmentNavigator provide(MainActivityModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideFragmentNavigator());
  }

  @Override
  public FragmentNavigator get() {
    // Every call reaches the module; sharing one navigator depends on what the module returns.
    return provide(module);
  }
}
