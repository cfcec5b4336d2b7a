/*
 * Exposes PackDownloadModule.providePackDownloadSaver as a typed Provider of PackInstaller. get()
 * reads a PackagesRepository from the held provider and passes it to the static provideStore. That
 * method calls the module and throws NullPointerException if the module returns null.
 */
package app.di.data;

import com.rentania.mpuzzle.database.PackagesRepository;

import app.download.PackInstaller;

/**
 * Supplies the PackInstaller from the module, built over the packages repository.
 */
public final class PackInstallerFactory implements javax.inject.Provider<PackInstaller> {
    private final PackDownloadModule module;
    /**
     * Read on every get(), so each installer is built over whatever repository the provider
     * returns at that time.
     */
    private final javax.inject.Provider<PackagesRepository> databaseProvider;

    public PackInstallerFactory(PackDownloadModule module, javax.inject.Provider<PackagesRepository> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static PackInstallerFactory create(PackDownloadModule module, javax.inject.Provider<PackagesRepository> databaseProvider) {
        return new PackInstallerFactory(module, databaseProvider);
    }

    /**
     * The repository is handed to providePackDownloadSaver, and the result goes through Preconditions.checkNotNullFromProvides.
     */
    public static PackInstaller provideStore(PackDownloadModule module, PackagesRepository database) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePackDownloadSaver(database));
    }

    @Override
    public PackInstaller get() {
        return provideStore(module, databaseProvider.get());
    }
}
