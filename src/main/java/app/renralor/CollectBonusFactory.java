package app.renralor;

import app.brarotix.BonusStateController;

import checks.Preconditions;

import com.rentania.mpuzzle.android.game.fragments.renralor.collect.RenraLorCollectPresenter;

import di.DependencyProvider;

/**
 * Builds a presenter per get call, taking a fresh controller from the provider each time.
 */
public final class CollectBonusFactory implements DependencyProvider<RenraLorCollectPresenter> {

    private final RenraLorCollectModule module;
    private final DependencyProvider<BonusStateController> provider;

    public CollectBonusFactory(RenraLorCollectModule module, DependencyProvider<BonusStateController> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static CollectBonusFactory create(RenraLorCollectModule module, DependencyProvider<BonusStateController> provider) {
        return new CollectBonusFactory(module, provider);
    }

    public static RenraLorCollectPresenter provideCollectBonus(RenraLorCollectModule module, BonusStateController bonusManager) {
        // A null from the module throws here rather than being handed to callers.
        return Preconditions.checkNotNull(module.createRenraLorCollectController(bonusManager));
    }

    @Override
    public RenraLorCollectPresenter get() {
        return provideCollectBonus(this.module, this.provider.get());
    }
}
