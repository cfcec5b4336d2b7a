/*
 * Builds the product loader and the puzzles-in-pack presenter. The loader combines the
 * PurchaseManager singleton with the given DataController. The presenter needs that loader, so
 * create the loader first and pass it in.
 */
package app.productinfo

import data.DataController
import com.rentania.mpuzzle.android.game.fragments.product.ProductLoader
import com.rentania.mpuzzle.android.game.fragments.product.ProductLoaderImpl
import com.rentania.mpuzzle.android.game.fragments.shop.bundle.puzzlesinpackdialog.PuzzlesInPackPresenter
import com.rentania.mpuzzle.android.game.fragments.shop.bundle.puzzlesinpackdialog.PuzzlesInPackPresenterImpl
import com.rentania.mpuzzle.android.market.api.PurchaseManager

class ProductInfoModule {
    fun createProductInfoLoader(dataController: DataController): ProductLoader {
        return ProductLoaderImpl(PurchaseManager.getInstance(), dataController)
    }

    fun createPuzzlesInPackPresenter(productInfoLoader: ProductLoader): PuzzlesInPackPresenter {
        return PuzzlesInPackPresenterImpl(productInfoLoader)
    }
}
