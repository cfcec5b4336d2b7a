/*
 * Builds a BuyCoinsRouter on each get by handing the navigator from navigationProvider to
 * CoinsModule.createRouter; the factory keeps no state beyond its two constructor arguments.
 */
package di.coins;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.dialog.coins.BuyCoinsRouter;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Provider that builds a BuyCoinsRouter from the module and an AppNavigator provider.
 */
public final class BuyCoinsRouterFactory implements Provider<BuyCoinsRouter> {
    private final CoinsModule module;
    private final Provider<AppNavigator> navigationProvider;

    public BuyCoinsRouterFactory(CoinsModule coinsdialogm, Provider<AppNavigator> dependencyProvider) {
        // No null checks here, so a null navigationProvider fails only at the first get.
        this.module = coinsdialogm;
        this.navigationProvider = dependencyProvider;
    }

    /**
     * Static factory method that behaves exactly like the constructor.
     */
    public static BuyCoinsRouterFactory create(CoinsModule coinsdialogm, Provider<AppNavigator> dependencyProvider) {
        return new BuyCoinsRouterFactory(coinsdialogm, dependencyProvider);
    }

    /**
     * The module builds the router. The result is passed through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static BuyCoinsRouter provideCoinsDialogState(CoinsModule coinsdialogm, AppNavigator navigation) {
        // Returns the router from createRouter; checkNotNullFromProvides throws
        // NullPointerException when it is null.
        return Preconditions.checkNotNullFromProvides(coinsdialogm.createRouter(navigation));
    }

    @Override
    public BuyCoinsRouter get() {
        // Fetches the navigator on each call, so each router gets whatever the navigator provider
        // returns at that moment.
        return provideCoinsDialogState(this.module, this.navigationProvider.get());
    }
}
