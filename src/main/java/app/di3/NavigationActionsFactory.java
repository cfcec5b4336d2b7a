/*
 * Produces NavigationActions by resolving an AppNavigator and passing it to
 * MainActivityModule.provideNavigationActions through the static provideMainMenu. Construction
 * only stores references, so the navigator is first requested inside get. A null module result
 * makes checkNotNullFromProvides throw NullPointerException.
 */
package app.di3;

import com.rentania.mpuzzle.android.NavigationActions;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;

/**
 * Supplies NavigationActions from MainActivityModule.provideNavigationActions, built on an AppNavigator.
 */
public final class NavigationActionsFactory implements javax.inject.Provider<NavigationActions> {
    private final MainActivityModule component;
    private final javax.inject.Provider<AppNavigator> appNavigator;

    public NavigationActionsFactory(MainActivityModule component, javax.inject.Provider<AppNavigator> appNavigator) {
        this.component = component;
        this.appNavigator = appNavigator;
    }

    public static NavigationActionsFactory create(MainActivityModule component, javax.inject.Provider<AppNavigator> appNavigator) {
        return new NavigationActionsFactory(component, appNavigator);
    }

    /**
     * Can be called without a provider when a navigator is already resolved. A null return from
     * the module throws NullPointerException instead of reaching the caller.
     */
    public static NavigationActions provideMainMenu(MainActivityModule instance, AppNavigator appNavigator) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNavigationActions(appNavigator));
    }

    /**
     * The navigator source is read on each call. No NavigationActions is held here.
     */
    @Override
    public NavigationActions get() {
        return provideMainMenu(this.component, this.appNavigator.get());
    }
}
