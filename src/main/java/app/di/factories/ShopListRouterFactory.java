/*
 * Supplies a ShopListRouter. get resolves the AppNavigator, MainActivity, PackagesRepository,
 * LevelManager and DailyRouter and passes them to provideShopNavigator. That method calls the
 * module's createActionHandler and rejects a null result. ShopSearchContract creation takes a
 * ShopListRouter as its third dependency.
 */
package app.di.factories;

import app.level.LevelManager;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyRouter;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListRouter;
import com.rentania.mpuzzle.database.PackagesRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies ShopListRouter from the navigator, activity, repository, LevelManager and DailyRouter
 * through the module.
 */
public final class ShopListRouterFactory implements Provider<ShopListRouter> {
  private final ShopListFactory module;

  /**
   * Provider of the AppNavigator given first to createActionHandler.
   */
  private final Provider<AppNavigator> navigationProvider;

  /**
   * Provider of the MainActivity given second to createActionHandler.
   */
  private final Provider<MainActivity> activityProvider;

  /**
   * Provider of the PackagesRepository given third to createActionHandler.
   */
  private final Provider<PackagesRepository> databaseProvider;

  /**
   * Provider of the LevelManager given fourth to createActionHandler.
   */
  private final Provider<LevelManager> eventsProvider;

  /**
   * Provider of the DailyRouter given last to createActionHandler.
   */
  private final Provider<DailyRouter> dailyProvider;

  /**
   * The constructor order differs from ShopSearchContractFactory: the navigator comes before the activity,
   * so callers must follow this signature.
   */
  public ShopListRouterFactory(ShopListFactory  module, Provider<AppNavigator> navigationProvider, Provider<MainActivity> activityProvider, Provider<PackagesRepository> databaseProvider, Provider<LevelManager> eventsProvider, Provider<DailyRouter> dailyProvider) {
    this.module = module;
    this.navigationProvider = navigationProvider;
    this.activityProvider = activityProvider;
    this.databaseProvider = databaseProvider;
    this.eventsProvider = eventsProvider;
    this.dailyProvider = dailyProvider;
  }

  /**
   * Static creator with the constructor's argument order; it resolves no provider.
   */
  public static ShopListRouterFactory create(ShopListFactory  module, Provider<AppNavigator> navigationProvider, Provider<MainActivity> activityProvider, Provider<PackagesRepository> databaseProvider, Provider<LevelManager> eventsProvider, Provider<DailyRouter> dailyProvider) {
    return new ShopListRouterFactory(module, navigationProvider, activityProvider, databaseProvider, eventsProvider, dailyProvider);
  }

  /**
   * Arguments are passed to the module in the same order; a null result fails the not-null check.
   */
  public static ShopListRouter provideShopNavigator(ShopListFactory  module, AppNavigator navigation, MainActivity activity, PackagesRepository database, LevelManager levelManager, DailyRouter router) {
    return Preconditions.checkNotNullFromProvides(module.createActionHandler(navigation, activity, database, levelManager, router));
  }

  /**
   * All five providers are resolved on every call.
   */
  @Override
  public ShopListRouter get() {
    return provideShopNavigator(module, navigationProvider.get(), activityProvider.get(), databaseProvider.get(), eventsProvider.get(), dailyProvider.get());
  }
}
