/*
 * Provides the RenraLor choose-game presenter. The module builds it from a BonusStateController,
 * which get() pulls from its provider and forwards through the static provideChooseGame. The
 * module and the provider are fixed at construction, and no presenter is kept between calls.
 */
package app.norretra;

import app.brarotix.BonusStateController;
import com.rentania.mpuzzle.android.game.fragments.renralor.choosegame.RenraLorChooseGamePresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Creates instance of presenter's abstraction for Choose game feature of cross promo.
 */
public final class RenraLorChooseGamePresenterFactory implements Provider<RenraLorChooseGamePresenter> {

    private final RenraLorChooseGameModule module;
    /**
     * Its provider is the only source of the BonusStateController that the presenter is built
     * from.
     */
    private final Provider<BonusStateController> userProvider;

    public RenraLorChooseGamePresenterFactory(RenraLorChooseGameModule module,
                             Provider<BonusStateController> userProvider) {
        this.module = module;
        this.userProvider = userProvider;
    }

    /**
     * Returns a new factory on each call and does no other work.
     */
    public static RenraLorChooseGamePresenterFactory create(RenraLorChooseGameModule module,
                                           Provider<BonusStateController> userProvider) {
        return new RenraLorChooseGamePresenterFactory(module, userProvider);
    }

    /**
     * Static form so callers holding a BonusStateController can build the presenter without a
     * factory instance. The module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static RenraLorChooseGamePresenter provideChooseGame(RenraLorChooseGameModule module,
                                                                  BonusStateController bonusStateController) {
        // Because of the null check, a presenter returned from here is never null.
        return Preconditions.checkNotNullFromProvides(module.provideChooseGame(bonusStateController));
    }

    @Override
    public RenraLorChooseGamePresenter get() {
        // The controller is read from its provider on every call, so each get() asks the module
        // for a presenter again.
        return provideChooseGame(module, userProvider.get());
    }
}
