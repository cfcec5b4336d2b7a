/*
 * Drives one shop list tab (category, wish list, search, purchased packs or promo code) by asking
 * the view model to load data and turning each CategoryData it publishes into ShopItem rows for
 * the attached view. refreshItems picks the view-model load call from the current tab, and results
 * come back through the LiveData observed in the constructor into onDataChanged. Verified
 * purchases, coin-token bus events and promo-code results feed startPackDownload and
 * handlePromoCodeResult, which update single rows or show navigator messages. attachView starts
 * the Rx subscriptions held in the shared CompositeDisposable, and detachView disposes them
 * together with the view model.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.category;

import androidx.annotation.NonNull;

import io.reactivex.disposables.CompositeDisposable;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.billing.ProductIds;
import com.rentania.mpuzzle.android.billing.Purchase;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings;
import com.rentania.mpuzzle.android.game.fragments.shop.AvailabilityStatus;
import com.rentania.mpuzzle.android.game.fragments.shop.DownloadState;
import com.rentania.mpuzzle.android.game.fragments.shop.PromoStatus;
import com.rentania.mpuzzle.android.game.fragments.shop.PromoSubscription;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListDataView;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListFactory;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListBasePresenter;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListStatus;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListRouter;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopView;
import com.rentania.mpuzzle.android.game.fragments.shop.list.PackInfo;
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;

import app.user.PuzzleAccessChecker;
import app.net.requests.LongRequest;
import app.net.requests.TokenRequest;
import api.request.RequestManager;
import app.errors.RxErrorConsumer;
import server.time.ServerTime;
import analytics.AnalyticsManager;
import events.BusProvider;
import errors.ErrorEvent;
import events.ShopEventListener;
import shop.ShopConstants;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.SingleSource;
import io.reactivex.Observable;
import io.reactivex.Single;

public class ShopCategoryPresenter extends ShopListBasePresenter<ShopListDataView> implements ShopCategoryContract {

	/**
	 * Tab state is set by the constructor and replaced together by showProduct; refreshItems and
	 * onDataChanged read it to decide what to load and how to title and build the list.
	 */
	private String categoryName;
	private String searchText;
	private String promoCode;
	private int categoryId;
	private ShopCategoryTab listType;

	@NonNull
	private ShopCategoryViewModel2 viewModel;
	@NonNull
	protected CompositeDisposable disposables;
	@NonNull
	private BillingSystem billingManager;
	@NonNull
	private ShopListFactory listMapper;

	public ShopCategoryPresenter(String categoryName, String searchText,
								 String promoCode, int categoryId, ShopCategoryTab listType,
								 @NonNull ShopCategoryViewModel2 viewModel, @NonNull ShopListRouter listRouter,
								 @NonNull ShopView shopView, @NonNull ShopListStatus shopStatus,
								 @NonNull ShopEventListener sessionState, @NonNull PurchaseManager purchaseManager,
								 @NonNull BillingSystem billingManager, @NonNull ShopConstants shopConstants,
								 @NonNull OffersSettings offersSettings,
								 @NonNull ShopListFactory listMapper) {
		super(shopView, listRouter, shopStatus, sessionState, purchaseManager, shopConstants, offersSettings);
		this.viewModel = viewModel;
		this.listType = listType;
		this.categoryName = categoryName;
		this.searchText = searchText;
		this.promoCode = promoCode;
		this.categoryId = categoryId;

		ShopCategoryPresenter presenter = this;
		// observeForever is not tied to a lifecycle, so each published CategoryData reaches
		// onDataChanged even while no view is attached; that method then does nothing.
		viewModel.getData().observeForever((data) -> presenter.onDataChanged(data));
		// View-model errors go through dispatchEvent, which turns an invalid promo code into a
		// not-found message.
		this.viewModel.getErrors().observeForever(this::dispatchEvent);

		this.disposables = new CompositeDisposable();
		this.billingManager = billingManager;
		this.listMapper = listMapper;
	}

	private void onDataChanged(CategoryData categoryData) {
		if (view != null) {
			String title;
			// A wish list opened with search text uses that text as its title; otherwise the
			// CATEGORY tab takes the empty-state title from the data and every other tab uses the
			// category name it was given.
			if (categoryData.wishList && searchText != null) {
				title = searchText;
			} else {
				switch (listType) {
					case CATEGORY:
						title = categoryData.emptyTitle;
						break;
					default:
						title = categoryName;
				}
			}

			List<ShopItem> newItems;
			if(listType == ShopCategoryTab.PURCHASED) {
				// The purchased tab needs the ShopCategoryData subtype, which also carries
				// purchased, wish-list and internal product lists; any other CategoryData here
				// fails the cast.
				ShopCategoryData data = (ShopCategoryData) categoryData;
				newItems = listMapper.buildOffersList(data.products, data.purchasedProducts,
					data.wishListProducts, data.internalProducts, title, PuzzleAccessChecker.getInstance().hasAnyAccess());
			} else if(listType == ShopCategoryTab.PROMO_CODE) {
				// Records the code, the search result and whether at least one product came back;
				// for example, an empty product list reports false.
				AnalyticsManager.getInstance().promoCodeUsed(promoCode, categoryData.searchResult, categoryData.products.size() > 0);
				newItems = listMapper.buildPromoCodeList(categoryData.products,
					categoryData.searchResult, title, categoryId);
			} else {
				newItems = listMapper.buildProductList(categoryData.products, categoryData.title,
					title, categoryData.searchText, categoryData.emptyText, categoryId, categoryData.wishList);
			}

			// Download states are set on the new rows before they replace items and go to the
			// view, so the first drawing already shows them.
			updateDownloadStates(newItems);

			items = newItems;
			// A pack already on the device shows as its finished download does: its row opens
			// its puzzles, and no download is offered for it.
			for (String code : categoryData.storedCodes) {
				updateItemsForPack(new PackInfo(code, "com.ximad.mpuzzle.action.DOWNLOAD_FINISH", 0));
			}
			view.setListData(newItems);
			view.updateLoadIndicator(false);
		}
	}

	private void handlePromoCodeResult(@NonNull PromoSubscription promoCodeResult) {
		if (view != null) {
			// An UNDEFINED state is ignored entirely: the navigator stays open and nothing is
			// shown.
			final AvailabilityStatus status = AvailabilityStatus.fromString(promoCodeResult.getPromoCodeState());
			if (status != AvailabilityStatus.UNDEFINED) {
				navigator.close();
				String message;
				switch (status) {
					case NO_FOUND:
						message = ResourceUtils.getInstance().getString(R.string.shop_promocode_not_found);
						navigator.showMessage(message);
						break;
					case EXPIRED:
						message = ResourceUtils.getInstance().getString(R.string.shop_promocode_expired);
						navigator.showMessage(message);
						break;
					case FOUND:
						// A FOUND code whose status is null, or is neither Ok nor Spent, only
						// closes the navigator without a message.
						final PromoStatus subscriptionStatus = promoCodeResult.getSubscriptionStatus();
						if (subscriptionStatus != null) {
							if (subscriptionStatus == PromoStatus.Ok) {
								final long subscribeTime = promoCodeResult.getSubscribeEndingTime();
								PuzzleAccessChecker.getInstance().updateAccessState(true, subscribeTime);

								// Posts the same LongRequest event type that onSubscribeSucceed
								// subscribes to, carrying the new subscription end time.
								final LongRequest request = new LongRequest(null, subscribeTime);
								BusProvider.getInstance().post(request);

								final int daysLeft = getDaysLeft(subscribeTime);
								final String days = ResourceUtils.getInstance().getQuantityString(R.plurals.days, daysLeft, daysLeft);
								message = ResourceUtils.getInstance().getFormattedString(R.string.promo_subscription_text, days);
								navigator.showPack(message);
							} else if (subscriptionStatus == PromoStatus.Spent) {
								message = ResourceUtils.getInstance().getString(R.string.shop_promocode_already_used);
								navigator.showMessage(message);
							}
						}
				}
			}
		}
	}

	private int getDaysLeft(final long expirationTime) {
		// 86400000 ms in a day
		return (int) Math.ceil((double) (expirationTime - ServerTime.getServerTimeMillis()) / 86400000L);
	}

	private void scheduleDownload(@NonNull final ShopItem item) {
		ShopCategoryPresenter presenter = this;
		// Each attempt waits 2 seconds, reads the pack from the view model on the io scheduler and
		// fails if it is still marked subscribed. retry(3) resubscribes the whole chain, timer
		// included, so there are up to 4 attempts about 2 seconds apart. A final failure is
		// swallowed silently.
		disposables.add(Single
			.timer(2L, TimeUnit.SECONDS)
			.map(time -> presenter.fetchPackData(item, time))
			.flatMap(product -> checkPackData(product))
			.retry(3L)
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.subscribe(product -> presenter.applyDownloadedPack(item, product), throwable -> { }));
	}

	private boolean isPurchasedList() {
		return listType == ShopCategoryTab.PURCHASED;
	}

	/**
	 * Keeps only purchases whose SKU ProductIds recognises as a coin product id.
	 */
	private static boolean isPackPurchased(Purchase purchase) throws Exception {
		return ProductIds.isCoinProductId(purchase.getSku());
	}

	private void onPurchaseVerified(Purchase purchase) throws Exception {
		// The SKU is used directly as the pack code to look up in items.
		startPackDownload(purchase.getSku());
	}

	private void startPackDownload(@NonNull final String packId) {
		// Only the first row whose product code matches and that needs an update is scheduled; if
		// nothing matches, nothing happens.
		for (final ShopItem item : items) {
			final Product pack = item.product;
			if (pack != null && pack.getCode().equals(packId) && item.isUpdateRequired()) {
				scheduleDownload(item);
				// The row is marked waiting and redrawn by code at once; applyDownloadedPack
				// redraws it again when the pack arrives.
				item.downloadState = DownloadState.WAITING_DOWNLOAD;
				view.updatePack(item.product.getCode());
				break;
			}
		}
	}

	private static ShopItem prepareItem(ShopItem item) throws Exception {
		// Clears the update-pending flag on the existing item itself and returns that same item.
		item.clearUpdatePending();
		return item;
	}

	private List mapList(List list) throws Exception {
		return listMapper.sortItems(list);
	}

	private void showList(List list) throws Exception {
		// Replaces items with the sorted list so later lookups such as startPackDownload see the
		// new order.
		items = list;
		view.setListData(items);
		view.updateLoadIndicator(false);
	}

	private void showListError(Throwable throwable) {
		// On failure only the load indicator is hidden; items and the shown list stay as they
		// were.
		view.updateLoadIndicator(false);
	}

	/**
	 * The timer tick value is ignored; only the row's product code is used.
	 */
	private Product fetchPackData(ShopItem item, Long i) throws Exception {
		return viewModel.getPack(item.product.getCode());
	}

	private static SingleSource<Product> checkPackData(Product pack) throws Exception {
		// A pack still marked subscribed counts as not ready, and the error makes
		// scheduleDownload's retry try again.
		if (pack.isSubscribed()) {
			return Single.error(new Throwable());
		} else {
			return Single.just(pack);
		}
	}

	private void applyDownloadedPack(ShopItem item, Product pack) throws Exception {
		// Replaces the row's product, then redraws the row by its code.
		item.setProduct(pack);
		view.updatePack(item.product.getCode());
	}

	@Override
	public void onItemSelected(ShopItem item) {
		// The restore-purchases row shows the load indicator and asks the view model for
		// purchases; onDataChanged hides the indicator when the new list arrives.
		if(item.type == ShopItem.ItemType.TYPE_PURCHASES ) {
			view.updateLoadIndicator(true);
			viewModel.refreshPurchases();
		} else if(isPurchasedList() && !item.isDownloadable()) {
			onDownloadClick(item);
		} else {
			super.onItemSelected(item);
		}
	}

	@Override
	public void dispatchEvent(ErrorEvent event) {
		if(event.getError() instanceof ShopCategoryViewModel.InvalidPromoCodeException) {
			navigator.close();
			String message = ResourceUtils.getInstance().getString(R.string.shop_promocode_not_found);
			navigator.showMessage(message);
		} else {
			super.dispatchEvent(event);
		}
	}

	@Override
	protected void onPackUpdated(PackInfo packInfo) {
		super.onPackUpdated(packInfo);

		// Only a finished download notifies the view model, passing the current category id; other
		// pack updates get just the base handling.
		if(packInfo.title != null && packInfo.subtitle.equals("com.ximad.mpuzzle.action.DOWNLOAD_FINISH")) {
			viewModel.onDownloadFinished(categoryId);
		}
	}

	@Override
	public void refreshItems(boolean animateNewBanners) {
		super.refreshItems(animateNewBanners);
		// Each tab has its own load call, and the result returns through getData to onDataChanged;
		// the SEARCH tab passes the promoCode field as its query.
		switch (listType){
			case PURCHASED:
				viewModel.loadPurchased();
				break;
			case WISH_LIST:
				viewModel.loadWishList();
				break;
			case CATEGORY:
				viewModel.loadCategory(categoryId);
				break;
			case SEARCH:
				viewModel.searchPacks(promoCode);
				break;
			case PROMO_CODE:
				viewModel.loadPromoCode(promoCode);
				break;
		}
	}

	@com.squareup.otto.Subscribe
	public void handlePackForCoins(TokenRequest request) {
		startPackDownload(request.getToken());
	}

	@Override
	public void showProduct(int categoryId, String title, String searchText, ShopCategoryTab listType, String promocode) {
		// All tab state is replaced before reloading, so refreshItems picks the load call for the
		// new tab.
		categoryName = title;
		this.searchText = searchText;
		promoCode = promocode;
		this.listType = listType;
		this.categoryId = categoryId;

		refreshItems(true);
	}

	@Override
	public void attachView(@NonNull ShopListDataView view) {
		super.attachView(view);

		// Only the purchased tab registers with RequestManager and listens to billing purchases
		// that start pack downloads; detachView checks the same tab before unregistering.
		if(isPurchasedList()) {
			RequestManager.getInstance().registerListener(this);

			ShopCategoryPresenter presenter = this;
			disposables.add(billingManager.getPurchaseObservable()
				.filter(purchase -> ShopCategoryPresenter.isPackPurchased(purchase))
				.subscribe(purchase -> presenter.onPurchaseVerified(purchase)));
		}

		ShopCategoryPresenter presenter = this;
		// Every tab subscribes to promo-code outcomes; they are handled on the main thread because
		// handlePromoCodeResult drives the navigator.
		disposables.add(viewModel.getPurchaseResults()
			.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.subscribe(subscription -> presenter.handlePromoCodeResult(subscription)));
	}

	@com.squareup.otto.Subscribe
	public void onSubscribeSucceed(LongRequest request) {
		// Runs only for the purchased tab with a view attached: it clears every row's
		// pending-update flag and re-sorts the rows off the main thread, then shows them.
		if(isPurchasedList() && hasView()) {
			view.updateLoadIndicator(true);

			ShopCategoryPresenter presenter = this;
			disposables.add(Observable.fromIterable(items)
				.map(item -> ShopCategoryPresenter.prepareItem(item))
				.toList()
				.map(list -> presenter.mapList((List)list))
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(list -> presenter.showList(list), new RxErrorConsumer(throwable -> showListError(throwable)))
			);
		}
	}

	@Override
	public void detachView() {
		super.detachView();
		// Disposes the view model and the subscriptions started in attachView, onSubscribeSucceed
		// and scheduleDownload.
		viewModel.dispose();
		disposables.dispose();
		if(isPurchasedList()) {
			RequestManager.getInstance().unregisterListener(this);
		}
	}

}
