/*
 * Builds a LanviTecDataSource by passing a DataController and a PartnerGamesRepository to
 * LanviTecModule.provideLanviTecProvider. get() resolves both providers and calls the static
 * provideInstance, which rejects a null result. BonusStateControllerFactory takes a provider of
 * the same PartnerGamesRepository type, so both can share one repository if that provider is
 * scoped.
 */
package app.inject;

import app.brarotix.PartnerGamesRepository;

import data.DataController;

import com.rentania.utils.lanvitec.LanviTecDataSource;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Provider of LanviTecDataSource, built from a DataController and the partner games repository.
 */
public final class LanviTecDataSourceFactory implements Provider<LanviTecDataSource> {
    private final LanviTecModule module;

    /**
     * Supplies the DataController, the first argument of the module call.
     */
    private final Provider<DataController> userProvider;

    /**
     * Supplies the PartnerGamesRepository, the second argument.
     */
    private final Provider<PartnerGamesRepository> sessionProvider;

    public LanviTecDataSourceFactory(
            LanviTecModule module, Provider<DataController> userProvider, Provider<PartnerGamesRepository> sessionProvider) {
        this.module = module;
        this.userProvider = userProvider;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Static equivalent of the constructor.
     */
    public static LanviTecDataSourceFactory create(
            LanviTecModule module, Provider<DataController> userProvider, Provider<PartnerGamesRepository> sessionProvider) {
        return new LanviTecDataSourceFactory(module, userProvider, sessionProvider);
    }

    /**
     * Static form for already-resolved dependencies; the module's result is passed through Preconditions.checkNotNullFromProvides.
     */
    public static LanviTecDataSource provideInstance(
            LanviTecModule module, DataController userProvider, PartnerGamesRepository sessionProvider) {
        return Preconditions.checkNotNullFromProvides(module.provideLanviTecProvider(userProvider, sessionProvider));
    }

    @Override
    public LanviTecDataSource get() {
        // Both dependencies are fetched on every call, in argument order.
        return provideInstance(module, userProvider.get(), sessionProvider.get());
    }
}
