package app.inject;

import app.bratazo.LanviTecClient;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Provider of LanviTecClient with no dependencies besides the module itself.
 */
public final class ProvideStoreFactory implements Provider<LanviTecClient> {
    private final AppSettings module;

    public ProvideStoreFactory(AppSettings module) {
        this.module = module;
    }

    public static ProvideStoreFactory create(AppSettings module) {
        return new ProvideStoreFactory(module);
    }

    /**
     * Each call asks the module again; the result passes through b_2.e.
     */
    public static LanviTecClient provideInstance(AppSettings module) {
        return Preconditions.checkNotNullFromProvides(module.lanviTecClient());
    }

    @Override
    public LanviTecClient get() {
        return provideInstance(module);
    }
}
