/*
 * Adapts module.provideFragmentNavigator to the Provider interface, holding only the module and
 * asking it for a navigator on each request.
 */
package app.di3;

import com.rentania.mpuzzle.android.activities.navigation.FragmentNavigator;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a FragmentNavigator from module.provideFragmentNavigator with no extra inputs.
 */
public final class FragmentNavigatorFactory implements Provider<FragmentNavigator> {
  private final MainActivityModule module;

  public FragmentNavigatorFactory(MainActivityModule module) {
    this.module = module;
  }

  /**
   * Same as calling the constructor, offered as a static method so callers can build the factory
   * without new.
   */
  public static FragmentNavigatorFactory create(MainActivityModule module) {
    return new FragmentNavigatorFactory(module);
  }

  public static FragmentNavigator provide(MainActivityModule module) {
    // A null returned by provideFragmentNavigator is rejected by checkNotNullFromProvides rather
    // than passed on.
    return Preconditions.checkNotNullFromProvides(module.provideFragmentNavigator());
  }

  @Override
  public FragmentNavigator get() {
    // Every call reaches the module; sharing one navigator depends on what the module returns.
    return provide(module);
  }
}
