/*
 * Yields a LanviTecClient from LanviTecModule.provideXsfClient, with no other inputs. get() just
 * calls the static provideInstance, which fails with NullPointerException if the client is null.
 */
package app.inject;

import app.bratazo.LanviTecClient;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Provider of LanviTecClient with no dependencies besides the module itself.
 */
public final class LanviTecClientFactory implements Provider<LanviTecClient> {
    private final LanviTecModule module;

    /**
     * Only stores the module; no client is created until get().
     */
    public LanviTecClientFactory(LanviTecModule module) {
        this.module = module;
    }

    public static LanviTecClientFactory create(LanviTecModule module) {
        return new LanviTecClientFactory(module);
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
