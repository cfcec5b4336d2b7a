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
public final class NavigationActivityFactory implements kn.a_2<MainRouter> {
    private final MainActivityModule component;
    private final kn.a_2<MainActivity> activity;
    private final kn.a_2<AppNavigator> appNavigator;
    private final kn.a_2<ZenvaRioTextProvider> zenvaRioTextProvider;
    private final kn.a_2<DailyRouter> dailyRouter;

    public NavigationActivityFactory(MainActivityModule component, kn.a_2<MainActivity> activity, kn.a_2<AppNavigator> appNavigator, kn.a_2<ZenvaRioTextProvider> zenvaRioTextProvider, kn.a_2<DailyRouter> dailyRouter) {
        this.component = component;
        this.activity = activity;
        this.appNavigator = appNavigator;
        this.zenvaRioTextProvider = zenvaRioTextProvider;
        this.dailyRouter = dailyRouter;
    }

    public static NavigationActivityFactory create(MainActivityModule component, kn.a_2<MainActivity> activity, kn.a_2<AppNavigator> appNavigator, kn.a_2<ZenvaRioTextProvider> zenvaRioTextProvider, kn.a_2<DailyRouter> dailyRouter) {
        return new NavigationActivityFactory(component, activity, appNavigator, zenvaRioTextProvider, dailyRouter);
    }

    /**
     * The argument order here must match provideActivityRouter. The module's result goes through
     * xm.b_2.e before it is returned.
     */
    public static MainRouter provideActivityNavigation(MainActivityModule instance, MainActivity activity, AppNavigator appNavigator, ZenvaRioTextProvider zenvaRioTextProvider, DailyRouter dailyRouter) {
        return xm.b_2.e(instance.provideActivityRouter(activity, appNavigator, zenvaRioTextProvider, dailyRouter));
    }

    /**
     * Each of the four sources is asked again on every call, in declaration order. This class
     * holds no result.
     */
    @Override
    public MainRouter get() {
        return provideActivityNavigation(this.component, this.activity.get(), this.appNavigator.get(), this.zenvaRioTextProvider.get(), this.dailyRouter.get());
    }
}
