/*
 * Turns PackageSelectorServiceModule.providePackagesFolderManager into a Provider of
 * PackageSelectorHelper. get() delegates to the static providePresenter, which calls the module
 * and throws a NullPointerException if it returns null.
 */
package app.di.main;

import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageSelectorHelper;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies PackageSelectorHelper from providePackagesFolderManager; it takes no dependencies
 * beyond the module.
 */
public final class PackageSelectorHelperFactory implements Provider<PackageSelectorHelper> {
    /**
     * Sole dependency; the same instance is kept for the factory's lifetime.
     */
    private final PackageSelectorServiceModule module;

    public PackageSelectorHelperFactory(PackageSelectorServiceModule module) {
        this.module = module;
    }

    /**
     * Equivalent to the constructor; the module is not called until get().
     */
    public static PackageSelectorHelperFactory create(PackageSelectorServiceModule module) {
        return new PackageSelectorHelperFactory(module);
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
