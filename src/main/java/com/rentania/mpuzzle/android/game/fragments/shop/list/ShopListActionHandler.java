/*
 * Turns shop list clicks and router calls into navigation. onItemClick switches on the item type;
 * product-like items go through handleProductClick, which opens a purchase dialog, hands special
 * categories to the daily router, or loads the package by code on an IO thread and opens its
 * details and puzzle on the main thread. The remaining router methods pass their arguments
 * straight to AppNavigator, with showPopup gated on the activity allowing popups.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.config2.ContentPackage;
import app.level.LevelManager;
import app.user.PurchaseKeyStore;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.entities.ShopOffer;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyRouter;
import com.rentania.mpuzzle.android.game.fragments.shop.AssetProduct;
import com.rentania.mpuzzle.android.game.fragments.shop.DownloadState;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem;
import com.rentania.mpuzzle.android.sound.MusicAndSoundManager;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.IntentUtils;

import app.offers.OfferSystemState;

import analytics.Location2;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public class ShopListActionHandler implements ShopListRouter {

    private AppNavigator navigator;
    private DailyRouter dailyManager;
    private FragmentLikeActivity activity;
    private PackagesRepository database;
    private LevelManager settings;

    /**
     * Passed to the purchase dialog so it knows which screen opened it.
     */
    private String placement;

    public ShopListActionHandler(AppNavigator navigator,
                                 FragmentLikeActivity activity,
                                 String placement,
                                 int ordinal,
                                 PackagesRepository database,
                                 LevelManager settings,
                                 DailyRouter dailyManager) {
        this.navigator = navigator;
        this.activity = activity;
        this.database = database;
        this.placement = placement;
        this.settings = settings;
        this.dailyManager = dailyManager;
    }

    private void fetchProduct(String productCode, SingleEmitter<ContentPackage> e) throws Exception {
        // Completes the Single with the package looked up by code. In RxJava 2 a null passed to
        // onSuccess becomes a NullPointerException error, which reaches the logging handler in
        // loadAndOpenProduct.
        e.onSuccess(database.getPackageByName(productCode));
    }

    private void onProductLoaded(ContentPackage cp) throws Exception {
        navigator.openDetails(cp);
        // Runs on the main thread because of observeOn; details are opened before the puzzle,
        // which is chosen by the package's order value.
        navigator.openPuzzle(cp.getOrder());
    }

    private void handleProductClick(ShopItem shopItem) {
        Product product = shopItem.product;
        // An item counts as unlocked when it is downloadable or its download has finished; only
        // locked items can open a purchase dialog.
        boolean isUnlockedOnProductScreen = shopItem.isDownloadable() || shopItem.downloadState == DownloadState.DOWNLOAD_FINISHED;
        if (!isUnlockedOnProductScreen) {
            // Locked items react only in the IDLE download state; any other state makes the click
            // do nothing.
            if (shopItem.downloadState == DownloadState.IDLE) {
                navigator.openDialogWithTag(product.getCode(), true, placement);
            }
        } else if (product.isSpecialCategory()) {
            dailyManager.moveDaily(product.getCode(), false);
        } else {
            loadAndOpenProduct(product.getCode());
        }
    }

    // Loads the package off the main thread, then opens it on the main thread.
    private void loadAndOpenProduct(String productCode) {
        // The success consumer is empty because opening happens in doOnSuccess; failures from the
        // lookup or from opening are logged with the product code.
        Single
                .<ContentPackage>create(e -> fetchProduct(productCode, e))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSuccess(this::onProductLoaded)
                .subscribe(cp -> { }, throwable -> Log.e("ShopListActionHandler", "Could not open product " + productCode, throwable));
    }

    @Override
    public void onItemClick(ShopItem shopItem) {
        Product product;
        switch (shopItem.type) {
            case PACK_TOP_1:
            case PACK_TOP_2:
            case PACK_TOP_3:
            case PRODUCT:
                handleProductClick(shopItem);
                break;
            case PACK_REGULAR:
            case PACK_REGULAR_TIMER:
                product = shopItem.product;
                // Regular packs above the player's level ignore the click with no sound. Example:
                // pack level 5 with player level 3 returns here; level 3 with level 3 plays the
                // sound and proceeds.
                if (product.getLevel() > settings.getLevel()) return;
                MusicAndSoundManager.getInstance2().playButtonOpen();
                handleProductClick(shopItem);
                break;
            case CATEGORY:
                // The category's sortOrder is used as the tab index, narrowed from long to int.
                long category = shopItem.productSource.sortOrder;
                navigator.showTabFragment((int) category, null);
                break;
            case NO_ADS:
                navigator.shutdown();
                break;
            case BANNER:
                activity.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(shopItem.productSource.link)));
                break;
            case BANNER_FACEBOOK:
                // The flag is cleared before opening the page; ShopListPresenter2.filterProducts
                // drops FACEBOOK entries when it is off, so the banner is gone on the next load.
                PurchaseKeyStore.getInstance().setFacebookLikeEnabled(false);
                IntentUtils.openFacebookPage(activity);
                break;
            case TIME_OFFER:
                navigator.showTabFragment(26, null);
                break;
            case UNLIM_SUBSCRIPTION:
                navigator.openStoreItem(Location2.Banner);
                break;
            case ASSET_PRODUCT: {
                AssetProduct aProduct = shopItem.assetProduct;
                // Only asset products not yet downloaded are loaded and opened; downloaded ones
                // ignore the click.
                if(!aProduct.isDownloaded()) {
                    loadAndOpenProduct(aProduct.getCode());
                }
            }
            break;

        }
    }

    @Override
    public void close() {
        navigator.navigateBack();
    }

    @Override
    public void showPopup(Location2 loc) {
        // The store screen opens only when the activity allows popups; otherwise the call does
        // nothing.
        if (activity.anyPopupsEnabled()) {
            navigator.openStoreItem(loc);
        }
    }

    @Override
    public void showMessage(String message) {
        navigator.showMessageDialog(null, message);
    }

    @Override
    public void purchase(ShopOffer.OfferKind offerKind, OfferSystemState systemOffer) {
        navigator.openPuzzleInfoScreen(offerKind, systemOffer);
    }

    @Override
    public void openCategory(String shopSectionId) {
        // Passes -1 as the index together with the section id, the reverse of the CATEGORY click,
        // which passes an index and null.
        navigator.showTabFragment(-1, shopSectionId);
    }

    @Override
    public void showDialog(String productCode, Location2 location2) {
        navigator.openContentScreen(productCode, location2);
    }

    @Override
    public void showPack(String packId) {
        navigator.openCategoryByName(packId);
    }
}
