/*
 * Supplies the ShopListRouter that ShopCategoryContractFactory takes as its third input.
 * Construction just stores the module and five providers. get resolves the navigator, package
 * repository, activity, level manager and daily router, then the static provideShopList forwards
 * them to createShopListRouter and throws NullPointerException on a null result. Nothing is
 * cached, so each get asks the module for a new router unless the module or providers reuse
 * instances.
 */
package di.shop;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyRouter;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListRouter;
import com.rentania.mpuzzle.database.PackagesRepository;
import app.level.LevelManager;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ShopListRouter through createShopListRouter. analyticsProvider actually holds a
 * LevelManager; go by its type.
 */
public final class ShopListRouterFactory implements Provider {

    private final ShopCategoryModule module;
    /**
     * This AppNavigator provider is resolved first and passed as the module's first argument.
     */
    private final Provider<AppNavigator> navigationProvider;
    /**
     * PackagesRepository is the same type ShopViewFactory and ShopCategoryViewModel2Factory take,
     * and it is the second argument here.
     */
    private final Provider<PackagesRepository> databaseProvider;
    /**
     * This is the same MainActivity type the other shop factories take, and it is the third
     * argument here.
     */
    private final Provider<MainActivity> activityProvider;
    private final Provider<LevelManager> analyticsProvider;
    /**
     * DailyRouter is the fifth and last argument.
     */
    private final Provider<DailyRouter> dailyProvider;

    public ShopListRouterFactory(ShopCategoryModule module,
                              Provider<AppNavigator> navigationProvider,
                              Provider<PackagesRepository> databaseProvider,
                              Provider<MainActivity> activityProvider,
                              Provider<LevelManager> analyticsProvider,
                              Provider<DailyRouter> dailyProvider) {
        // The constructor stores the providers without calling any, so dependency failures appear
        // only when get runs.
        this.module = module;
        this.navigationProvider = navigationProvider;
        this.databaseProvider = databaseProvider;
        this.activityProvider = activityProvider;
        this.analyticsProvider = analyticsProvider;
        this.dailyProvider = dailyProvider;
    }

    public static ShopListRouterFactory create(ShopCategoryModule module,
                                            Provider<AppNavigator> navigationProvider,
                                            Provider<PackagesRepository> databaseProvider,
                                            Provider<MainActivity> activityProvider,
                                            Provider<LevelManager> analyticsProvider,
                                            Provider<DailyRouter> dailyProvider) {
        // This is identical to the constructor, argument for argument.
        return new ShopListRouterFactory(module, navigationProvider, databaseProvider, activityProvider, analyticsProvider, dailyProvider);
    }

    /**
     * Order is navigator, repository, activity, level manager, daily router, matching the module
     * method; a null result throws.
     */
    public static ShopListRouter provideShopList(ShopCategoryModule module,
                                                          AppNavigator navigator,
                                                          PackagesRepository database,
                                                          MainActivity activity,
                                                          LevelManager levelManager,
                                                          DailyRouter dailyRouter) {
        // Each argument is an already-resolved instance, and levelManager is the value that
        // analyticsProvider.get returned.
        return Preconditions.checkNotNullFromProvides(module.createShopListRouter(navigator, database, activity, levelManager, dailyRouter));
    }

    @Override
    public ShopListRouter get() {
        // All five providers are resolved on each call before the module runs.
        return provideShopList(module, navigationProvider.get(), databaseProvider.get(), activityProvider.get(), analyticsProvider.get(), dailyProvider.get());
    }
}
