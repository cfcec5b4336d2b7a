/*
 * Supplies a PartnerGamesRepository by passing a LanviTecClient and a PartnerGamesCache to
 * LanviTecModule.provideCrossGameRepository. get() resolves both providers and hands the results
 * to the static provideInstance, which also serves callers that hold the instances already.
 * Whether two repositories share one cache depends on the cache provider.
 * PartnerGamesCacheFactory, for example, goes back to the module on every call.
 */
package app.inject;

import app.brarotix.PartnerGamesCache;
import app.brarotix.PartnerGamesRepository;
import app.bratazo.LanviTecClient;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Provider of PartnerGamesRepository, built from a cross-promo client and a partner games cache.
 */
public final class PartnerGamesRepositoryFactory implements Provider<PartnerGamesRepository> {
    private final LanviTecModule module;

    /**
     * Supplies the LanviTecClient, which becomes the first argument to the module.
     */
    private final Provider<LanviTecClient> cacheProvider;

    /**
     * Supplies the PartnerGamesCache, which becomes the second argument to the module.
     */
    private final Provider<PartnerGamesCache> sessionProvider;

    public PartnerGamesRepositoryFactory(
            LanviTecModule module, Provider<LanviTecClient> cacheProvider, Provider<PartnerGamesCache> sessionProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
        this.sessionProvider = sessionProvider;
    }

    public static PartnerGamesRepositoryFactory create(
            LanviTecModule module, Provider<LanviTecClient> cacheProvider, Provider<PartnerGamesCache> sessionProvider) {
        return new PartnerGamesRepositoryFactory(module, cacheProvider, sessionProvider);
    }

    /**
     * Static form for already-resolved dependencies; the result passes through Preconditions.checkNotNullFromProvides.
     */
    public static PartnerGamesRepository provideInstance(
            LanviTecModule module, LanviTecClient cacheProvider, PartnerGamesCache sessionProvider) {
        return Preconditions.checkNotNullFromProvides(module.provideCrossGameRepository(cacheProvider, sessionProvider));
    }

    @Override
    public PartnerGamesRepository get() {
        // Both dependencies are fetched anew on every call; the field names do not describe what
        // they supply.
        return provideInstance(module, cacheProvider.get(), sessionProvider.get());
    }
}
