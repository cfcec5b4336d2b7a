package app.di.main;

import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageSelectorHelper;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies PackageSelectorHelper from providePackagesFolderManager; it takes no dependencies
 * beyond the module.
 */
public final class SelectorPresenterFactory implements Provider<PackageSelectorHelper> {
    private final PackageSelectorServiceModule module;

    public SelectorPresenterFactory(PackageSelectorServiceModule module) {
        this.module = module;
    }

    public static SelectorPresenterFactory create(PackageSelectorServiceModule module) {
        return new SelectorPresenterFactory(module);
    }

    public static PackageSelectorHelper providePresenter(PackageSelectorServiceModule module) {
        // Each call goes back to the module, and the result passes through Preconditions.checkNotNullFromProvides before it is
        // returned.
        return Preconditions.checkNotNullFromProvides(module.providePackagesFolderManager());
    }

    @Override
    public PackageSelectorHelper get() {
        return providePresenter(module);
    }
}
