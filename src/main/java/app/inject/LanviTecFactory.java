/*
 * Supplies a LanviTec by delegating to LanviTecModule.provideLanviTec. get() pulls a data source,
 * an ad API and a level manager from their providers and hands them to the static provideInstance.
 * Callers that already hold those instances can call provideInstance directly. Whatever the module
 * returns goes through checkNotNullFromProvides, so a null from the module throws instead of
 * reaching consumers. The factory keeps no instance of its own, so any caching is up to whatever
 * wraps it.
 */
package app.inject;

import app.ads.mopub.MopubAdApi;
import app.level.LevelManager;

import com.rentania.utils.lanvitec.LanviTec;
import com.rentania.utils.lanvitec.LanviTecDataSource;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Provider of LanviTec, built from a data source, the Mopub ad API and the level manager.
 */
public final class LanviTecFactory implements Provider<LanviTec> {
    /**
     * Shared by every get() and passed unchanged to provideInstance; the module decides whether
     * calls share an object.
     */
    private final LanviTecModule module;

    private final Provider<LanviTecDataSource> promoProvider;

    private final Provider<MopubAdApi> tokenProvider;

    private final Provider<LevelManager> settingsProvider;

    public LanviTecFactory(
            LanviTecModule module, Provider<LanviTecDataSource> promoProvider, Provider<MopubAdApi> tokenProvider, Provider<LevelManager> settingsProvider) {
        this.module = module;
        this.promoProvider = promoProvider;
        this.tokenProvider = tokenProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Only forwards to the constructor, so both ways give an equivalent factory.
     */
    public static LanviTecFactory create(
            LanviTecModule module, Provider<LanviTecDataSource> promoProvider, Provider<MopubAdApi> tokenProvider, Provider<LevelManager> settingsProvider) {
        return new LanviTecFactory(module, promoProvider, tokenProvider, settingsProvider);
    }

    /**
     * Static form that takes instances that are already resolved, in the same order the module
     * method expects them.
     */
    public static LanviTec provideInstance(
            LanviTecModule module, LanviTecDataSource promoProvider, MopubAdApi tokenProvider, LevelManager settingsProvider) {
        return Preconditions.checkNotNullFromProvides(module.provideLanviTec(promoProvider, tokenProvider, settingsProvider));
    }

    @Override
    public LanviTec get() {
        // All three providers are resolved on each get(); the field names do not match their
        // types.
        return provideInstance(module, promoProvider.get(), tokenProvider.get(), settingsProvider.get());
    }
}
