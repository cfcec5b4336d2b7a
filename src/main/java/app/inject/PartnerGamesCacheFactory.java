/*
 * Supplies the PartnerGamesCache from LanviTecModule.provideGamesProvider and needs nothing but
 * the module. get() and the static provideInstance give the same result, and a null from the
 * module throws.
 */
package app.inject;

import app.brarotix.PartnerGamesCache;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Provider of the PartnerGamesCache built by the module; every get() call goes back to the module,
 * so any reuse of one instance is up to the module.
 */
public final class PartnerGamesCacheFactory implements Provider<PartnerGamesCache> {
    /**
     * The only state here; it is set once and never replaced.
     */
    private final LanviTecModule module;

    public PartnerGamesCacheFactory(LanviTecModule module) {
        this.module = module;
    }

    public static PartnerGamesCacheFactory create(LanviTecModule module) {
        return new PartnerGamesCacheFactory(module);
    }

    /**
     * The module's result is passed through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static PartnerGamesCache provideInstance(LanviTecModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideGamesProvider());
    }

    @Override
    public PartnerGamesCache get() {
        return provideInstance(module);
    }
}
