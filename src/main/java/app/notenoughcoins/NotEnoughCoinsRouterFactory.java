/*
 * The static provideNotEnoughCoinsDialog does the work: it asks the module to build the router
 * around an AppNavigator and null-checks the result. get() and create only wire the stored module
 * and navigator provider into it.
 */
package app.notenoughcoins;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.dialog.notenoughcoins.NotEnoughCoinsRouter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a router built from the current navigator on every get call; nothing is cached between
 * calls.
 */
public final class NotEnoughCoinsRouterFactory implements Provider<NotEnoughCoinsRouter> {

    private final NotEnoughCoinsModule module;
    private final Provider<AppNavigator> provider;

    public NotEnoughCoinsRouterFactory(NotEnoughCoinsModule module, Provider<AppNavigator> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static NotEnoughCoinsRouterFactory create(NotEnoughCoinsModule module, Provider<AppNavigator> provider) {
        return new NotEnoughCoinsRouterFactory(module, provider);
    }

    /**
     * This uses plain checkNotNull, unlike the other factories' checkNotNullFromProvides; both
     * throw NullPointerException on null.
     */
    public static NotEnoughCoinsRouter provideNotEnoughCoinsDialog(NotEnoughCoinsModule module, AppNavigator appNavigator) {
        // A null router from the module throws here instead of reaching callers.
        return Preconditions.checkNotNull(module.createNotEnoughCoinsRouter(appNavigator));
    }

    @Override
    public NotEnoughCoinsRouter get() {
        return provideNotEnoughCoinsDialog(this.module, this.provider.get());
    }
}
