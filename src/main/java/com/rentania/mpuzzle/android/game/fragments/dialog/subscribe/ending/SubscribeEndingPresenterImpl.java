/*
 * Holds the product loaded for the ending dialog and turns view events into router calls. The
 * product arrives through ProductCallback, which either stores it and tells the view whether it is
 * free, or dismisses the view on error. Purchase and confirm results then pass that stored product
 * to the router.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.ending;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.product.ProductLoadCallback;
import com.rentania.mpuzzle.android.game.fragments.product.ProductLoader;

public class SubscribeEndingPresenterImpl extends ViewAttacher<SubscribeEndingView> implements SubscribeEndingPresenter {

    /**
     * Null until onProductLoaded runs. A purchase before then passes null, which
     * openPurchaseScreen ignores.
     */
    private Product product;

    private SubscribeEndingRouter router;

    private ProductLoader productManager;

    public SubscribeEndingPresenterImpl(SubscribeEndingRouter router, ProductLoader manager) {
        this.router = router;
        this.productManager = manager;
    }

    @Override
    public void purchase() {
        router.openPurchaseScreen(product);
    }

    @Override
    public void onConfirmResult(int requestCode, ConfirmPopupFragment.ConfirmResult result) {
        // YES buys with coins and NO goes to billing, each then dismissing the dialog. Any other
        // result leaves the dialog open.
        if (result == ConfirmPopupFragment.ConfirmResult.YES) {
            router.purchaseWithCoins(product);
            view.dismiss();
        } else if (result == ConfirmPopupFragment.ConfirmResult.NO) {
            router.purchaseWithBilling(product);
            view.dismiss();
        }
    }

    @Override
    public void loadProduct(String packageId) {
        productManager.loadProduct(packageId, new ProductCallback());
    }

    @Override
    public void continueSubscribe() {
        router.openSubscribeScreen();
        view.dismiss();
    }

    @Override
    public void release() {
        productManager.dispose();
    }

    private class ProductCallback implements ProductLoadCallback {

        @Override
        public void onLoadError() {
            view.dismiss();
        }

        @Override
        public void onProductLoaded(Product response) {
            product = response;
            // isFree decides whether the purchase controls stay visible.
            view.updatePayment(product.isFree());
        }
    }
}
