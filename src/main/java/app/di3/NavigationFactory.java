package app.di3;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.activities.navigation.FragmentNavigator;
import com.rentania.mpuzzle.android.activities.navigation.PopupParamsFactory;
import com.rentania.mpuzzle.database.PackagesRepository;
import app.ads.mopub.MopubAdApi;

/**
 * Supplies AppNavigator from MainActivityModule.provideNavigationListener. BillingFactory and
 * MainMenuFactory both consume an AppNavigator source of this type.
 */
public final class NavigationFactory implements javax.inject.Provider<AppNavigator> {
    private final MainActivityModule component;
    private final javax.inject.Provider<FragmentNavigator> fragmentNavigator;
    private final javax.inject.Provider<PackagesRepository> packagesRepository;
    private final javax.inject.Provider<PopupParamsFactory> popupParamsFactory;
    private final javax.inject.Provider<MopubAdApi> mopubAdApi;

    public NavigationFactory(MainActivityModule component, javax.inject.Provider<FragmentNavigator> fragmentNavigator, javax.inject.Provider<PackagesRepository> packagesRepository, javax.inject.Provider<PopupParamsFactory> popupParamsFactory, javax.inject.Provider<MopubAdApi> mopubAdApi) {
        this.component = component;
        this.fragmentNavigator = fragmentNavigator;
        this.packagesRepository = packagesRepository;
        this.popupParamsFactory = popupParamsFactory;
        this.mopubAdApi = mopubAdApi;
    }

    public static NavigationFactory create(MainActivityModule component, javax.inject.Provider<FragmentNavigator> fragmentNavigator, javax.inject.Provider<PackagesRepository> packagesRepository, javax.inject.Provider<PopupParamsFactory> popupParamsFactory, javax.inject.Provider<MopubAdApi> mopubAdApi) {
        return new NavigationFactory(component, fragmentNavigator, packagesRepository, popupParamsFactory, mopubAdApi);
    }

    /**
     * Argument order follows provideNavigationListener: fragment navigator, packages, popup
     * params, ad API.
     */
    public static AppNavigator provideNavigation(MainActivityModule instance, FragmentNavigator fragmentNavigator, PackagesRepository packagesRepository, PopupParamsFactory popupParamsFactory, MopubAdApi mopubAdApi) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNavigationListener(fragmentNavigator, packagesRepository, popupParamsFactory, mopubAdApi));
    }

    /**
     * All four sources are queried on every call, so whatever each source returns is used
     * unchanged.
     */
    @Override
    public AppNavigator get() {
        return provideNavigation(this.component, this.fragmentNavigator.get(), this.packagesRepository.get(), this.popupParamsFactory.get(), this.mopubAdApi.get());
    }
}
