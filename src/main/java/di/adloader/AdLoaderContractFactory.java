/*
 * Provider whose get asks adProvider for a MopubAdApi and hands it to
 * AdLoaderModule.createAdLoader, returning the result after a non-null check.
 */
package di.adloader;

import app.ads.mopub.MopubAdApi;
import com.rentania.mpuzzle.android.game.fragments.dialog.adloader.AdLoaderContract;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates an AdLoaderContract on each get, pulling a fresh MopubAdApi from its provider every
 * time.
 */
public final class AdLoaderContractFactory implements Provider {

    private final AdLoaderModule module;
    /**
     * Called once per get of this factory and never stored here.
     */
    private final Provider<MopubAdApi> adProvider;

    public AdLoaderContractFactory(AdLoaderModule module, Provider<MopubAdApi> adLoaderProvider) {
        this.module = module;
        // Stored without null checks, so a null provider fails only at the first get.
        this.adProvider = adLoaderProvider;
    }

    public static AdLoaderContractFactory create(AdLoaderModule module, Provider<MopubAdApi> adLoaderProvider) {
        return new AdLoaderContractFactory(module, adLoaderProvider);
    }

    /**
     * Throws if the module returns null, so callers never receive a null loader.
     */
    public static AdLoaderContract provideAdLoader(AdLoaderModule module, MopubAdApi mopubAdApi) {
        // createAdLoader receives exactly the MopubAdApi passed in, and a throw from the module
        // passes through unchanged.
        return Preconditions.checkNotNullFromProvides(module.createAdLoader(mopubAdApi));
    }

    @Override
    public AdLoaderContract get() {
        // The provider is resolved inside get, not at construction, so scoping is decided by the
        // provider passed in.
        return provideAdLoader(module, adProvider.get());
    }
}
