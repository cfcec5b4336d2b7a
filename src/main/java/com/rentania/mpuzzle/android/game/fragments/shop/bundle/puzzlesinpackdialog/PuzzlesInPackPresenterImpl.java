/*
 * Loads a product through ProductLoader and passes the result or the error to the attached view.
 * Each load gets a new callback that checks the inherited view field, so a result that arrives
 * with no view is dropped. Detaching also disposes the loader.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.bundle.puzzlesinpackdialog;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher;
import com.rentania.mpuzzle.android.game.fragments.dialog.product.ProductLoadCallback;
import com.rentania.mpuzzle.android.game.fragments.product.ProductLoader;

public class PuzzlesInPackPresenterImpl extends ViewAttacher<PuzzlesInPackView> implements PuzzlesInPackPresenter {
    private ProductLoader productLoader;

    public PuzzlesInPackPresenterImpl(ProductLoader productLoadInteractor) {
        productLoader = productLoadInteractor;
    }

    @Override
    public void loadProduct(String productUrl) {
        productLoader.loadProduct(productUrl, new LoadCallback());
    }

    @Override
    public void detachView() {
        super.detachView();
        productLoader.dispose();
    }

    /**
     * An inner class, so it reads the presenter's view when the callback runs, not when the load
     * starts.
     */
    private class LoadCallback implements ProductLoadCallback {

        @Override
        public void onLoadError() {
            if (view != null) {
                view.onProductLoadingError();
            }
        }

        @Override
        public void onProductLoaded(Product product) {
            if (view != null) {
                view.showProduct(product);
            }
        }
    }
}
