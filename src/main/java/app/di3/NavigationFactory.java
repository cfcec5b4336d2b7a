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
public final class NavigationFactory implements kn.a_2<AppNavigator> {
    private final MainActivityModule component;
    private final kn.a_2<FragmentNavigator> fragmentNavigator;
    private final kn.a_2<PackagesRepository> packagesRepository;
    private final kn.a_2<PopupParamsFactory> popupParamsFactory;
    private final kn.a_2<MopubAdApi> mopubAdApi;

    public NavigationFactory(MainActivityModule component, kn.a_2<FragmentNavigator> fragmentNavigator, kn.a_2<PackagesRepository> packagesRepository, kn.a_2<PopupParamsFactory> popupParamsFactory, kn.a_2<MopubAdApi> mopubAdApi) {
        this.component = component;
        this.fragmentNavigator = fragmentNavigator;
        this.packagesRepository = packagesRepository;
        this.popupParamsFactory = popupParamsFactory;
        this.mopubAdApi = mopubAdApi;
    }

    public static NavigationFactory create(MainActivityModule component, kn.a_2<FragmentNavigator> fragmentNavigator, kn.a_2<PackagesRepository> packagesRepository, kn.a_2<PopupParamsFactory> popupParamsFactory, kn.a_2<MopubAdApi> mopubAdApi) {
        return new NavigationFactory(component, fragmentNavigator, packagesRepository, popupParamsFactory, mopubAdApi);
    }

    /**
     * Argument order follows provideNavigationListener: fragment navigator, packages, popup
     * params, ad API.
     */
    public static AppNavigator provideNavigation(MainActivityModule instance, FragmentNavigator fragmentNavigator, PackagesRepository packagesRepository, PopupParamsFactory popupParamsFactory, MopubAdApi mopubAdApi) {
        return xm.b_2.e(instance.provideNavigationListener(fragmentNavigator, packagesRepository, popupParamsFactory, mopubAdApi));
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
