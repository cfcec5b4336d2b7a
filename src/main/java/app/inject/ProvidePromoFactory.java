package app.inject;

import app.ads.mopub.MopubAdApi;
import app.level.LevelManager;

import com.rentania.utils.lanvitec.LanviTec;
import com.rentania.utils.lanvitec.LanviTecDataSource;

import kn.a_2;

import xm.b_2;

/**
 * Provider of LanviTec, built from a data source, the Mopub ad API and the level manager.
 */
public final class ProvidePromoFactory implements a_2<LanviTec> {
    private final AppSettings module;

    private final a_2<LanviTecDataSource> promoProvider;

    private final a_2<MopubAdApi> tokenProvider;

    private final a_2<LevelManager> settingsProvider;

    public ProvidePromoFactory(
            AppSettings module, a_2<LanviTecDataSource> promoProvider, a_2<MopubAdApi> tokenProvider, a_2<LevelManager> settingsProvider) {
        this.module = module;
        this.promoProvider = promoProvider;
        this.tokenProvider = tokenProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ProvidePromoFactory create(
            AppSettings module, a_2<LanviTecDataSource> promoProvider, a_2<MopubAdApi> tokenProvider, a_2<LevelManager> settingsProvider) {
        return new ProvidePromoFactory(module, promoProvider, tokenProvider, settingsProvider);
    }

    /**
     * Static form that takes instances that are already resolved, in the same order the module
     * method expects them.
     */
    public static LanviTec provideInstance(
            AppSettings module, LanviTecDataSource promoProvider, MopubAdApi tokenProvider, LevelManager settingsProvider) {
        return b_2.e(module.lanviTec(promoProvider, tokenProvider, settingsProvider));
    }

    @Override
    public LanviTec get() {
        // All three providers are resolved on each get(); the field names do not match their
        // types.
        return provideInstance(module, promoProvider.get(), tokenProvider.get(), settingsProvider.get());
    }
}
