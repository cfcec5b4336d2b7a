package app.inject;

import app.brarotix.PartnerGamesCache;
import app.brarotix.PartnerGamesRepository;
import app.bratazo.LanviTecClient;

import kn.a_2;

import xm.b_2;

/**
 * Provider of PartnerGamesRepository, built from a cross-promo client and a partner games cache.
 */
public final class ProvideCoreFactory implements a_2<PartnerGamesRepository> {
    private final AppSettings module;

    private final a_2<LanviTecClient> cacheProvider;

    private final a_2<PartnerGamesCache> sessionProvider;

    public ProvideCoreFactory(
            AppSettings module, a_2<LanviTecClient> cacheProvider, a_2<PartnerGamesCache> sessionProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
        this.sessionProvider = sessionProvider;
    }

    public static ProvideCoreFactory create(
            AppSettings module, a_2<LanviTecClient> cacheProvider, a_2<PartnerGamesCache> sessionProvider) {
        return new ProvideCoreFactory(module, cacheProvider, sessionProvider);
    }

    /**
     * Static form for already-resolved dependencies; the result passes through b_2.e.
     */
    public static PartnerGamesRepository provideInstance(
            AppSettings module, LanviTecClient cacheProvider, PartnerGamesCache sessionProvider) {
        return b_2.e(module.partnerGamesRepository(cacheProvider, sessionProvider));
    }

    @Override
    public PartnerGamesRepository get() {
        // Both dependencies are fetched anew on every call; the field names do not describe what
        // they supply.
        return provideInstance(module, cacheProvider.get(), sessionProvider.get());
    }
}
