/*
 * Shared presenter logic for shop lists. It keeps the current ShopItem list, recomputes each
 * item's download state from the PurchaseManager, sends taps through the ShopListRouter and
 * purchases through the ShopView. Pack updates from the ShopView's pack info arrive at
 * onPackUpdated, which updates the matching items and then has the attached view redraw that pack.
 * onLoadingChanged uses the ShopListStatus to decide whether to refresh. onDownloadClick finishes
 * asset items locally and sends server products to purchase.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import analytics.Location2;
import com.rentania.mpuzzle.android.billing.PurchaseType;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings;
import com.rentania.mpuzzle.android.game.fragments.shop.DownloadState;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem;
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager;
import errors.ErrorEvent;
import events.ShopEventListener;
import shop.ShopConstants;

import java.util.List;

public abstract class ShopListBasePresenter<T extends ShopListDataView> extends ViewAttacher<T> implements ShopListContract<T> {

	/**
	 * Field names do not match their types. purchaseManager holds the ShopView passed in as
	 * shopManager, and downloader holds the PurchaseManager.
	 */
	public ShopView  purchaseManager;
	public ShopListRouter  navigator;
	public ShopListStatus sessionState;
	protected ShopConstants assetManager;
	private ShopEventListener listener;
	public final PurchaseManager downloader;
	public boolean loading;
	/**
	 * Set outside this class; null or empty means nothing to update, and items are matched to
	 * packs by product code.
	 */
	public List<ShopItem> items;
	private OffersSettings offersManager;

	public ShopListBasePresenter(ShopView shopManager,
							  ShopListRouter navigator,
							  ShopListStatus sessionState,
							  ShopEventListener listener,
							  PurchaseManager purchaseManager,
							  ShopConstants assetDownloadManager,
							  OffersSettings offersManager) {
		super();
		this.purchaseManager = shopManager;
		this.navigator = navigator;
		this.sessionState = sessionState;
		this.listener = listener;
		this.downloader = purchaseManager;
		this.assetManager = assetDownloadManager;
		// observeForever has no lifecycle owner, so pack updates keep arriving for as long as the
		// observed source lives.
		shopManager.getPackInfo().observeForever(this::onPackUpdated);
		this.offersManager = offersManager;

	}

	@Override
	public void onOpenPurchases(ShopItem p_item) {

		// When assetManager is enabled, a dialog opens for the item's product code. Otherwise a
		// generic popup opens.
		if (assetManager.isEnabled()){
			navigator.showDialog(p_item.product.getCode(), Location2.MyPurchases);
		}
		else{
			navigator.showPopup(Location2.MyPurchases);
		}

	}

	@Override
	public void onItemSelected(ShopItem p_item) {

		navigator.onItemClick(p_item);

	}

	public void updateDownloadStates(List<ShopItem> items){
		if (items == null){
			return;
		}
		// Items without a product keep their state. Example: pack version 3 gives DOWNLOAD with
		// progress 3; version 0 on an available pack gives WAITING_DOWNLOAD with progress 0;
		// version 0 on an unavailable pack keeps the old state and sets progress 0.
		for (ShopItem item : items) {
			Product product = item.product;
			if (product != null) {
				// A positive pack version marks the item as downloaded and also becomes its
				// progress. Without a version, an available pack is marked as waiting. Progress is
				// written even when it is zero or negative.
				int level = downloader.getPackVersion(product.getCode());
				if (level > 0) {
					item.downloadState = DownloadState.DOWNLOAD;
				} else if (downloader.isAvailable(item.product.getCode())) {
					item.downloadState = DownloadState.WAITING_DOWNLOAD;
				}
				item.downloadProgress = level;
			}
		}
	}
	/**
	 * With a null listener the event is dropped.
	 */
	public void dispatchEvent(ErrorEvent event){
		if (listener != null)
			listener.onEvent(event);
	}

	protected void   onPackUpdated(PackInfo p_info){

		// Items are updated before the view is told, so the redraw reads their new state.
		updateItemsForPack(p_info);

		final String packCode = p_info.title;

		// The view is updated only when a view is attached and the pack has a non-empty title.
		// Item state is updated either way.
		if (view != null && packCode != null && !packCode.isEmpty()) {
			view.updatePack(packCode);
		}
	}
	public void refreshItems(boolean force){
		updateDownloadStates(items);
		// The force flag is not used here, and the view is assumed to be attached.
		view.updateLoadIndicator(true);
	}
	public void updateItemsForPack(PackInfo info){
		// Several items can share a code, and each gets the event; items without a product never
		// match.
		if (items == null|| items.isEmpty()) {
			return;
		}

		for(int i = 0; i < items.size(); i++) {
			ShopItem item = items.get(i);
			if (item.product != null && item.product.getCode().equals(info.title)) {
				item.onListEvent(info);
			}
		}
	}

	@Override
	public void onLoadingChanged(boolean p_loading) {
		loading = p_loading;
		boolean forceUpdate = sessionState.isAvailable();
		boolean subscribed = sessionState.isSubscribed();
		boolean empty = items == null || items.isEmpty();

		// Refreshes when forced, when the list is empty, or when the user is subscribed. Download
		// states are recomputed afterwards in every case.
		if (forceUpdate || empty || subscribed) {
			refreshItems(forceUpdate);
		}
		updateDownloadStates(items);
	}

	@Override
	public void onDownloadClick(ShopItem item) {
		// Asset items have no product, so they are keyed by package id. All other items need a
		// non-null product.
		if (item.type == ShopItem.ItemType.ASSET_PRODUCT) {
			//finish asset download
			item.finishAssetDownload();
			// The asset item is finished locally first; then the ShopView gets the asset product
			// and the row is redrawn by its code.
			purchaseManager.onPackClick(item.assetProduct);
			view.updatePack(item.assetProduct.getCode());

		} else {
			//start pack downloading
			item.downloadState = DownloadState.DOWNLOAD;
			view.updatePack(item.product.getCode());
			// The purchase is tagged as BIG_OFFER only while the big offer is active. Otherwise
			// the type is null.
			final PurchaseType type = offersManager.isBigOfferActive() ? PurchaseType.BIG_OFFER : null;
			purchaseManager.onBuyClick(item.product, type);
		}
	}
}
