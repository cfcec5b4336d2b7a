/*
 * Drives a product screen. init loads the product by id with the same completeness rule as
 * ProductLoaderImpl and falls back to the market API. It then checks the package database off the
 * main thread to learn whether the product is owned, before passing everything to the view.
 * Purchases take three paths: coins through CoinsManager, money or subscription downloads through
 * the downloader PurchaseManager, and restores. Otto bus events received while a view is attached
 * end or continue these purchases. The fields product, vipOnly and owned are filled by the load
 * and read by the button logic, and every Rx request goes into one CompositeDisposable.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

import androidx.annotation.Nullable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.billing.PurchaseType;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.constansts.ItemIdUtils;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ShopOffer;
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher;
import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager;
import com.rentania.mpuzzle.android.market.api.PurchaseManager;
import com.rentania.mpuzzle.android.market.downloader.DownloadRunnable;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.BillingUtils;

import session.SessionManager;
import vip.VipAccountStorage;
import analytics.Location2;
import data.DataController;
import device.DeviceUtils;
import app.download.PrepareInfo;
import app.errors.RxErrorConsumer;
import events.BusProvider;
import events.PurchaseBonusEvent;
import app.logging.FileLogger;
import api.request.RequestManager;
import app.net.requests.EmptyPayload;
import app.net.requests.NoDataRequest;
import app.net.requests.ResponseHolder;
import app.net.requests.SessionHolder;
import app.user.FavoritesManager;
import app.user.PuzzleAccessChecker;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import com.squareup.otto.Subscribe;

public class ProductPresenter extends ViewAttacher<ProductView> implements ProductPresenterContract
{
    private PurchaseManager marketApi;
    private CompositeDisposable disposables;
    private final DataController productRepository;
    private PackagesRepository database;
    private FavoritesManager favorites;
    private ProductActions navigator;
    private PuzzleAccessChecker downloadChecker;
    private RequestManager context;
    private BillingSystem billing;
    private com.rentania.mpuzzle.android.market.downloader.PurchaseManager downloader;
    private FileLogger.TaggedLogger logger;
    private com.rentania.utils.GamePreferences promoManager;
    private GamePreferences preferences;
    private BraneDorManager braneDorManager;
    private CoinsManager coinsManager;

    /**
     * Set by init. It is the key for the repository load, the market fallback and
     * FavoritesManager.
     */
    private String productId;
    /**
     * Null until a load succeeds. onPurchaseBonusContinue, subscribeWasUpdated and
     * checkRestoredPurchases check it for null before using it.
     */
    private Product product;
    /**
     * Only ever assigned true, in onProductLoaded, when the category is a promo id, the user has
     * no VIP and the injected access checker allows the product.
     */
    private boolean vipOnly;
    /**
     * True when the packages database holds a package named by the product code. updateButtons
     * then shows no purchase buttons.
     */
    private boolean owned;

    public ProductPresenter(PurchaseManager marketApi, DataController productRepository,
                            PackagesRepository database, ProductActions navigator,
                            PuzzleAccessChecker downloadChecker, BraneDorManager braneDorManager,
                            GamePreferences preferences, com.rentania.mpuzzle.android.market.downloader.PurchaseManager downloader,
                            BillingSystem billing, FileLogger.TaggedLogger logger,
                            RequestManager context, FavoritesManager favorites,
                            com.rentania.utils.GamePreferences promoManager, CoinsManager coinsManager)
    {
        this.marketApi = marketApi;
        // detachView clears rather than disposes this composite, so it stays usable for requests
        // made after the view is attached again.
        disposables = new CompositeDisposable();
        this.productRepository = productRepository;
        this.database = database;
        this.navigator = navigator;
        this.downloadChecker = downloadChecker;
        this.braneDorManager = braneDorManager;
        this.preferences = preferences;
        this.downloader = downloader;
        this.billing = billing;
        this.logger = logger;
        this.context = context;
        this.favorites = favorites;
        this.promoManager = promoManager;
        this.coinsManager = coinsManager;
    }

    /**
     * Error handler of the restore request. It hides the buy indicator and shows the generic
     * error.
     */
    private void onBuyError(Throwable throwable)
    {
        view.setBuyIndicatorVisibility(false);
        view.showError();
    }

    private void buyWithCoins()
    {
        // The network is checked first. When offline, the coin balance is never examined.
        if(DeviceUtils.isNetworkAvailable())
        {
            // Example: a 50-coin product with a balance of 40 opens the coin shop, while a balance
            // of 50 or more starts the purchase.
            if(coinsManager.getTotalCoins() >= product.getCoins())
            {
                // doOnSubscribe sits after subscribeOn, so it is invoked on the subscribing main
                // thread before the io work is scheduled, and the indicator appears at once.
                Disposable buyRequest = coinsManager.buyPackAsync(context, product.getCode(), product.getCoins())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .doOnSubscribe(disposable -> onBuyStart(disposable))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(() -> onBuyComplete(),
                                new RxErrorConsumer(throwable -> onBuyFailed(throwable)));
                disposables.add(buyRequest);
            } else {
                navigator.showCoinsShop();
            }
        }
        else
            view.showError();
    }

    private void startDownload()
    {
        if(DeviceUtils.isNetworkAvailable())
        {
            logger.infoFormatted("download start product.code = %s", product.getCode());
            // BillingUtils may report no type for this product, in which case the request is
            // tagged MONEY.
            PurchaseType type = BillingUtils.getPurchaseType(product);
            if(type == null)
                type = PurchaseType.MONEY;
            PrepareInfo prepareInfo = DownloadRunnable.newRequest(product.getCode(), product.getName(), type);
            // Nothing here waits for the result. The buy indicator stays visible until a bus
            // handler such as onPurchaseError or onPurchaseCanceledByUser hides it.
            downloader.purchase(billing, product, prepareInfo);
            view.setBuyIndicatorVisibility(true);
        }
        else
            view.showError();
    }

    private void restorePurchase()
    {
        if(DeviceUtils.isNetworkAvailable())
        {
            // Same flow as startDownload, but the request is always tagged RESTORED, whatever
            // BillingUtils would report.
            PrepareInfo prepareInfo = DownloadRunnable.newRequest(product.getCode(), product.getName(), PurchaseType.RESTORED);
            downloader.purchase(billing, product, prepareInfo);
            view.setBuyIndicatorVisibility(true);
        }
        else
            view.showError();
    }

    private void checkRestoredPurchases()
    {
        // This is reached from the purchases-restored bus event, which can arrive before any
        // product is loaded. That case is shown as an error, just like having no network.
        if(!DeviceUtils.isNetworkAvailable() || product == null)
        {
            view.showError();
            return;
        }

        // Asks CoinsManager to restore the product code. Completion takes no further action, and a
        // failure goes to onBuyError.
        Disposable restore = coinsManager.restoreAsync(context, product.getCode())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> onRestoreStart(disposable))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(() -> onRestoreComplete(),
                        new RxErrorConsumer(throwable -> onBuyError(throwable)));
        disposables.add(restore);
    }

    /**
     * Prefers the product's own price text and otherwise uses the server price with a dollar
     * prefix. For example, empty price text with server price "1.99" gives "$1.99", while "0" in
     * both gives null.
     */
    @Nullable
    private String getPriceText()
    {
        String priceText = product.getPriceText();
        if(isValidPrice(priceText))
            return priceText;

        String serverPrice = product.getServerPrice();
        return isValidPrice(serverPrice) ? "$" + serverPrice : null;
    }

    /**
     * Chooses the main button in this order: VIP_ONLY, then RESTORE for restored or subscribed
     * products, then GET_IT for a product that cannot be downloaded and is not purchased but
     * passes the singleton access checker, otherwise DOWNLOAD. Null leaves the coin purchase as
     * the only offer.
     */
    @Nullable
    private ProductButtonType getGetButtonState()
    {
        if(vipOnly)
            return ProductButtonType.VIP_ONLY;

        if(BillingUtils.isRestoredOrSubscribed(product))
            return ProductButtonType.RESTORE;

        if(!canDownloadProduct() && !product.isPurchased())
        {
            if(PuzzleAccessChecker.getInstance().isAccessible(product))
                return ProductButtonType.GET_IT;
            return null;
        }
        return ProductButtonType.DOWNLOAD;
    }

    private void updateFavorites()
    {
        // Premium products hide the favorites control. Its checked state still comes from
        // FavoritesManager by product id.
        view.setFavoritesVisibility(!BillingUtils.isPremium(product));
        view.initFavorites(favorites.isFavorite(productId));
    }

    private void updateButtons()
    {
        // A product that is not yet loaded, or is already owned, gets no purchase controls at all.
        if(product == null || owned)
            return;

        ProductButtonType buttonType = getGetButtonState();
        if(buttonType != null)
        {
            view.initGet(buttonType);
        }
        else
        {
            getPriceText();

            int coins = product.getCoins();
            // A coin cost of zero or less shows no coin purchase.
            if (coins > 0)
                view.initCoinsPurchase(coins);
        }
    }

    private void onProductLoaded(Product product)
    {
        this.product = product;
        // vipOnly is decided before the ownership query starts, so showProduct and
        // getGetButtonState both see the final value.
        if(ItemIdUtils.isPromoId(product.getCategoryId())
                && !VipAccountStorage.getInstance().hasVip()
                && downloadChecker.isAccessible(this.product))
            vipOnly = true;

        // The database lookup runs on an io thread, and the view is only touched on the main
        // thread in showProduct.
        Disposable isOwnedRequest = Single.<Boolean>create(emitter -> checkOwned(product, emitter))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(isOwned -> showProduct(product, isOwned));
        disposables.add(isOwnedRequest);
    }

    private boolean isValidPrice(String price)
    {
        // Null, empty and the literal "0" all count as no price.
        return (price != null && !price.isEmpty() && !price.equals("0"));
    }

    private boolean canDownloadProduct()
    {
        // Checks in order: a free product, then full session access, then any access from the
        // checker. Special-category products are excluded even when the user has some access.
        if(product != null && product.isFree())
            return true;

        if (SessionManager.getInstance().hasFullAccess())
            return true;

        boolean hasAnyAccess = downloadChecker.hasAnyAccess();
        boolean isSpecial = ItemIdUtils.isSpecialId(product.getCategoryId());
        // Equivalent to hasAnyAccess && !isSpecial. Example: some access plus a non-special
        // category gives true.
        return !hasAnyAccess || isSpecial ? false : true;
    }


    /* Rx */
    private static void onBuyComplete() throws Exception {}
    /**
     * Restore completion, like buy completion, takes no action, and the buy indicator is left
     * visible.
     */
    private static void onRestoreComplete() throws Exception {}

    private void onBuyStart(Disposable __) throws Exception
    {
        view.setBuyIndicatorVisibility(true);
    }

    /**
     * Error path of the coin purchase. It ends the indicator and reports the generic error.
     */
    private void onBuyFailed(Throwable throwable)
    {
        view.setBuyIndicatorVisibility(false);
        view.showError();
    }

    private void onRestoreStart(Disposable __) throws Exception
    {
        view.setBuyIndicatorVisibility(true);
    }

    private void checkOwned(Product product, SingleEmitter<Boolean> emitter) throws Exception
    {
        // Emits the Single's only value: whether a package with the product code already exists
        // locally.
        emitter.onSuccess(database.getPackageByName(product.getCode()) != null);
    }

    private void showProduct(Product product, Boolean isOwned) throws Exception
    {
        // owned must be stored before updateButtons runs, because updateButtons returns early for
        // owned products.
        this.owned = isOwned;
        view.initProduct(product, vipOnly, canDownloadProduct(), isOwned);
        updateFavorites();
        updateButtons();
    }

    private void loadProduct(ObservableEmitter emitter) throws Exception
    {
        Product product = productRepository.getProduct(productId);
        // A missing product, or one whose picture list size differs from its picture count, fails
        // with ProductException carrying the partial product, which sends the flow to onLoadError.
        if(product == null || product.getPictures().size() != product.getPictureCount())
            emitter.onError(new ProductException(product));
        else
        {
            emitter.onNext(product);
            emitter.onComplete();
        }
    }

    private void onLoadError(Throwable throwable)
    {
        // Errors other than ProductException leave the local product unknown, so it is requested
        // from the market like a missing one.
        Product localProduct = throwable instanceof ProductException ? ((ProductException) throwable).getProduct() : null;
        marketApi.requestProductIfMissing(productId, localProduct, new ProductLoadListener());
    }

    /**
     * Market answers can arrive after the view is gone. The view null checks drop them in that
     * case instead of updating the screen.
     */
    private class ProductLoadListener implements PurchaseManager.ProductInfoCallback
    {
        @Override
        public void onSuccess(Product product)
        {
            if(view != null)
                onProductLoaded(product);
        }

        @Override
        public void onError()
        {
            if(view != null)
            {
                view.setLoadIndicatorVisibility(false);
                view.showError();
            }
        }
    }

    @Override
    public void buyWithCoinsClicked()
    {
        buyWithCoins();
    }

    @Override
    public void openPuzzlePack()
    {
        navigator.openLocation(Location2.PuzzlePackView);
    }

    @Override
    public void buyProduct()
    {
        startDownload();
    }

    @Override
    public void toggleFavorite()
    {
        if(DeviceUtils.isNetworkAvailable())
        {
            // Each one-time popup appears only the first time its direction happens, and
            // promoManager records it before navigating. The view gets the flipped state directly,
            // without reading FavoritesManager again.
            boolean wasFavorite = favorites.isFavorite(productId);
            if(wasFavorite)
            {
                favorites.removeFavorite(productId);
                if(!promoManager.isRemoveFromWishListPopupShown())
                {
                    promoManager.markRemoveFromWishListPopupShown();
                    navigator.removeFromFavorites();
                }
            }
            else
            {
                favorites.addFavorite(productId);
                if(!promoManager.isAddToWishListPopupShown())
                {
                    promoManager.markAddToWishListPopupShown();
                    navigator.addToFavorites();
                }
            }
            view.initFavorites(!wasFavorite);
        }
        else
            view.showError();
    }

    @Override
    public void init(String productId)
    {
        this.productId = productId;

        // loadProduct reads the productId field, so the field is assigned before subscribing.
        Disposable loadRequest = Observable.<Product>create(this::loadProduct)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(product -> onProductLoaded(product),
                    new RxErrorConsumer(throwable -> onLoadError(throwable)));

        disposables.add(loadRequest);
    }

    @Override
    public void playProduct()
    {
        // When no offer is active and the saved offer was three-for-one, the normal shop category
        // is also marked as viewed.
        if (braneDorManager.getActiveOfferType() == null
                && braneDorManager.getSavedOfferType() == ShopOffer.OfferKind.THREE_FOR_ONE_PRICE)
            preferences.setShopNormalCategoryWasViewed(true);

        preferences.setProductPackageWasViewed(true);
        navigator.openProduct(productId);
    }

    @Override
    public void attachView(ProductView view)
    {
        super.attachView(view);
        // The presenter receives @Subscribe events only while a view is attached. detachView unregisters
        // it and disposes pending requests.
        BusProvider.getInstance().register(this);
    }

    @Subscribe
    public void onPurchaseError(EmptyPayload payload)
    {
        view.setBuyIndicatorVisibility(false);
        view.showError();
    }

    @Subscribe
    public void onPurchaseCanceledByUser(NoDataRequest payload)
    {
        view.setBuyIndicatorVisibility(false);
    }

    @Subscribe
    public void onPurchaseBonusContinue(PurchaseBonusEvent event)
    {
        if(product != null)
            startDownload();
    }

    @Subscribe
    public void subscribeWasUpdated(SessionHolder event)
    {
        if(product != null)
            startDownload();
    }

    @Subscribe
    public void onPurchasesRestored(ResponseHolder event)
    {
        // Network and missing-product cases are handled inside checkRestoredPurchases.
        checkRestoredPurchases();
    }

    @Override
    public void download()
    {
        startDownload();
    }

    @Override
    public void restoreProduct()
    {
        restorePurchase();
    }

    @Override
    public void detachView()
    {
        super.detachView();
        BusProvider.getInstance().unregister(this);
        // Clearing cancels pending loads, purchases and ownership checks so their callbacks cannot
        // reach a detached view.
        disposables.clear();
    }
}
