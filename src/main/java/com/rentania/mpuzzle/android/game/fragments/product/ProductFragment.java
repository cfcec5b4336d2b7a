/*
 * Shows one puzzle pack: its name, picture count, cover image, a grid of its pictures, and buy or
 * download buttons. A presenter fills the screen through the ProductView callbacks once init
 * receives the pack code from the arguments. Download broadcasts for this pack move mState between
 * NONE, DOWNLOAD and FINISH. That swaps the picture grid for a box animation, and the dialog
 * closes either after the animation or on restart once the download has finished. mState is kept
 * across recreation through the saved instance state, and visit analytics are sent once per
 * fragment instance, when the product first arrives.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.databinding.FragmentProductBinding;
import com.rentania.mpuzzle.android.databinding.ProductButtonsBinding;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.NetworkFragment;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListDecorator;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment;
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager;
import com.rentania.mpuzzle.android.opengl.carousel.CarouselRenderer;
import com.rentania.mpuzzle.android.sound.AmbientMusicListener;
import com.rentania.mpuzzle.android.sound.SoundController;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.BillingUtils;
import com.rentania.utils.EncodingUtils;
import com.rentania.utils.SimpleBroadcastReceiver;
import com.squareup.picasso.Picasso;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import java.util.List;

import javax.inject.Inject;

import app.di2.AppComponentHolder;

import app.factory.product.ProductModule;

import packtype.Picture;

import packtype.PackInfo;

import analytics.AnalyticsManager;

import analytics.AdRevenueTracker;

import social.NoOpAnalytics;

import server.time.ServerTime;

import device.DeviceUtils;

import broadcast.BroadcastManager;

import timber.log.Timber;

public class ProductFragment extends NetworkFragment implements ProductView, AmbientMusicListener, SimpleBroadcastReceiver.OnReceiveCallback {
	/**
	 * Argument keys written by createBundle; STATE_KEY is the saved-instance key for mState.
	 */
	private final static String PACKAGE_ID_KEY = "package_id_key";
	private final static String FROM_SHOP_KEY = "from_shop_key";
	private final static String PLACE_KEY = "place_key";
	private final static String STATE_KEY = "state_key";

	private final static String FACEBOOK_PRICE_EVENT_CONTENT_TYPE = "Puzzle Pack";

	/**
	 * Milliseconds between the end of the box animation and closing the dialog.
	 */
	private final static int TIME_FOR_EXIT_AFTER_ANIMATION = 2000;
	private static final String FRAGMENT_NAME = "PackView";
	/**
	 * Grid span: it is the column count in portrait and the row count in landscape, and it is
	 * passed to both the layout manager and the item decoration so the two agree.
	 */
	private static final int PUZZLES_ROWS_COUNT = 2;

	private FragmentProductBinding vb;

	private MovePuzzlesInBoxAnimation mMovePuzzlesInBoxAnimation;

	private String mProductCode;
	private boolean mIsProductFree;
	private Product mProduct;
	/**
	 * Registered in onAttach and unregistered in onDetach, so it outlives the view and can deliver
	 * broadcasts while no view exists.
	 */
	private BroadcastReceiver mBroadcastReceiver = new SimpleBroadcastReceiver(this);
	/**
	 * Download progress of this pack. It is restored in onCreate, saved in onSaveInstanceState,
	 * and changed by onReceive.
	 */
	private PurchaseManager.DownloadState mState = PurchaseManager.DownloadState.NONE;

	private PuzzlesAdapter mPuzzlesAdapter;

	@Inject
	ProductPresenterContract mProductPresenter;

	/**
	 * Set after the first initProduct, so visit analytics go out once even if the presenter calls
	 * initProduct again.
	 */
	private boolean mSendAnalytics;

	/**
	 * Holds the delayed close; onStop clears it, so a stopped screen does not close itself.
	 */
	private Handler mAnimationEndHandler = new Handler();
	private ProductButtonsBinding productButtons;

	/**
	 * Leaves the screen a short time after the box animation has ended
	 */
	private void backAfterDelay() {
		// Drops any earlier pending close so at most one delayed close is queued.
		mAnimationEndHandler.removeCallbacksAndMessages(null);
		mAnimationEndHandler.postDelayed(() -> {
			// Navigation may be gone by the time the delayed close fires.
			if (mNavigation != null) {
				mNavigation.closeDialog();
			}
		}, TIME_FOR_EXIT_AFTER_ANIMATION);
	}

	/**
	 * Builds the arguments; onCreate reads the pack code from them, and initProduct reads the
	 * place.
	 */
	public static Bundle createBundle(String productCode, boolean isFromShop, String place) {
		Bundle args = new Bundle();
		args.putString(PACKAGE_ID_KEY, productCode);
		args.putBoolean(FROM_SHOP_KEY, isFromShop);
		args.putString(PLACE_KEY, place);
		return args;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection has to happen here, before onViewCreated uses mProductPresenter.
		AppComponentHolder.getInstance().getActivityComponent().plus(new ProductModule()).inject(this);
		mProductCode = getArguments().getString(PACKAGE_ID_KEY);
		if (savedInstanceState != null) {
			// Restoring DOWNLOAD lets onStart restart the box animation after recreation, and
			// restoring FINISH makes it close the dialog.
			mState = (PurchaseManager.DownloadState) savedInstanceState.getSerializable(STATE_KEY);
		}
	}

	@Override
	protected View getContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
		vb = FragmentProductBinding.inflate(inflater);
		// The button views are looked up in the same inflated root, so both bindings refer to one
		// view hierarchy.
		productButtons = ProductButtonsBinding.bind(vb.getRoot());
		return vb.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaching stops the presenter from calling view methods whose views have been destroyed.
		mProductPresenter.detachView();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The view is attached before init so that the presenter's callbacks have a target.
		mProductPresenter.attachView(this);

		// Finishing the animation calls backAfterDelay, which schedules the dialog close.
		mMovePuzzlesInBoxAnimation = new MovePuzzlesInBoxAnimation(
				getContext(),
				vb.getRoot(),
				this::backAfterDelay);

		mProductPresenter.init(mProductCode);

		// The loading indicator stays visible until initProduct hides it.
		setLoadIndicatorVisibility(true);
		vb.favorites.setOnClickListener(v -> mProductPresenter.toggleFavorite());
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Registration follows attach rather than view creation, which is why onReceive checks
		// that the view exists.
		BroadcastManager.getInstance().registerReceiver(mBroadcastReceiver, SimpleBroadcastReceiver.createIntentFilter());
	}

	@Override
	public void onDetach() {
		super.onDetach();
		BroadcastManager.getInstance().unregisterReceiver(mBroadcastReceiver);
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(STATE_KEY, mState);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Restarts whatever onStop reset: the animation resumes if a download is still running,
		// and a download that finished while the screen was stopped closes it now.
		mMovePuzzlesInBoxAnimation.resume();
		if (isDownloading()) {
			startDownloadAnimation();
		} else {
			if (mState == PurchaseManager.DownloadState.FINISH) {
				if (mNavigation != null) {
					mNavigation.closeDialog();
				}
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stops the animation and cancels any pending close; onStart brings the animation back if
		// the download is still running.
		mMovePuzzlesInBoxAnimation.reset();
		mAnimationEndHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public String getFragmentName() {
		return FRAGMENT_NAME;
	}

	@Override
	protected int getBackgroundResource() {
		return R.color.wood_bg_color;
	}

	@Override
	protected void updateTopBar(TopBarFragment topBarFragment) {
		super.updateTopBar(topBarFragment);
		topBarFragment.hideNotifications();
		topBarFragment.hideSettings();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (isViewNotExist()) {
			return;
		}

		// The pack id is compared with equals, so a broadcast for another pack, or with an id of
		// another type, is ignored.
		Object packId = intent.getExtras().get("com.ximad.mpuzzle.extra.ID");
		Timber.i("Receive " + packId +" Action " +intent.getAction());

		if (!mProductCode.equals(packId)) return;

		switch (intent.getAction()) {
			// Only the state is recorded here; the UI already switched on PREPARE_ENDED, and
			// onStart restarts the animation if needed.
			case "com.ximad.mpuzzle.action.DOWNLOAD_UPDATE":
				mState = PurchaseManager.DownloadState.DOWNLOAD;
				break;
			// Preparation is over: the screen switches to the box view, starts the animation and
			// hides the buy spinner.
			case "com.ximad.mpuzzle.action.PREPARE_ENDED":
				mState = PurchaseManager.DownloadState.DOWNLOAD;
				initUiState();
				startDownloadAnimation();
				setBuyIndicatorVisibility(false);
				break;
			// Remembered, so a screen stopped when the download finishes closes once it starts again.
			case "com.ximad.mpuzzle.action.DOWNLOAD_FINISH":
				mState = PurchaseManager.DownloadState.FINISH;
				break;
			// On failure the state goes back to NONE, which shows the grid and header again and
			// hides the box.
			case "com.ximad.mpuzzle.action.FAIL_DOWNLOAD":
				mState = PurchaseManager.DownloadState.NONE;
				initUiState();
				break;
		}
	}

	/**
	 * Maps mState to visibility: NONE shows the grid and header, and DOWNLOAD hides them for the
	 * box animation. FINISH changes nothing, because onStart closes the dialog in that state.
	 */
	private void initUiState() {
		switch (mState) {
			case NONE:
				vb.puzzlesRecycleView.setVisibility(View.VISIBLE);
				vb.header.setVisibility(View.VISIBLE);
				vb.boxAnimation.setVisibility(View.GONE);
				break;
			case DOWNLOAD:
				vb.puzzlesRecycleView.setVisibility(View.GONE);
				vb.header.setVisibility(View.INVISIBLE);
				vb.boxAnimation.setVisibility(View.VISIBLE);
				break;
		}
	}

	private boolean isDownloading() {
		return mState == PurchaseManager.DownloadState.DOWNLOAD;
	}

	@Override
	public void setBuyIndicatorVisibility(boolean visible) {
		vb.buyProgressPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setFavoritesVisibility(boolean visible) {
		vb.favorites.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void initFavorites(boolean isFavorite) {
		// The pressed drawable marks a pack that is already a favourite.
		Drawable drawable = ContextCompat.getDrawable(getContext(), isFavorite ?
				R.drawable.product_fragment_favorites_pressed : R.drawable.product_fragment_favorites);
		vb.favorites.setImageDrawable(drawable);
	}

	@Override
	public void setLoadIndicatorVisibility(boolean visible) {
		vb.loadingProgressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void initProduct(Product product, boolean isFromShop, boolean isFree, boolean isPremium) {
		if (isViewNotExist()) {
			return;
		}
		mIsProductFree = isFree;
		mProduct = product;

		setLoadIndicatorVisibility(false);

		vb.productName.setText(mProduct.getName());
		vb.animationProductName.setText(mProduct.getName());
		vb.productCount.setText(getString(R.string.shop_inner_pictures, mProduct.getPictureCount()));
		// The same default preview serves as placeholder and error image, so a failed load keeps
		// the placeholder visible.
		int placeholder = CarouselRenderer.getDefaultPreviewId();

		Picasso.get()
				.load(mProduct.getPreviewIconUrl())
				.placeholder(placeholder)
				.error(placeholder)
				.into(vb.capImage);

		// Applies the current state, so a restored DOWNLOAD shows the box instead of the grid.
		initUiState();

		// In portrait the grid scrolls vertically with PUZZLES_ROWS_COUNT columns; in landscape it
		// scrolls horizontally with PUZZLES_ROWS_COUNT rows.
		boolean isVertical = DeviceUtils.isPortrait(requireActivity());
		List<Picture> puzzlesPictures = product.getPictures();
		PuzzleItemDecoration itemDecorator = new PuzzleItemDecoration(
				(int) getResources().getDimension(R.dimen.product_fragment_puzzle_horizontal_space),
				(int) getResources().getDimension(R.dimen.product_fragment_puzzle_vertical_space),
				(int) getResources().getDimension(R.dimen.product_fragment_header_margin_left),
				PUZZLES_ROWS_COUNT, puzzlesPictures.size(),
				isVertical);
		mPuzzlesAdapter = new PuzzlesAdapter(puzzlesPictures);
		if (DeviceUtils.isPortrait(requireActivity())) {
			ShopListDecorator.initPaddings(getContext(), vb.puzzlesRecycleView, R.dimen.product_recycler_view_width_port);
		}
		vb.puzzlesRecycleView.setLayoutManager(new GridLayoutManager(getContext(), PUZZLES_ROWS_COUNT, !isVertical ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false));
		vb.puzzlesRecycleView.setAdapter(mPuzzlesAdapter);
		vb.puzzlesRecycleView.addItemDecoration(itemDecorator);
		OverScrollDecoratorHelper.setUpOverScroll(vb.puzzlesRecycleView, !isVertical
				? OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL : OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
		// Price data is reported only for packs that are not free.
		if (!mIsProductFree) {
			sendPriceData();
		}
		if (!mSendAnalytics) {
			String place = getArguments().getString(PLACE_KEY);
			PriceType price = getPriceType();
			String tag = getTagType(mProduct);

			AnalyticsManager.getInstance().packViewVisited(mProductCode, place, price, tag);
			AdRevenueTracker.INSTANCE.logSelectContent(mProductCode, place, price, tag);
			mSendAnalytics = true;
		}
	}

	/**
	 * Checks are ordered: free wins over premium, and premium wins over coin or money prices. For
	 * example, 50 coins with a download text gives MONEY_AND_COINS, while 0 coins with no download
	 * text gives UNKNOWN.
	 */
	private PriceType getPriceType() {
		if (mIsProductFree) {
			return PriceType.FREE;
		} else if (BillingUtils.isPremium(mProduct)) {
			return PriceType.RESTORE;
		} else {
			String money = mProduct.getDownloadText();
			Integer coins = mProduct.getCoins();

			if (coins > 0) {
				if (money != null) {
					return PriceType.MONEY_AND_COINS;
				} else {
					return PriceType.COINS;
				}
			} else if (money != null) {
				return PriceType.MONEY;
			} else {
				return PriceType.UNKNOWN;
			}
		}
	}

	/**
	 * Returns "Sale" only while the pack has a price schedule that is active at the current server
	 * time; otherwise it returns null.
	 */
	private String getTagType(@NonNull Product product) {
		if (product.getPriceSchedule() != null && product.getPriceSchedule().isActive(ServerTime.getServerTimeSeconds())) {
			return "Sale";
		} else {
			return null;
		}
	}

	@Override
	public void showError() {
		Toast.makeText(mActivity, R.string.common_error_message, Toast.LENGTH_LONG).show();
	}

	@Override
	public void initGet(ProductButtonType type) {
		switch (type) {
			case VIP_ONLY:
				productButtons.get.setText(R.string.product_vip_only);
				productButtons.get.setOnClickListener(v -> mProductPresenter.openPuzzlePack());
				productButtons.get.setVisibility(View.VISIBLE);
				break;
			case RESTORE:
				productButtons.get.setText(R.string.account_pack_download);
				productButtons.get.setOnClickListener(v -> mProductPresenter.restoreProduct());
				productButtons.get.setVisibility(View.VISIBLE);
				break;
			case DOWNLOAD:
				productButtons.get.setText(R.string.shop_inner_btn_free_download);
				productButtons.get.setOnClickListener(v -> mProductPresenter.download());
				productButtons.get.setVisibility(View.VISIBLE);
				break;
			case GET_IT:
				productButtons.get.setText(getText(R.string.popup_ad_pack_get));
				productButtons.get.setOnClickListener(v -> mProductPresenter.download());
				mPuzzlesAdapter.setElementClickListener(v -> mProductPresenter.download());
				productButtons.get.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}

	@Override
	public void initCoinsPurchase(int price) {
		// Shows the coin price on the button; a tap asks the presenter to buy with coins.
		productButtons.coinsPurchase.setText(String.valueOf(price));
		productButtons.coinsPurchase.setVisibility(View.VISIBLE);
		productButtons.coinsPurchase.setOnClickListener(v -> mProductPresenter.buyWithCoinsClicked());
	}

	public void initMoneyPurchase(String price) {
		productButtons.moneyPurchase.setText(price);
		productButtons.moneyPurchase.setVisibility(View.VISIBLE);
		productButtons.moneyPurchase.setOnClickListener(v -> mProductPresenter.buyProduct());
	}

	@Override
	public void playAmbientMusic(SoundController soundController) {
		soundController.startMainMenuMusic();
	}

	/**
	 * Reports the shop price only when price info exists and its code is non-empty. Micros are
	 * divided by 1,000,000, so 990000 micros becomes 0.99.
	 */
	private void sendPriceData() {
		final PackInfo packInfo = mProduct.getPriceShop();
		if (packInfo != null) {
			String pack_name = packInfo.getCode();
			if (pack_name != null && !pack_name.isEmpty()) {
				NoOpAnalytics.getInstance().trackValue(FACEBOOK_PRICE_EVENT_CONTENT_TYPE, packInfo.getPriceAmountMicros() / 1_000_000d, EncodingUtils.encode(pack_name));
			}
		}
	}

	private void startDownloadAnimation() {
		if (isViewNotExist()) {
			return;
		}

		// Picture taps are disabled during the animation, so the grid can no longer start a
		// download.
		vb.header.setVisibility(View.INVISIBLE);
		// The adapter is null if the broadcast arrives before initProduct.
		if (mPuzzlesAdapter != null) {
			mPuzzlesAdapter.setElementClickListener(null);
		}
		mMovePuzzlesInBoxAnimation.start();
	}

}
