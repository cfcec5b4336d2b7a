/*
 * Loads a product by running it through the purchase manager as a free purchase. A download
 * request is built from the product's code and name with the FREE purchase type. That request is
 * then passed on together with the product and the billing system.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levelup;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.billing.PurchaseType;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.market.downloader.DownloadRunnable;
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager;

import app.download.PrepareInfo;

public class LevelUpProductLoaderImpl implements LevelUpProductLoader {

    /**
     * Both collaborators are fixed at construction, and load itself keeps no state between calls.
     */
    private final PurchaseManager purchaseManager;
    private final BillingSystem billing;

    public LevelUpProductLoaderImpl(BillingSystem billing,
                                    PurchaseManager purchaseManager) {
        this.billing = billing;
        this.purchaseManager = purchaseManager;
    }

    @Override
    public void load(Product product) {
        final PrepareInfo info = DownloadRunnable.newRequest(
                product.getCode(), product.getName(), PurchaseType.FREE);
        purchaseManager.purchase(billing, product, info);
    }
}
