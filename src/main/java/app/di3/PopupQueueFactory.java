/*
 * Builds a PopupQueue by asking a FragmentNavigator provider for a navigator and passing it to
 * MainActivityModule.providePopupQueue. get resolves the navigator and reuses the static provide,
 * which makes the module call and null check, so both entry points behave alike.
 */
package app.di3;

import com.rentania.mpuzzle.android.activities.navigation.FragmentNavigator;
import com.rentania.mpuzzle.android.activities.navigation.PopupQueue;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a PopupQueue from module.providePopupQueue, given a FragmentNavigator.
 */
public final class PopupQueueFactory implements Provider<PopupQueue> {
  private final MainActivityModule module;

  /**
   * Typed for FragmentNavigator, unlike the AppNavigator providers held by the neighbouring router
   * factories.
   */
  private final Provider<FragmentNavigator> navigationProvider;

  public PopupQueueFactory(MainActivityModule module,
      Provider<FragmentNavigator> navigationProvider) {
    this.module = module;
    this.navigationProvider = navigationProvider;
  }

  public static PopupQueueFactory create(MainActivityModule module,
      Provider<FragmentNavigator> navigationProvider) {
    return new PopupQueueFactory(module, navigationProvider);
  }

  /**
   * The static form lets a caller supply the FragmentNavigator itself instead of a provider.
   */
  public static PopupQueue provide(MainActivityModule module,
      FragmentNavigator fragmentNavigator) {
    // Throws NullPointerException if providePopupQueue returns null. Otherwise the queue is
    // returned as the module built it.
    return Preconditions.checkNotNullFromProvides(module.providePopupQueue(fragmentNavigator));
  }

  @Override
  public PopupQueue get() {
    // The navigator provider is queried on each get(), so any sharing depends on that provider.
    return provide(module, navigationProvider.get());
  }
}
