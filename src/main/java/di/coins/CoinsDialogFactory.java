package di.coins;

import app.user.RewardCalculator;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.game.fragments.dialog.coins.BuyCoinsPresenter;
import com.rentania.mpuzzle.android.game.fragments.dialog.coins.BuyCoinsRouter;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings;

import kn.a_2;
import xm.b_2;

/**
 * Provider that builds a BuyCoinsPresenter from the module and four dependency providers.
 */
public final class CoinsDialogFactory implements a_2<BuyCoinsPresenter> {
    private final CoinsDialogModule create;
    private final a_2<BuyCoinsRouter> coinsDialogProvider;
    private final a_2<BillingSystem> billingManagerProvider;
    private final a_2<OffersSettings> offersProvider;
    private final a_2<RewardCalculator> dataProvider;

    /**
     * Keeps only the providers. Dependencies are fetched on each get() call, not when the factory
     * is built.
     */
    public CoinsDialogFactory(CoinsDialogModule coinsdialogm, a_2<BuyCoinsRouter> dependencyProvider, a_2<BillingSystem> dependencyProvider2, a_2<OffersSettings> dependencyProvider3, a_2<RewardCalculator> dependencyProvider4) {
        this.create = coinsdialogm;
        this.coinsDialogProvider = dependencyProvider;
        this.billingManagerProvider = dependencyProvider2;
        this.offersProvider = dependencyProvider3;
        this.dataProvider = dependencyProvider4;
    }

    /**
     * Static factory method that behaves exactly like the constructor.
     */
    public static CoinsDialogFactory create(CoinsDialogModule coinsdialogm, a_2<BuyCoinsRouter> dependencyProvider, a_2<BillingSystem> dependencyProvider2, a_2<OffersSettings> dependencyProvider3, a_2<RewardCalculator> dependencyProvider4) {
        return new CoinsDialogFactory(coinsdialogm, dependencyProvider, dependencyProvider2, dependencyProvider3, dependencyProvider4);
    }

    /**
     * The module builds the presenter. The result is passed through b_2.e before it is returned.
     */
    public static BuyCoinsPresenter provideCoinsDialog(CoinsDialogModule coinsdialogm, BuyCoinsRouter coinsDialog, BillingSystem billingManager, OffersSettings offersHelper, RewardCalculator dataManager) {
        return b_2.e(coinsdialogm.provideBuyCoinsPresenter(coinsDialog, billingManager, offersHelper, dataManager));
    }

    @Override
    public BuyCoinsPresenter get() {
        // Each call fetches all four dependencies from their providers in order and builds a new
        // presenter from the module.
        return provideCoinsDialog(this.create, this.coinsDialogProvider.get(), this.billingManagerProvider.get(), this.offersProvider.get(), this.dataProvider.get());
    }
}
