package app.inject;

import app.brarotix.PartnerGamesRepository;

import data.DataController;

import com.rentania.utils.lanvitec.LanviTecDataSource;

import kn.a_2;

import xm.b_2;

/**
 * Provider of LanviTecDataSource, built from a DataController and the partner games repository.
 */
public final class ProvideUserFactory implements a_2<LanviTecDataSource> {
    private final AppSettings module;

    private final a_2<DataController> userProvider;

    private final a_2<PartnerGamesRepository> sessionProvider;

    public ProvideUserFactory(
            AppSettings module, a_2<DataController> userProvider, a_2<PartnerGamesRepository> sessionProvider) {
        this.module = module;
        this.userProvider = userProvider;
        this.sessionProvider = sessionProvider;
    }

    public static ProvideUserFactory create(
            AppSettings module, a_2<DataController> userProvider, a_2<PartnerGamesRepository> sessionProvider) {
        return new ProvideUserFactory(module, userProvider, sessionProvider);
    }

    /**
     * Static form for already-resolved dependencies; the module's result is passed through b_2.e.
     */
    public static LanviTecDataSource provideInstance(
            AppSettings module, DataController userProvider, PartnerGamesRepository sessionProvider) {
        return b_2.e(module.lanviTecDataSource(userProvider, sessionProvider));
    }

    @Override
    public LanviTecDataSource get() {
        // Both dependencies are fetched on every call, in argument order.
        return provideInstance(module, userProvider.get(), sessionProvider.get());
    }
}
