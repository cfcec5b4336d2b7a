/*
 * Provider of the block dialog's router, built like the presenter factory: get takes an
 * AppNavigator from navigationProvider and passes it with the module to provideBlockDialog, which
 * asks the module for the router. Being a Provider of ZenvaRioBlockRouter, this factory fits the
 * presenter factory's dialogProvider, and then each presenter get calls this get in turn.
 */
package evnorex;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.block.ZenvaRioBlockRouter;

import dagger.internal.Preconditions;

/**
 * Builds an ZenvaRioBlockRouter from the module and an AppNavigator taken from
 * navigationProvider on each get call.
 */
public final class ZenvaRioBlockRouterFactory implements javax.inject.Provider<ZenvaRioBlockRouter> {
    private final ZenvaRioBlockModule module;
    private final javax.inject.Provider<AppNavigator> navigationProvider;

    public ZenvaRioBlockRouterFactory(ZenvaRioBlockModule module,
                                  javax.inject.Provider<AppNavigator> navigationProvider) {
        this.module = module;
        this.navigationProvider = navigationProvider;
    }

    /**
     * Nothing is cached here: each call fetches a navigator and calls the module again.
     */
    @Override
    public ZenvaRioBlockRouter get() {
        return provideBlockDialog(module, navigationProvider.get());
    }

    public static ZenvaRioBlockRouterFactory create(ZenvaRioBlockModule module,
                                                javax.inject.Provider<AppNavigator> navigationProvider) {
        return new ZenvaRioBlockRouterFactory(module, navigationProvider);
    }

    public static ZenvaRioBlockRouter provideBlockDialog(ZenvaRioBlockModule instance,
                                                              AppNavigator navigator) {
        // A null router from the module is rejected here, so consumers never receive null.
        return Preconditions.checkNotNull(instance.provideZenvaRioBlockRouter(navigator));
    }
}
