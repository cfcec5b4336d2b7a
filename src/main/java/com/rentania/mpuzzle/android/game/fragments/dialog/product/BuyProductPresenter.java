/*
 * Drives the buy-product dialog. loadProduct asks the ProductLoader for a product by code, and the
 * load listener stores that product, builds the dialog model, shows it and then starts a discount
 * check. The check runs on the io scheduler and queries the offer settings. Only when those allow
 * it does it ask billing for the pack discount, delivering the result on the main thread. A lower
 * discount price sets hasDiscount, which later picks the purchase type sent to the shop list.
 * Subscriptions live in one CompositeDisposable that is cleared on detach.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.product;

import io.reactivex.disposables.CompositeDisposable;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.billing.ProductDetails;
import com.rentania.mpuzzle.android.billing.PurchaseType;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings;
import com.rentania.mpuzzle.android.game.fragments.product.ProductLoader;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopView;
import com.rentania.utils.StringUtils2;

import app.user.PuzzleAccessChecker;
import app.errors.FilteringErrorConsumer;

import io.reactivex.SingleSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public class BuyProductPresenter extends ViewAttacher<ProductDialogView> implements ProductDialogPresenter {
    private Product product = null;
    private ProductLoader offerSource;
    private ShopView shopList;
    private ProductDialogRouter router;
    private BillingSystem billingManager;
    private OffersSettings offersManager;
    /**
     * Set only by onDiscountLoaded; stays false until a discount price below the model's price
     * arrives.
     */
    boolean hasDiscount = false;
    private BuyProductDialogModel viewModel;
    private CompositeDisposable disposables = new CompositeDisposable();

    public BuyProductPresenter(ProductDialogRouter router, ProductLoader offerSource, ShopView shopList, BillingSystem billingSystem, OffersSettings offersSettings) {
        super();
        this.offerSource = offerSource;
        this.shopList = shopList;
        this.router = router;
        this.billingManager = billingSystem;
        this.offersManager = offersSettings;
    }

    /**
     * Wraps the check in a Single so it runs lazily on whichever scheduler the chain subscribes
     * on.
     */
    private Single<Boolean> checkAvailabilityAsync(Product product) {
        return Single.fromCallable(() -> isProductAvailable(product));
    }

    private Boolean isProductAvailable(Product product) throws Exception {
        // The pack type is stored as its numeric id (packtype.PackType: PAID 0, FREE 1).
        Integer packtype = product.getPayment();
        // A missing pack type means no discount offer, and returning early also avoids unboxing
        // null below.
        if (packtype == null) {
            return false;
        }
        String packCode = product.getCode();
        int packTypeCode = packtype;
        return offersManager.isOfferAvailable(packCode, packTypeCode)
                && offersManager.isNonPayedDiscountShown();
    }

    /**
     * Unboxes the availability result so the filter keeps only true values, turning the chain into
     * a Maybe.
     */
    private static boolean isEnabled(Boolean enabled) throws Exception { return enabled; }

    /**
     * The flag is ignored, since only true values that passed the filter reach this method.
     */
    private SingleSource<ProductDetails> loadDiscountOffer(Boolean enabled) throws Exception { return createDiscountSource(); }

    private void onDiscountError(Throwable throwable) { view.onProductLoadingError(); }

    private void requestPackDiscount(SingleEmitter<ProductDetails> emitter) throws Exception {
        // Hands the emitter to PackDiscountCallback, which fails the Single with the billing error
        // text.
        billingManager.purchase("packdiscount", new PackDiscountCallback(this, emitter));
    }

    private void subscribeDiscountOffer() {
        // Errors reach onDiscountError only as far as FilteringErrorConsumer passes them on; a
        // false availability completes without touching the view.
        disposables.add(checkAvailabilityAsync(product)
                .filter(BuyProductPresenter::isEnabled)
                .flatMapSingleElement(this::loadDiscountOffer)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onDiscountLoaded, new FilteringErrorConsumer(this::onDiscountError)));
    }

    private PurchaseType getOfferType() {
        // E.g. if the discount is shown and hasDiscount is true, the result is NON_PAYERS_OFFER;
        // otherwise an active big offer gives BIG_OFFER, and neither gives null.
        return offersManager.isNonPayedDiscountShown() && hasDiscount
                ? PurchaseType.NON_PAYERS_OFFER
                : offersManager.isBigOfferActive() ? PurchaseType.BIG_OFFER : null;
    }

    private Single<ProductDetails> createDiscountSource() {
        return Single.create(this::requestPackDiscount);
    }

    private void onDiscountLoaded(ProductDetails productDetails) {
        String price = productDetails.getPrice();
        String oldPrice = viewModel.getPrice();
        // E.g. 2,000,000 model micros against 1,500,000 billing micros sets true, while equal
        // amounts set false.
        hasDiscount = viewModel.getPriceMicros() > productDetails.getPriceAmountMicros();
        if (!StringUtils2.isNullOrEmpty(oldPrice) && !StringUtils2.isNullOrEmpty(price) && hasDiscount) {
            view.updateDiscountPrice(oldPrice, price);
        }
    }

    @Override
    public void updatePurchaseOffer() {
        // Does nothing until a product has been loaded.
        if (product == null) return;
        shopList.onBuyClick(product, getOfferType());
    }

    @Override
    public void openShop() {
        router.openShop();
    }

    @Override
    public void buyProduct() {
        router.checkAffordability(product);
    }

    @Override
    public void loadProduct(String code) {
        offerSource.loadProduct(code, new ProductLoadListener());
    }

    @Override
    public void detachView() {
        // Clearing disposes the current subscriptions but keeps the composite usable if a view is
        // attached again.
        super.detachView();
        offerSource.dispose();
        disposables.clear();
    }

    private class ProductLoadListener implements ProductLoadCallback {
        @Override
        public void onProductLoaded(Product product) {
            // Stored before subscribing because subscribeDiscountOffer and the purchase methods
            // read this field.
            BuyProductPresenter.this.product = product;
            viewModel = new BuyProductDialogModel(
                    PuzzleAccessChecker.getInstance().isAvailable(product),
                    product.getDownloadText(),
                    product.getCoins(),
                    product.getPriceAmount()
            );
            view.initViews(viewModel);
            BuyProductPresenter.this.subscribeDiscountOffer();
        }

        @Override
        public void onLoadError() {
            // Skips the report when no view is attached.
            if (null != view) {
                view.onProductLoadingError();
            }
        }
    }
}
