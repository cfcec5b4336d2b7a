package app.inject;

import app.bratazo.LanviTecClient;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Provider of LanviTecClient with no dependencies besides the module itself.
 */
public final class ProvideStoreFactory implements Provider<LanviTecClient> {
    private final LanviTecModule module;

    public ProvideStoreFactory(LanviTecModule module) {
        this.module = module;
    }

    public static ProvideStoreFactory create(LanviTecModule module) {
        return new ProvideStoreFactory(module);
    }

    /**
     * Each call asks the module again; the result passes through Preconditions.checkNotNullFromProvides.
     */
    public static LanviTecClient provideInstance(LanviTecModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideXsfClient());
    }

    @Override
    public LanviTecClient get() {
        return provideInstance(module);
    }
}
