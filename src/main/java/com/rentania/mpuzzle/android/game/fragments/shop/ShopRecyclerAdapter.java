/*
 * Shows shop entries in a RecyclerView, choosing layout and holder from each entry's ItemType and
 * forwarding taps to a ShopPackListener. The view type is the type's ordinal, so
 * onCreateViewHolder maps it back through values() and createViewForType inflates the matching
 * layout; onBindViewHolder then fills the holder and wires tap handlers. Those handlers first pass
 * through onPurchasedProductClick, which drops taps on holders no longer in the list and sends
 * entries needing an update to onSubscribeClick. setData replaces the whole list, and
 * notifyProductChanged refreshes the rows whose product or asset product has a given code.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ProductBundle;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ComingSoonItem;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListPackItem;
import com.rentania.mpuzzle.android.widget.shop.views.DisappearTimerContainer;
import com.rentania.mpuzzle.android.widget.shop.views.LayeredBannerDrawable;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import app.user.PuzzleAccessChecker;
import vip.VipAccountStorage;

import java.util.ArrayList;
import java.util.List;

public class ShopRecyclerAdapter extends RecyclerView.Adapter
{

	private final Context mContext;
	/**
	 * Starts empty so counts and lookups work before setData; setData keeps the caller's list
	 * reference, so edits to that list reach the screen only through a notify call.
	 */
	private List<ShopItem> mData = new ArrayList<>();
	private ShopPackListener mPackListener;


	public ShopRecyclerAdapter(Context context, ShopPackListener packListener)
	{
		mContext = context;
		mPackListener = packListener;
	}

	private View createViewForType(ViewGroup parent, ShopItem.ItemType itemType)
	{
		Context context = parent.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);
		View viewToAdd = inflater.inflate(getViewIdByType(itemType), null);

		// Timed regular packs share the plain pack layout; the only difference is this timer view
		// placed into the layout's sale timer container.
		if(itemType == ShopItem.ItemType.PACK_REGULAR_TIMER)
		{
			View timerView = inflater.inflate(R.layout.timer_view_real, null);
			ViewGroup container = viewToAdd.findViewById(R.id.sale_timer_container);
			container.addView(timerView);
		}

		return viewToAdd;
	}

	@LayoutRes
	private int getViewIdByType(ShopItem.ItemType itemType)
	{
		// Several types share one layout and differ only in holder or binding; a type with no case
		// here falls through to -1, which is not a layout resource.
		switch(itemType)
		{
			case BANNER:
			case UNLIM_SUBSCRIPTION:
			case CATEGORY:
			case PRODUCT:
			case TIME_OFFER:
			case BANNER_FACEBOOK:
			case NO_ADS:
				return R.layout.market_item_banner;
			case CATEGORY_IMAGE:
				return R.layout.market_item_banner_category;
			case TYPE_PURCHASES:
				return R.layout.market_item_my_purchases;
			case PACK_REGULAR:
			case PACK_REGULAR_TIMER:
			case ASSET_PRODUCT:
				return R.layout.item_shop_pack;
			case EMPTY_CELL:
				return R.layout.market_item_empty_cell;
			case CATEGORY_TITLE:
				return R.layout.market_item_title;
			case CATEGORY_EMPTY_TITLE:
				return R.layout.market_item_search_empty;
			case PACK_TOP_1:
			case PACK_TOP_2:
			case PACK_TOP_3:
				return R.layout.market_item_toppack;
			case FEATURED_DIVIDER:
				return R.layout.item_shop_featured_divider;
			case SHOP_TITLE:
				return R.layout.item_shop_title;
			case COMING_SOON:
				return R.layout.item_shop_coming_soon;
		}
		return -1;
	}

	public ShopItem getItem(int position)
	{
		return mData.get(position);
	}

	@Override
	public int getItemCount()
	{
		// Reports zero rows when setData was given null.
		return mData == null ? 0 : mData.size();
	}

	@Override
	public int getItemViewType(int position)
	{
		// Each ItemType gets its own view type, so RecyclerView reuses a holder only for rows of
		// the same type, and onCreateViewHolder turns the number back into the enum.
		return getItem(position).type.ordinal();
	}

	public void notifyProductChanged(String productCode)
	{
		// Every row is checked, so one code can refresh several rows, and a row whose product and
		// asset product both match is notified twice.
		for(int i = 0; i < mData.size(); i++)
		{
			ShopItem item = mData.get(i);

			if(item.product != null && item.product.getCode().equals(productCode))
			{
				notifyItemChanged(i);
			}

			// Rows of type ASSET_PRODUCT must carry an assetProduct, since its code is read
			// without a null check.
			if(item.type == ShopItem.ItemType.ASSET_PRODUCT
							&& item.assetProduct.getCode().equals(productCode))
			{
				notifyItemChanged(i);
			}
		}
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
	{
		// The position is read from the holder at tap time rather than captured from this bind,
		// because rows may have moved or been removed since.
		View.OnClickListener productClickListener = view -> {
			if (!onPurchasedProductClick(holder)) {
				ShopItem shopItemData = getItem(holder.getAdapterPosition());

				mPackListener.onClick(shopItemData);
			}
		};

		// Download taps reach the listener only when the item reports a download available;
		// otherwise the tap does nothing.
		View.OnClickListener downloadProductClickListener = view -> {
			if (!onPurchasedProductClick(holder)) {
				ShopItem shopItemData = getItem(holder.getAdapterPosition());
				if(shopItemData.isDownloadAvailable()) {
					mPackListener.onDownloadClick(shopItemData);
				}
			}
		};

		ShopItem shopItemData = getItem(position);
		// TYPE_PURCHASES, SHOP_TITLE and FEATURED_DIVIDER have no case, so their holders get
		// nothing per row; the purchases holder wires its button once in its constructor.
		switch(shopItemData.type)
		{
			case BANNER:
			case UNLIM_SUBSCRIPTION:
			case CATEGORY:
			case PRODUCT:
			case TIME_OFFER:
			case BANNER_FACEBOOK:
			case NO_ADS: {
				BannerHolder bannerHolder = (BannerHolder) holder;
				// The banner image URL is taken from productSource.getImageUrl().
				String imageURL = shopItemData.productSource.getImageUrl();
				// Category2 of the product source is handed over as the bundle whose disappear
				// time drives the timer; layouts without a timer container skip it.
				bannerHolder.bindTimer(shopItemData.productSource.getCategory2());
				Picasso.get().load(imageURL).fit().placeholder(R.drawable.preview_banner).into(bannerHolder.image);
				holder.itemView.setOnClickListener(productClickListener);
			}
			break;
			case CATEGORY_IMAGE: {
				// Unlike plain banners, the category image loads with no fit(), no placeholder and
				// no timer.
				BannerHolder bannerHolder = (CategoryImageHolder) holder;
				String imageURL = shopItemData.imageName;
				Picasso.get().load(imageURL).into(bannerHolder.image);
				holder.itemView.setOnClickListener(productClickListener);
			}
				break;

			case EMPTY_CELL:
				break;

			case CATEGORY_TITLE: {
				CategoryTitleHolder categoryTitleHolder = (CategoryTitleHolder) holder;
				categoryTitleHolder.title.setText(shopItemData.title);
				// A missing or empty subtitle hides the icon; otherwise the subtitle is loaded as
				// the icon's image URL, and the early return only skips that load because nothing
				// follows the switch.
				if(shopItemData.subtitle == null || shopItemData.subtitle.isEmpty())
				{
					categoryTitleHolder.icon.setVisibility(View.GONE);
					return;
				}
				categoryTitleHolder.icon.setVisibility(View.VISIBLE);
				Picasso.get().load(shopItemData.subtitle).into(categoryTitleHolder.icon);
			}
				break;

			case CATEGORY_EMPTY_TITLE: {
				CategoryEmptyTitleHolder categoryEmptyTitleHolder = (CategoryEmptyTitleHolder) holder;
				categoryEmptyTitleHolder.title.setText(shopItemData.title);
			}
			break;

			case PACK_REGULAR:
			case PACK_REGULAR_TIMER:
			{
				// Pack rows bind through ShopListPackItem itself: a tap on its container opens the
				// item, while a tap on its pack tag asks for a download.
				final ShopListPackItem item = (ShopListPackItem) holder;
				item.onBindViewHolder(shopItemData);
				item.getContainer().setOnClickListener(view -> {
					if (!onPurchasedProductClick(holder)) {
						ShopItem shopItem = getItem(item.getAdapterPosition());
						mPackListener.onClick(shopItem);
					}
				});
				item.getPackTag().setOnClickListener(downloadProductClickListener);
			}
			break;
			case PACK_TOP_1:
			case PACK_TOP_2:
			case PACK_TOP_3: {
				TopPack pack = (TopPack) holder;
				// The bind position decides the stripe colour of the top pack, so the same item
				// can change colour if it moves.
				pack.bind(shopItemData, position);
				holder.itemView.setOnClickListener(view -> {
					if (!onPurchasedProductClick(holder)) {
						ShopItem shopItem = getItem(holder.getAdapterPosition());
						mPackListener.onClick(shopItem);
					}
				});
			}
			break;
			case ASSET_PRODUCT:
				// Asset products are wired exactly like regular packs: container tap opens, pack
				// tag downloads.
				ShopListPackItem.AssetProductHolder assetProductHolder = (ShopListPackItem.AssetProductHolder) holder;
				assetProductHolder.onBindViewHolder(shopItemData);
				assetProductHolder.getContainer().setOnClickListener(view -> {
					if (!onPurchasedProductClick(holder)) {
						ShopItem shopItem = getItem(assetProductHolder.getAdapterPosition());
						mPackListener.onClick(shopItem);
					}
				});
				assetProductHolder.getPackTag().setOnClickListener(downloadProductClickListener);
				break;
			case COMING_SOON: {
				ComingSoonItem comingSoonItem = (ComingSoonItem) holder;
				// Coming-soon rows get no tap handler.
				comingSoonItem.onBindViewHolder();
				break;
			}
		}
	}

	/**
	 * Returns true when the tap is consumed here: a holder with no adapter position, as during
	 * removal, is ignored, and an item that requires an update is sent to onSubscribeClick
	 * instead. False lets the caller go on to its normal listener call.
	 */
	private boolean onPurchasedProductClick(RecyclerView.ViewHolder viewHolder) {
		int adapterPosition = viewHolder.getAdapterPosition();
		if(adapterPosition == RecyclerView.NO_POSITION) {
			return true;
		}
		ShopItem item = getItem(adapterPosition);
		if (item.isUpdateRequired()) {
			mPackListener.onSubscribeClick(item);
			return true;
		}
		return false;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		// The view type must be an ordinal produced by getItemViewType, or this index is out of
		// range.
		final ShopItem.ItemType itemType = ShopItem.ItemType.values()[viewType];
		final View view = createViewForType(parent, itemType);

		switch(itemType)
		{
			case BANNER:
			case UNLIM_SUBSCRIPTION:
			case CATEGORY:
			case PRODUCT:
			case TIME_OFFER:
			case BANNER_FACEBOOK:
			case NO_ADS:
					return new BannerHolder(view);
			case CATEGORY_IMAGE:
					return new CategoryImageHolder(view);
			case TYPE_PURCHASES:
					return new PurchasesHolder(view);
			case PACK_REGULAR:
			case PACK_REGULAR_TIMER:
					return new ShopListPackItem(view);
			case EMPTY_CELL:
					return new EmptyCellHolder(view);
			case CATEGORY_TITLE:
					return new CategoryTitleHolder(view);
			case CATEGORY_EMPTY_TITLE:
					return new CategoryEmptyTitleHolder(view);
			case PACK_TOP_1:
			case PACK_TOP_2:
			case PACK_TOP_3:
					return new TopPack(view);
			case FEATURED_DIVIDER:
				return new FeaturedDividerHolder(view);
			case SHOP_TITLE:
				return new ShopTitleHolder(view);
			case ASSET_PRODUCT:
				return new ShopListPackItem.AssetProductHolder(view);
			case COMING_SOON:
				return new ComingSoonItem(view);
		}
		return null;
	}

	public void setData(List<ShopItem> shopData)
	{
		// Every row is rebound at once, with no per-item change reported.
		mData = shopData;

		notifyDataSetChanged();
	}

	class PurchasesHolder extends RecyclerView.ViewHolder
	{
		View button;

		PurchasesHolder(View itemView) {
			super(itemView);
			button = itemView.findViewById(R.id.button);
			button.setOnClickListener(this::onButtonClick);
		}

		private void onButtonClick(View view) {
			// A click during removal can give NO_POSITION (-1) here; such a click is ignored.
			int adapterPosition = getAdapterPosition();
			if(adapterPosition == RecyclerView.NO_POSITION) {
				return;
			}
			ShopItem shopItemData = getItem(adapterPosition);
			// Unlike the other rows, this tap skips the update check and always goes to onClick.
			mPackListener.onClick(shopItemData);
		}
	}

	static class CategoryTitleHolder extends RecyclerView.ViewHolder {
		TextView title;
		ImageView icon;

		public CategoryTitleHolder(View view)
		{
			super(view);
			// Plain lookups rather than binding, so title or icon is null if the layout lacks that
			// id.
			title = view.findViewById(butterknife.R.id.title);
			icon = view.findViewById(butterknife.R.id.icon);
		}
	}

	class BannerHolder extends RecyclerView.ViewHolder
	{
		@BindView(R.id.image)
		ImageView image;
		@Nullable
		@BindView(R.id.label)
		TextView label;
		@Nullable
		@BindView(R.id.timer_container)
		DisappearTimerContainer timerContainer;

		BannerHolder(View itemView)
		{
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		/**
		 * A null bundle hands a null time to the timer; holders whose layout has no timer
		 * container skip this entirely.
		 */
		void bindTimer(ProductBundle productBundle)
		{
			if (timerContainer != null)
			{
				timerContainer.setRemainingTime(productBundle != null ? productBundle.getDisappearTime() : null);
			}
		}
	}

	/**
	 * Adds nothing to BannerHolder; it binds the same views from the category image layout.
	 */
	class CategoryImageHolder extends BannerHolder {

		CategoryImageHolder(View itemView) {
			super(itemView);
		}
	}

	class EmptyCellHolder extends RecyclerView.ViewHolder {
		public EmptyCellHolder(View view) {
			super(view);
		}
	}

	static class CategoryEmptyTitleHolder extends RecyclerView.ViewHolder {
		TextView title;

		public CategoryEmptyTitleHolder(View view)
		{
			super(view);
			title = view.findViewById(butterknife.R.id.title);
		}
	}

	class TopPack extends RecyclerView.ViewHolder
	{
		@BindView(R.id.toppack_info_container)
		View mInfoContainer;
		@Nullable
		@BindView(R.id.count)
		TextView count;
		@BindView(R.id.label)
		TextView label;
		@BindView(R.id.coin)
		ImageView coin;
		@BindView(R.id.price)
		TextView price;
		@BindView(R.id.download_progress_container)
		View mDownloadProgressContainer;
		@BindView(R.id.download_progress)
		ImageView mDownloadProgress;
		@BindView(R.id.image)
		ImageView imageBG;
		@BindView(R.id.top_image)
		ImageView imageTop;
		@BindView(R.id.icon_image)
		ImageView imageIcon;
		/**
		 * Taken from the progress image's background in the constructor; initDownloadProgress sets
		 * its level to clip how much of the bar shows.
		 */
		private ClipDrawable progressDrawable;

		TopPack(View view)
		{
			super(view);
			ButterKnife.bind(this, view);
			progressDrawable = (ClipDrawable) mDownloadProgress.getBackground();
		}

		/**
		 * Hides coin and price, then picks one display: a VIP-only label in the VIP label size, a
		 * free label while the account's VIP is active, the coin count with the coin icon, or else
		 * the product's price text without the icon. For example 150 coins shows "150" beside the
		 * coin; zero coins and no price text leaves the price empty and hidden.
		 */
		private void updatePrice(Product product) {
			coin.setVisibility(View.GONE);
			price.setVisibility(View.GONE);
			if (PuzzleAccessChecker.getInstance().isVipOnly(product)) {
				coin.setVisibility(View.GONE);
				price.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getInstance().
						getDimension(mContext, R.dimen.shop_toppack_vip_label));
				price.setVisibility(View.VISIBLE);
				price.setText(mContext.getString(R.string.product_vip_only));
			} else {
				price.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getInstance().
						getDimension(mContext, R.dimen.shop_toppack_label));
				if (VipAccountStorage.getInstance().isVipActive()) {
					coin.setVisibility(View.GONE);
					price.setVisibility(View.VISIBLE);
					price.setText(mContext.getString(R.string.text_shop_free_plate));
				} else {
					int coinsCount = product.getCoins();
					String priceText = product.getPriceText();

					if (coinsCount > 0)
					{
						price.setText(String.valueOf(coinsCount));
						price.setVisibility(View.VISIBLE);
						coin.setVisibility(View.VISIBLE);
					} else if (priceText != null && !priceText.isEmpty()) {
						price.setText(priceText);
						coin.setVisibility(View.GONE);
						price.setVisibility(View.VISIBLE);
					} else {
						price.setText("");
					}
				}
			}
		}

		/**
		 * Runs after updatePrice, so the finished state overrides it by hiding coin and price.
		 * INVISIBLE rather than GONE keeps both containers' space, so the row does not change size
		 * between states.
		 */
		private void initDownloadProgress(ShopItem shopItem) {
			switch (shopItem.downloadState) {
				case IDLE:
					mInfoContainer.setVisibility(View.VISIBLE);
					mDownloadProgressContainer.setVisibility(View.INVISIBLE);
					break;
				case DOWNLOAD_FINISHED:
					mInfoContainer.setVisibility(View.VISIBLE);
					mDownloadProgressContainer.setVisibility(View.INVISIBLE);
					coin.setVisibility(View.GONE);
					price.setVisibility(View.GONE);
					break;
				case WAITING_DOWNLOAD:
				case DOWNLOAD:
					mInfoContainer.setVisibility(View.INVISIBLE);
					// For example a downloadProgress of 0.425 gives floor(42.5) = 42 as the
					// drawable level.
					int level = (int) Math.floor(shopItem.downloadProgress * 100);
					progressDrawable.setLevel(level);
					mDownloadProgressContainer.setVisibility(View.VISIBLE);
					break;
			}
		}

		protected void bind(ShopItem shopItem,	int position)
		{
			// The item's product must be non-null, as its name and counts are read directly.
			Product product = shopItem.product;
			label.setText(product.getName());
			String url = shopItem.product.getBigIconUrl();
			int piecesCount = product.getPictureCount();
			if (count != null)
			{
				String puzzlesCountDescription = mContext.getResources().
						getQuantityString(R.plurals.puzzles_count, piecesCount, piecesCount);
				count.setText(puzzlesCountDescription);
			}

			// Alternates by bind position: positions 0 and 2 get the gold mask and foreground, 1
			// and 3 the gray ones.
			boolean bannerWithGoldenStripe = (position % 2 == 0);

			@DrawableRes int backgroundMaskResource = bannerWithGoldenStripe ? R.drawable.gold_banner_mask : R.drawable.gray_banner_mask;
			@DrawableRes int backgroundForegroundResource = bannerWithGoldenStripe ? R.drawable.gold_banner_foreground : R.drawable.gray_banner_foreground;

			// The mask is decoded on each bind, before the picture load starts, so the target can
			// combine the two when the bitmap arrives.
			final Bitmap maskBitmap = BitmapFactory.decodeResource(mContext.getResources(), backgroundMaskResource);
			imageTop.setImageResource(backgroundForegroundResource);
			final Target loadTarget = new Target()
			{

				@Override
				public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from)
				{
					// Posting to the main looper keeps the view updates on the UI thread whichever
					// thread delivered the bitmap.
					final Handler handler = new Handler(Looper.getMainLooper());
					handler.post(() -> drawMaskedBanner(maskBitmap, bitmap));
				}

				@Override
				public void onBitmapFailed(Exception e, Drawable errorDrawable) {}

				@Override
				public void onPrepareLoad(Drawable placeHolderDrawable) {}

				private void drawMaskedBanner(Bitmap maskBitmap, Bitmap bitmap)
				{
					// The loaded bitmap serves twice: layered over the mask as the background and
					// shown alone as the icon.
					LayeredBannerDrawable maskedBannerDrawable = new LayeredBannerDrawable();
					maskedBannerDrawable.setMask(maskBitmap);
					maskedBannerDrawable.setPicture(bitmap);
					imageBG.setImageDrawable(maskedBannerDrawable);
					imageIcon.setImageBitmap(bitmap);
				}
			};
			// Using for strong Picasso reference
			imageBG.setTag(loadTarget);
			Picasso.get().load(url).placeholder(R.drawable.preview_banner).into(loadTarget);
			updatePrice(product);
			initDownloadProgress(shopItem);
		}
	}

	private class ShopTitleHolder extends RecyclerView.ViewHolder
	{
		public ShopTitleHolder(View itemView)
		{
			super(itemView);
		}
	}

	private class FeaturedDividerHolder extends RecyclerView.ViewHolder
	{
		public FeaturedDividerHolder(View itemView)
		{
			super(itemView);
		}
	}
}
