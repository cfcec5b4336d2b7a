/*
 * Supplies ShopListStatus. get resolves the MainActivity and passes it to
 * provideShopListPresenter, which asks the module's createForceUpdateProvider for the status
 * object and throws if it returns null.
 */
package app.di.factories;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListStatus;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies ShopListStatus by asking the module's createForceUpdateProvider for the activity; each
 * get call builds a new instance.
 */
public final class ShopListStatusFactory implements Provider<ShopListStatus> {
  /**
   * The same ShopListFactory module type that the other shop factories in this package use.
   */
  private final ShopListFactory module;

  /**
   * Resolved afresh on each get, so the module receives whatever activity the provider returns at
   * that moment.
   */
  private final Provider<MainActivity> activityProvider;

  public ShopListStatusFactory(ShopListFactory  module, Provider<MainActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  /**
   * Static factory that matches the constructor, so wiring code can build this without calling
   * new.
   */
  public static ShopListStatusFactory create(ShopListFactory  module, Provider<MainActivity> activityProvider) {
    return new ShopListStatusFactory(module, activityProvider);
  }

  /**
   * Static path that lets callers skip the provider; a null from the module fails the not-null
   * check.
   */
  public static ShopListStatus provideShopListPresenter(ShopListFactory  module, MainActivity activity) {
    return Preconditions.checkNotNullFromProvides(module.createForceUpdateProvider(activity));
  }

  @Override
  public ShopListStatus get() {
    return provideShopListPresenter(module, activityProvider.get());
  }
}
