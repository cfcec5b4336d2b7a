/*
 * Builds a MainRouter on demand from an activity, a navigator, a text provider and a daily router,
 * all taken from providers and handed to one MainActivityModule method. The constructor and create
 * only store the module and the four providers, and none of them is touched until get runs. get
 * resolves each dependency and then routes through the static provideActivityNavigation, which
 * calls the module and rejects a null result. Nothing is memoized, so every get can yield a new
 * router unless the module or the providers reuse instances.
 */
package app.di3;

import app.zenvario.ZenvaRioTextProvider;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.MainRouter;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyRouter;

/**
 * Supplies the MainRouter from MainActivityModule.provideActivityRouter, which needs the activity,
 * navigator, text provider and daily router.
 */
public final class MainRouterFactory implements javax.inject.Provider<MainRouter> {
    private final MainActivityModule component;
    private final javax.inject.Provider<MainActivity> activity;
    private final javax.inject.Provider<AppNavigator> appNavigator;
    private final javax.inject.Provider<ZenvaRioTextProvider> zenvaRioTextProvider;
    private final javax.inject.Provider<DailyRouter> dailyRouter;

    public MainRouterFactory(MainActivityModule component, javax.inject.Provider<MainActivity> activity, javax.inject.Provider<AppNavigator> appNavigator, javax.inject.Provider<ZenvaRioTextProvider> zenvaRioTextProvider, javax.inject.Provider<DailyRouter> dailyRouter) {
        this.component = component;
        this.activity = activity;
        this.appNavigator = appNavigator;
        this.zenvaRioTextProvider = zenvaRioTextProvider;
        this.dailyRouter = dailyRouter;
    }

    /**
     * Works the same as the constructor and checks no arguments, so a null provider fails only
     * later, when get dereferences it.
     */
    public static MainRouterFactory create(MainActivityModule component, javax.inject.Provider<MainActivity> activity, javax.inject.Provider<AppNavigator> appNavigator, javax.inject.Provider<ZenvaRioTextProvider> zenvaRioTextProvider, javax.inject.Provider<DailyRouter> dailyRouter) {
        return new MainRouterFactory(component, activity, appNavigator, zenvaRioTextProvider, dailyRouter);
    }

    /**
     * The argument order here must match provideActivityRouter. The module's result goes through
     * Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static MainRouter provideActivityNavigation(MainActivityModule instance, MainActivity activity, AppNavigator appNavigator, ZenvaRioTextProvider zenvaRioTextProvider, DailyRouter dailyRouter) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideActivityRouter(activity, appNavigator, zenvaRioTextProvider, dailyRouter));
    }

    /**
     * Each of the four sources is asked again on every call, in declaration order. This class
     * holds no result.
     */
    @Override
    public MainRouter get() {
        // If any provider throws, the providers after it are never queried and the module is not
        // reached.
        return provideActivityNavigation(this.component, this.activity.get(), this.appNavigator.get(), this.zenvaRioTextProvider.get(), this.dailyRouter.get());
    }
}
