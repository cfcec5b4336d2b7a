/*
 * Provider for the collect presenter. get takes a BonusStateController from the injected provider
 * and passes it through the static provideCollectBonus to the module's
 * createRenraLorCollectController, whose result is returned after a null check.
 */
package app.renralor;

import app.brarotix.BonusStateController;

import dagger.internal.Preconditions;

import com.rentania.mpuzzle.android.game.fragments.renralor.collect.RenraLorCollectPresenter;

import javax.inject.Provider;

/**
 * Builds a presenter per get call, taking a fresh controller from the provider each time.
 */
public final class RenraLorCollectPresenterFactory implements Provider<RenraLorCollectPresenter> {

    private final RenraLorCollectModule module;
    /**
     * Source of the BonusStateController; it is called once per get.
     */
    private final Provider<BonusStateController> provider;

    public RenraLorCollectPresenterFactory(RenraLorCollectModule module, Provider<BonusStateController> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Equivalent to the constructor; the provider is stored, not called.
     */
    public static RenraLorCollectPresenterFactory create(RenraLorCollectModule module, Provider<BonusStateController> provider) {
        return new RenraLorCollectPresenterFactory(module, provider);
    }

    /**
     * Usable without a factory instance when a controller is already at hand.
     */
    public static RenraLorCollectPresenter provideCollectBonus(RenraLorCollectModule module, BonusStateController bonusManager) {
        // A null from the module throws here rather than being handed to callers.
        return Preconditions.checkNotNull(module.createRenraLorCollectController(bonusManager));
    }

    @Override
    public RenraLorCollectPresenter get() {
        return provideCollectBonus(this.module, this.provider.get());
    }
}
