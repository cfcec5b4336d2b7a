/*
 * Builds the product screen's logger, presenter and router from the shared services it is given,
 * and keeps no state of its own. The logger and router it creates are among createPresenter's
 * arguments, so both must exist before the presenter is made. Two preferences types and two
 * purchase manager types meet here, and their import aliases tell them apart.
 */
package app.factory.product

import data.DataController
import app.user.FavoritesManager
import app.user.PuzzleAccessChecker
import com.rentania.mpuzzle.android.NavigationActions
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager
import com.rentania.mpuzzle.android.game.fragments.product.ProductActions
import com.rentania.mpuzzle.android.game.fragments.product.ProductActionsImpl
import com.rentania.mpuzzle.android.game.fragments.product.ProductPresenter
import com.rentania.mpuzzle.android.game.fragments.product.ProductPresenterContract
import com.rentania.mpuzzle.android.market.api.PurchaseManager
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager as DownloadManager
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.database.PackagesRepository
import com.rentania.utils.GamePreferences as CommonPreferences
import api.request.RequestManager
import app.logging.FileLogger

class ProductModule() {

    /**
     * Returns a new tagged logger on each call, always tagged product_fragment.
     */
    fun createFileLoggerTag(): FileLogger.TaggedLogger {
        return FileLogger.TaggedLogger("product_fragment")
    }

    /**
     * The constructor takes its arguments in a different order from this method's parameters. The
     * market.api purchase singleton comes first, and dataController comes before
     * packagesRepository, so any change must keep this positional mapping.
     */
    fun createPresenter(productRouter: ProductActions,
                        packagesRepository: PackagesRepository,
                        subscribeManager: PuzzleAccessChecker,
                        dataController: DataController,
                        braneDorManager: BraneDorManager,
                        appSettings: GamePreferences,
                        downloadManager: DownloadManager,
                        billingSystem: BillingSystem,
                        fileLogger: FileLogger.TaggedLogger,
                        client: RequestManager,
                        favoriteManager: FavoritesManager,
                        commonPreferences: CommonPreferences,
                        coinsManager: CoinsManager,
    ): ProductPresenterContract {
        return ProductPresenter(
            PurchaseManager.getInstance(),
            dataController,
            packagesRepository,
            productRouter,
            subscribeManager,
            braneDorManager,
            appSettings,
            downloadManager,
            billingSystem,
            fileLogger,
            client,
            favoriteManager,
            commonPreferences,
            coinsManager)
    }

    fun createRouter(
    navigationListener: AppNavigator,
    coinsRouter: NavigationActions
    ): ProductActions {
        // The implementation takes coinsRouter first and the navigator second, which reverses this
        // method's parameter order.
        return ProductActionsImpl(coinsRouter, navigationListener)
    }
}
