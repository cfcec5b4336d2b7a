/*
 * Turns MainActivityModule.provideNavigationListener into a javax.inject.Provider of AppNavigator.
 * The constructor stores the module and five dependency sources. get() resolves each source in the
 * module's argument order and delegates to the static provideNavigation, which calls the module
 * and guards against a null result. create and the constructor are equivalent ways to build the
 * factory.
 */
package app.di3;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.activities.navigation.FragmentNavigator;
import com.rentania.mpuzzle.android.activities.navigation.PopupParamsFactory;
import com.rentania.mpuzzle.android.activities.navigation.PopupQueue;
import com.rentania.mpuzzle.database.PackagesRepository;
import app.ads.mopub.MopubAdApi;

/**
 * Supplies AppNavigator from MainActivityModule.provideNavigationListener. BillingFactory and
 * NavigationActionsFactory both consume an AppNavigator source of this type.
 */
public final class AppNavigatorFactory implements javax.inject.Provider<AppNavigator> {
    /**
     * Never reassigned, so every get() goes through the same module instance.
     */
    private final MainActivityModule component;
    private final javax.inject.Provider<FragmentNavigator> fragmentNavigator;
    private final javax.inject.Provider<PackagesRepository> packagesRepository;
    private final javax.inject.Provider<PopupParamsFactory> popupParamsFactory;
    private final javax.inject.Provider<MopubAdApi> mopubAdApi;
    private final javax.inject.Provider<PopupQueue> popupQueue;

    public AppNavigatorFactory(MainActivityModule component, javax.inject.Provider<FragmentNavigator> fragmentNavigator, javax.inject.Provider<PackagesRepository> packagesRepository, javax.inject.Provider<PopupParamsFactory> popupParamsFactory, javax.inject.Provider<MopubAdApi> mopubAdApi, javax.inject.Provider<PopupQueue> popupQueue) {
        this.component = component;
        this.fragmentNavigator = fragmentNavigator;
        this.packagesRepository = packagesRepository;
        this.popupParamsFactory = popupParamsFactory;
        this.mopubAdApi = mopubAdApi;
        this.popupQueue = popupQueue;
    }

    /**
     * Static entry point equivalent to the constructor. It adds no caching or scoping, so each
     * factory it returns rebuilds the navigator on every get().
     */
    public static AppNavigatorFactory create(MainActivityModule component, javax.inject.Provider<FragmentNavigator> fragmentNavigator, javax.inject.Provider<PackagesRepository> packagesRepository, javax.inject.Provider<PopupParamsFactory> popupParamsFactory, javax.inject.Provider<MopubAdApi> mopubAdApi, javax.inject.Provider<PopupQueue> popupQueue) {
        return new AppNavigatorFactory(component, fragmentNavigator, packagesRepository, popupParamsFactory, mopubAdApi, popupQueue);
    }

    /**
     * Argument order follows provideNavigationListener: fragment navigator, packages, popup
     * params, ad API, popup queue.
     */
    public static AppNavigator provideNavigation(MainActivityModule instance, FragmentNavigator fragmentNavigator, PackagesRepository packagesRepository, PopupParamsFactory popupParamsFactory, MopubAdApi mopubAdApi, PopupQueue popupQueue) {
        // checkNotNullFromProvides turns a null navigator from the module into a
        // NullPointerException, so this factory's callers never see null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNavigationListener(fragmentNavigator, packagesRepository, popupParamsFactory, mopubAdApi, popupQueue));
    }

    /**
     * All five sources are queried on every call, so whatever each source returns is used
     * unchanged.
     */
    @Override
    public AppNavigator get() {
        // The sources are called left to right, fragment navigator first and popup queue last, so
        // any side effects of those lookups happen in that order.
        return provideNavigation(this.component, this.fragmentNavigator.get(), this.packagesRepository.get(), this.popupParamsFactory.get(), this.mopubAdApi.get(), this.popupQueue.get());
    }
}
