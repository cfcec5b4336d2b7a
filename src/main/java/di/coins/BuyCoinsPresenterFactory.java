/*
 * Builds a BuyCoinsPresenter on each get by resolving the router, billing system, offers settings
 * and reward calculator providers and passing them to CoinsModule.createPresenter. Nothing is
 * cached in the factory, so whether the presenter's dependencies are shared depends on the
 * providers supplied.
 */
package di.coins;

import app.user.RewardCalculator;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.game.fragments.dialog.coins.BuyCoinsPresenter;
import com.rentania.mpuzzle.android.game.fragments.dialog.coins.BuyCoinsRouter;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Provider that builds a BuyCoinsPresenter from the module and four dependency providers.
 */
public final class BuyCoinsPresenterFactory implements Provider<BuyCoinsPresenter> {
    /**
     * Named create but holds the CoinsModule that builds every presenter.
     */
    private final CoinsModule create;
    /**
     * Field names differ from their types: coinsDialogProvider yields BuyCoinsRouter,
     * billingManagerProvider BillingSystem, offersProvider OffersSettings and dataProvider
     * RewardCalculator.
     */
    private final Provider<BuyCoinsRouter> coinsDialogProvider;
    private final Provider<BillingSystem> billingManagerProvider;
    private final Provider<OffersSettings> offersProvider;
    private final Provider<RewardCalculator> dataProvider;

    /**
     * Keeps only the providers. Dependencies are fetched on each get() call, not when the factory
     * is built.
     */
    public BuyCoinsPresenterFactory(CoinsModule coinsdialogm, Provider<BuyCoinsRouter> dependencyProvider, Provider<BillingSystem> dependencyProvider2, Provider<OffersSettings> dependencyProvider3, Provider<RewardCalculator> dependencyProvider4) {
        // Arguments are stored without null checks; a null provider fails only at the first get.
        this.create = coinsdialogm;
        this.coinsDialogProvider = dependencyProvider;
        this.billingManagerProvider = dependencyProvider2;
        this.offersProvider = dependencyProvider3;
        this.dataProvider = dependencyProvider4;
    }

    /**
     * Static factory method that behaves exactly like the constructor.
     */
    public static BuyCoinsPresenterFactory create(CoinsModule coinsdialogm, Provider<BuyCoinsRouter> dependencyProvider, Provider<BillingSystem> dependencyProvider2, Provider<OffersSettings> dependencyProvider3, Provider<RewardCalculator> dependencyProvider4) {
        return new BuyCoinsPresenterFactory(coinsdialogm, dependencyProvider, dependencyProvider2, dependencyProvider3, dependencyProvider4);
    }

    /**
     * The module builds the presenter. The result is passed through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static BuyCoinsPresenter provideCoinsDialog(CoinsModule coinsdialogm, BuyCoinsRouter coinsDialog, BillingSystem billingManager, OffersSettings offersHelper, RewardCalculator dataManager) {
        // The order router, billing, offers, reward calculator must match createPresenter, and a
        // null result becomes a NullPointerException.
        return Preconditions.checkNotNullFromProvides(coinsdialogm.createPresenter(coinsDialog, billingManager, offersHelper, dataManager));
    }

    @Override
    public BuyCoinsPresenter get() {
        // Each call fetches all four dependencies from their providers in order and builds a new
        // presenter from the module.
        return provideCoinsDialog(this.create, this.coinsDialogProvider.get(), this.billingManagerProvider.get(), this.offersProvider.get(), this.dataProvider.get());
    }
}
