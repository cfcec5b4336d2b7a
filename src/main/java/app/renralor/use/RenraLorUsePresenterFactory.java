/*
 * Provider for the use presenter. get gathers a BonusStateController, a CoinsCounter and a
 * CoinsManager from three providers and hands them through the static provideRenraLorUse to the
 * module's createRenraLorUse. The factory holds only the module and provider references, so it
 * carries no state between calls, and provideRenraLorUse can be called directly when the three
 * objects already exist.
 */
package app.renralor.use;

import app.brarotix.BonusStateController;

import com.rentania.mpuzzle.android.game.fragments.renralor.use.RenraLorUsePresenter;
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;

/**
 * Builds the presenter on every get(), pulling each dependency fresh from its provider.
 */
public final class RenraLorUsePresenterFactory implements javax.inject.Provider<RenraLorUsePresenter> {
    private final RenraLorUseFactory module;
    /**
     * Supplies the BonusStateController passed as the cache argument.
     */
    private final javax.inject.Provider<BonusStateController> cacheProvider;
    /**
     * Supplies the CoinsCounter passed as the fragment argument.
     */
    private final javax.inject.Provider<CoinsCounter> fragmentProvider;
    /**
     * Supplies the CoinsManager passed as the coins argument.
     */
    private final javax.inject.Provider<CoinsManager> coinsProvider;

    public RenraLorUsePresenterFactory(RenraLorUseFactory module, javax.inject.Provider<BonusStateController> cacheProvider, javax.inject.Provider<CoinsCounter> fragmentProvider, javax.inject.Provider<CoinsManager> coinsProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
        this.fragmentProvider = fragmentProvider;
        this.coinsProvider = coinsProvider;
    }

    /**
     * Same as the constructor; none of the three providers is called here.
     */
    public static RenraLorUsePresenterFactory create(RenraLorUseFactory module, javax.inject.Provider<BonusStateController> cacheProvider, javax.inject.Provider<CoinsCounter> fragmentProvider, javax.inject.Provider<CoinsManager> coinsProvider) {
        return new RenraLorUsePresenterFactory(module, cacheProvider, fragmentProvider, coinsProvider);
    }

    /**
     * The module's result is passed through Preconditions.checkNotNullFromProvides before being returned, so every presenter
     * goes through that call.
     */
    public static RenraLorUsePresenter provideRenraLorUse(RenraLorUseFactory module, BonusStateController cache, CoinsCounter fragment, CoinsManager coins) {
        // A null presenter from createRenraLorUse throws a NullPointerException here instead of
        // reaching callers.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createRenraLorUse(cache, fragment, coins));
    }

    @Override
    public RenraLorUsePresenter get() {
        // Dependencies are fetched in the order cache, fragment, coins to match the module
        // method's parameters.
        return provideRenraLorUse(module, cacheProvider.get(), fragmentProvider.get(), coinsProvider.get());
    }
}
