package app.di3;

import com.rentania.mpuzzle.android.NavigationActions;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;

/**
 * Supplies NavigationActions from MainActivityModule.provideAppHandler, built on an AppNavigator.
 */
public final class MainMenuFactory implements kn.a_2<NavigationActions> {
    private final MainActivityModule component;
    private final kn.a_2<AppNavigator> appNavigator;

    public MainMenuFactory(MainActivityModule component, kn.a_2<AppNavigator> appNavigator) {
        this.component = component;
        this.appNavigator = appNavigator;
    }

    public static MainMenuFactory create(MainActivityModule component, kn.a_2<AppNavigator> appNavigator) {
        return new MainMenuFactory(component, appNavigator);
    }

    public static NavigationActions provideMainMenu(MainActivityModule instance, AppNavigator appNavigator) {
        return xm.b_2.e(instance.provideAppHandler(appNavigator));
    }

    /**
     * The navigator source is read on each call. No NavigationActions is held here.
     */
    @Override
    public NavigationActions get() {
        return provideMainMenu(this.component, this.appNavigator.get());
    }
}
