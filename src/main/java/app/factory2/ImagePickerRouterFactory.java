/*
 * Turns an AppNavigator into an ImagePickerRouter through ImagePickerModule.provideRouter. get()
 * resolves the navigator and calls the static provideImagePicker. provideImagePicker throws
 * NullPointerException through Preconditions.checkNotNull when the module returns null. This class
 * fits the router provider type that ImagePickerViewFactory takes.
 */
package app.factory2;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.imagepicker.ImagePickerRouter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies an ImagePickerRouter built by the module from a freshly fetched AppNavigator; nothing
 * is cached, so each get() asks the module again.
 */
public final class ImagePickerRouterFactory implements Provider<ImagePickerRouter> {

    private final ImagePickerModule module;
    private final Provider<AppNavigator> navigationProvider;

    /**
     * Stores only the module and the navigator provider; no navigator is requested at
     * construction.
     */
    public ImagePickerRouterFactory(ImagePickerModule module, Provider<AppNavigator> navigationProvider) {
        this.module = module;
        this.navigationProvider = navigationProvider;
    }

    /**
     * Static form of the constructor for wiring code.
     */
    public static ImagePickerRouterFactory create(ImagePickerModule module, Provider<AppNavigator> navigationProvider) {
        return new ImagePickerRouterFactory(module, navigationProvider);
    }

    public static ImagePickerRouter provideImagePicker(ImagePickerModule module, AppNavigator navigation) {
        // A null router from the module fails here at injection time rather than later at first
        // use.
        return Preconditions.checkNotNull(module.provideRouter(navigation));
    }

    @Override
    public ImagePickerRouter get() {
        // The navigator is resolved on every call, so its scope decides whether routers share one.
        return provideImagePicker(module, navigationProvider.get());
    }
}
