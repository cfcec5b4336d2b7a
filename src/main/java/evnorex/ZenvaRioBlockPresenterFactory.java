/*
 * Dagger-style provider for the block dialog's presenter: get pulls a router from dialogProvider
 * and passes it with the module to provideBlock, which asks the module for the presenter and
 * rejects null. provideBlock can also be called directly when a router is already at hand. The
 * factory keeps no presenter, so every get calls the module again.
 */
package evnorex;

import com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.block.ZenvaRioBlockPresenter;
import com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.block.ZenvaRioBlockRouter;

import dagger.internal.Preconditions;

/**
 * Builds an ZenvaRioBlockPresenter from the module, asking dialogProvider for a fresh router
 * on every get call.
 */
public final class ZenvaRioBlockPresenterFactory implements javax.inject.Provider<ZenvaRioBlockPresenter> {
    private final ZenvaRioBlockModule block;
    private final javax.inject.Provider<ZenvaRioBlockRouter> dialogProvider;

    public ZenvaRioBlockPresenterFactory(ZenvaRioBlockModule block,
                                     javax.inject.Provider<ZenvaRioBlockRouter> dialogProvider) {

        this.block = block;
        this.dialogProvider = dialogProvider;
    }

    @Override
    public ZenvaRioBlockPresenter get() {
        // The router is fetched per call, so whether presenters share one router depends on how
        // dialogProvider is scoped.
        return provideBlock(block, dialogProvider.get());
    }

    /**
     * Same as the constructor; the provider is stored, not called, so no router is fetched until
     * get.
     */
    public static ZenvaRioBlockPresenterFactory create(ZenvaRioBlockModule block,
                                                   javax.inject.Provider<ZenvaRioBlockRouter> dialogProvider) {
        return new ZenvaRioBlockPresenterFactory(block, dialogProvider);
    }

    public static ZenvaRioBlockPresenter provideBlock(ZenvaRioBlockModule instance,
                                                           ZenvaRioBlockRouter dialog) {
        // Fails here instead of handing a null presenter to whatever depends on this binding.
        return Preconditions.checkNotNull(instance.provideZenvaRioBlockPresenter(dialog));
    }
}
