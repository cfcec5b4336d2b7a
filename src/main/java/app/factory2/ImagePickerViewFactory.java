/*
 * Produces an ImagePickerView from ImagePickerModule.createPresenter, given a PackagesRepository
 * and an ImagePickerRouter. The router can come from ImagePickerRouterFactory, so one get() here
 * may also trigger a navigator lookup and a provideRouter call there. The static
 * provideImagePickerPresenter takes dependencies that are already resolved and rejects a null
 * result.
 */
package app.factory2;

import com.rentania.mpuzzle.android.game.fragments.social.fragment.imagepicker.ImagePickerRouter;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.imagepicker.ImagePickerView;
import com.rentania.mpuzzle.database.PackagesRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Despite the type name, this yields the presenter the module creates from the packages repository
 * and the image picker router.
 */
public final class ImagePickerViewFactory implements Provider<ImagePickerView> {

    private final ImagePickerModule module;
    private final Provider<PackagesRepository> databaseProvider;
    /**
     * Resolved on every get(); if ImagePickerRouterFactory backs it, each presenter gets a newly
     * built router.
     */
    private final Provider<ImagePickerRouter> imagePickerProvider;

    public ImagePickerViewFactory(ImagePickerModule module, Provider<PackagesRepository> databaseProvider, Provider<ImagePickerRouter> imagePickerProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
        this.imagePickerProvider = imagePickerProvider;
    }

    /**
     * Static equivalent of the constructor; no dependency is created here.
     */
    public static ImagePickerViewFactory create(ImagePickerModule module, Provider<PackagesRepository> databaseProvider, Provider<ImagePickerRouter> imagePickerProvider) {
        return new ImagePickerViewFactory(module, databaseProvider, imagePickerProvider);
    }

    public static ImagePickerView provideImagePickerPresenter(ImagePickerModule module, PackagesRepository database, ImagePickerRouter imagePicker) {
        // Rejects a null presenter from the module immediately instead of letting it reach the
        // view layer.
        return Preconditions.checkNotNull(module.createPresenter(database, imagePicker));
    }

    @Override
    public ImagePickerView get() {
        // Both providers are queried on every get(); argument order must match createPresenter's
        // parameters, repository first, router second.
        return provideImagePickerPresenter(module, databaseProvider.get(), imagePickerProvider.get());
    }
}
