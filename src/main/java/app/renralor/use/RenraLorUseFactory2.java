package app.renralor.use;

import app.brarotix.BonusStateController;

import com.rentania.mpuzzle.android.game.fragments.renralor.use.RenraLorUsePresenter;
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;

/**
 * Builds the presenter on every get(), pulling each dependency fresh from its provider.
 */
public final class RenraLorUseFactory2 implements kn.a_2<RenraLorUsePresenter> {
    private final RenraLorUseFactory module;
    private final kn.a_2<BonusStateController> cacheProvider;
    private final kn.a_2<CoinsCounter> fragmentProvider;
    private final kn.a_2<CoinsManager> coinsProvider;

    public RenraLorUseFactory2(RenraLorUseFactory module, kn.a_2<BonusStateController> cacheProvider, kn.a_2<CoinsCounter> fragmentProvider, kn.a_2<CoinsManager> coinsProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
        this.fragmentProvider = fragmentProvider;
        this.coinsProvider = coinsProvider;
    }

    public static RenraLorUseFactory2 create(RenraLorUseFactory module, kn.a_2<BonusStateController> cacheProvider, kn.a_2<CoinsCounter> fragmentProvider, kn.a_2<CoinsManager> coinsProvider) {
        return new RenraLorUseFactory2(module, cacheProvider, fragmentProvider, coinsProvider);
    }

    /**
     * The module's result is passed through xm.b_2.e before being returned, so every presenter
     * goes through that call.
     */
    public static RenraLorUsePresenter provideRenraLorUse(RenraLorUseFactory module, BonusStateController cache, CoinsCounter fragment, CoinsManager coins) {
        return xm.b_2.e(module.createRenraLorUse(cache, fragment, coins));
    }

    @Override
    public RenraLorUsePresenter get() {
        // Dependencies are fetched in the order cache, fragment, coins to match the module
        // method's parameters.
        return provideRenraLorUse(module, cacheProvider.get(), fragmentProvider.get(), coinsProvider.get());
    }
}
