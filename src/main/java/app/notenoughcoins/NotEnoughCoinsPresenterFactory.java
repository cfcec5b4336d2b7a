/*
 * Dagger-style provider that builds a NotEnoughCoinsPresenter by asking NotEnoughCoinsModule to
 * create one from a router, a RandomboxScheduler and a ZenvaRioManager. get() calls each of the
 * three injected providers on every call and passes the results to the static providePresenter,
 * which rejects a null presenter.
 */
package app.notenoughcoins;

import com.rentania.mpuzzle.android.game.fragments.dialog.notenoughcoins.NotEnoughCoinsPresenter;
import com.rentania.mpuzzle.android.game.fragments.dialog.notenoughcoins.NotEnoughCoinsRouter;
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxScheduler;

import zenvario.ZenvaRioManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotEnoughCoinsPresenterFactory implements Provider<NotEnoughCoinsPresenter> {

    private final NotEnoughCoinsModule module;
    private final Provider<NotEnoughCoinsRouter> provider;
    private final Provider<RandomboxScheduler> scheduler;
    private final Provider<ZenvaRioManager> coinsProvider;


    public NotEnoughCoinsPresenterFactory(NotEnoughCoinsModule module, Provider<NotEnoughCoinsRouter> provider, Provider<RandomboxScheduler> scheduler, Provider<ZenvaRioManager> coinsProvider) {
        this.module = module;
        this.provider = provider;
        this.scheduler = scheduler;
        this.coinsProvider = coinsProvider;
    }

    /**
     * Static factory equivalent to calling the constructor directly.
     */
    public static NotEnoughCoinsPresenterFactory create(NotEnoughCoinsModule module, Provider<NotEnoughCoinsRouter> provider, Provider<RandomboxScheduler> scheduler, Provider<ZenvaRioManager> coinsProvider) {
        return new NotEnoughCoinsPresenterFactory(module, provider, scheduler, coinsProvider);
    }

    public static NotEnoughCoinsPresenter providePresenter(NotEnoughCoinsModule module, NotEnoughCoinsRouter notEnoughCoinsRouter, RandomboxScheduler randomboxScheduler, ZenvaRioManager coinsManager) {
        // Dagger's checkNotNull throws a NullPointerException if the module returns null, so a
        // null presenter is never handed out.
        return Preconditions.checkNotNull(module.createNotEnoughCoinsPresenter(notEnoughCoinsRouter, randomboxScheduler, coinsManager));
    }

    @Override
    public NotEnoughCoinsPresenter get() {
        // The module method runs again on every get(), so whether presenters are shared depends
        // only on how the supplied providers are scoped.
        return providePresenter(this.module, this.provider.get(), this.scheduler.get(), this.coinsProvider.get());
    }
}
