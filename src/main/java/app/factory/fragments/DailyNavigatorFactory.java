/*
 * Produces a DailyNavigator from an AppNavigator and a NavigationActions by way of
 * DailyModule.createNavigator. get() resolves both providers, the navigator first, and passes them
 * to the static provideDailyManager, which returns the module's result after Dagger's null check,
 * so a null result throws NullPointerException. create and the constructor only store references.
 */
package app.factory.fragments;

import com.rentania.mpuzzle.android.NavigationActions;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyNavigator;

/**
 * Factory for the daily navigator, combining an AppNavigator and NavigationActions through the
 * module.
 */
public final class DailyNavigatorFactory implements javax.inject.Provider<DailyNavigator> {
    private final DailyModule module;
    private final javax.inject.Provider<AppNavigator> navigationProvider;
    /**
     * Named for an activity but typed NavigationActions; its value is the second argument to
     * createNavigator.
     */
    private final javax.inject.Provider<NavigationActions> activityProvider;


    public DailyNavigatorFactory(DailyModule module, javax.inject.Provider<AppNavigator> navigationProvider, javax.inject.Provider<NavigationActions> activityProvider) {
        this.module = module;
        this.navigationProvider = navigationProvider;
        this.activityProvider = activityProvider;
    }

    public static DailyNavigatorFactory create(DailyModule module,
                                              javax.inject.Provider<AppNavigator> navigationProvider, javax.inject.Provider<NavigationActions> activityProvider) {
        return new DailyNavigatorFactory(module, navigationProvider, activityProvider);
    }

    /**
     * The module's navigator is passed through Preconditions.checkNotNullFromProvides before being returned.
     */
    public static DailyNavigator provideDailyManager(DailyModule module,
                                                     AppNavigator navigationProvider, NavigationActions activityProvider) {
        // The parameters keep the provider names although they receive resolved instances, so
        // navigationProvider here is an AppNavigator, not a provider.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createNavigator(navigationProvider, activityProvider));
    }

    /**
     * Both providers are resolved on each call; nothing is cached in this class.
     */
    @Override
    public DailyNavigator get() {
        return provideDailyManager(module, navigationProvider.get(), activityProvider.get());
    }
}
