/*
 * Binds one shop pack row of a RecyclerView from a ShopItem: name, icon, description badge, sale
 * badge and countdown, status tag, download progress, price plate and enabled state.
 * onBindViewHolder first resets the views that later steps only switch on, then runs the init
 * steps in a fixed order, and later steps can override earlier ones. For example,
 * initDownloadProgress re-runs initRestoreBtn or hides the tag. Whether an item is in the
 * purchases category (download available, update required or downloadable) decides whether sale
 * and price are shown. The nested AssetProductHolder binds asset products with only name, icon and
 * status tag.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentania.mpuzzle.android.opengl.carousel.CarouselRenderer;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.shop.AssetProduct;
import com.rentania.mpuzzle.android.game.fragments.shop.DownloadState;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem;
import com.rentania.mpuzzle.android.widget.shop.views.TimerView;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.SaleUtils;
import com.rentania.utils.StringUtils2;
import com.squareup.picasso.Picasso;

import app.user.PuzzleAccessChecker;

import app.level.LevelManager;

import java.util.Locale;

import app.di2.AppComponentHolder;

import packtype.PriceSchedule;

import session.SessionManager;
import vip.VipAccountStorage;

import server.time.ServerTime;

import com.rentania.mpuzzle.android.constansts.ItemIdUtils;

public class ShopListPackItem  extends RecyclerView.ViewHolder {
    @BindView(R.id.container)RelativeLayout mContainer;
    @BindView(R.id.new_ribbon)ImageView mNewRibbon;
    @BindView(R.id.pack_icon)ImageView mPackIcon;
    @BindView(R.id.pack_name)TextView mPackName;
    @BindView(R.id.sale_tag)ImageView mSaleTag;
    @BindView(R.id.sale_text)TextView mSaleText;
    @BindView(R.id.play_icon)ImageView mPlayIcon;
    /**
     * Present only in some layouts, so every use of it is null-checked.
     */
    @Nullable @BindView(R.id.sale_timer)TimerView mSaleTimer;
    @BindView(R.id.description_tag)ImageView mDescriptionTag;
    @BindView(R.id.download_progress_container)FrameLayout mDownloadProgressContainer;
    @BindView(R.id.download_progress)ImageView mDownloadProgress;
    @BindView(R.id.pack_price)TextView mPackPrice;
    @BindView(R.id.pack_tag)TextView mPackTag;

    protected Context mContext;
    /**
     * Background of the progress image; a ClipDrawable reveals level out of 10000 of its image.
     */
    private ClipDrawable mProgressClip;
    private LevelManager mLevelManager;
    /**
     * Used by Picasso both while an icon loads and when loading fails.
     */
    protected final int placeholderId;

    public ShopListPackItem(View parent)
    {
        super(parent);
        mContext = parent.getContext();
        // Binding has to come before the background read below, because mDownloadProgress stays
        // null until ButterKnife fills it.
        ButterKnife.bind(this, itemView);
        // The progress view's background must be a ClipDrawable, or this cast throws
        // ClassCastException.
        mProgressClip = (ClipDrawable) mDownloadProgress.getBackground();
        placeholderId = CarouselRenderer.getDefaultPreviewId();
        // Supplies the player's current level, which is compared with the pack level for the icon
        // and the price plate.
        mLevelManager = AppComponentHolder.getInstance().getAppComponent().getLevelManager();
    }

    public RelativeLayout getContainer() {
        return mContainer;
    }

    public TextView getPackTag() {
        return mPackTag;
    }

    /**
     * Rows are recycled, so every view touched by one item must be set again here or it keeps the
     * previous item's state.
     */
    public void onBindViewHolder(ShopItem item)
    {
        Product product = item.product;
        mPackName.setText(product.getName());
        mNewRibbon.setVisibility(product.isNew() ? View.VISIBLE : View.INVISIBLE);

        // The badge shows for products with descriptions and for promo categories; a promo
        // category gets the VIP badge image even if it also has descriptions.
        if (product.getHasDescriptions() || ItemIdUtils.isPromoId(product.getCategoryId())) {
            final RelativeLayout.LayoutParams descriptionTagParams = (RelativeLayout.LayoutParams) mDescriptionTag.getLayoutParams();
            // Uses a separate left margin when the new ribbon is shown, so the badge and ribbon
            // layouts depend on isNew.
            int margin = (int)(product.isNew()
                    ? mContext.getResources().getDimension(R.dimen.pack_description_tag_margin_left_with_new)
                    : mContext.getResources().getDimension(R.dimen.pack_description_tag_margin_left));
            descriptionTagParams.setMargins(margin,
                    descriptionTagParams.topMargin, descriptionTagParams.rightMargin, descriptionTagParams.bottomMargin);
            mDescriptionTag.setLayoutParams(descriptionTagParams);

            if (ItemIdUtils.isPromoId(product.getCategoryId())) {
                mDescriptionTag.setImageResource(R.drawable.descr_badge_vip);
            } else {
                mDescriptionTag.setImageResource(R.drawable.descr_badge);
            }
            mDescriptionTag.setVisibility(View.VISIBLE);
        } else {
            mDescriptionTag.setVisibility(View.INVISIBLE);
        }

        // These resets matter because the steps below only make these views visible and never hide
        // them for the default case.
        mPackName.setVisibility(View.VISIBLE);
        mPlayIcon.setVisibility(View.INVISIBLE);
        mDownloadProgressContainer.setVisibility(View.INVISIBLE);
        mPackTag.setVisibility(View.INVISIBLE);

        // Order matters: initDownloadProgress can hide the tag set by initRestoreBtn or re-run it,
        // and initPrice relies on downloadState and the purchases check.
        initPicture(product);
        initSale(item);
        initRestoreBtn(item);
        initDownloadProgress(item);
        initPrice(item);
        initEnabledState(item);
    }

    /**
     * Disables the row only for purchases-category items that are downloadable or downloading and
     * not finished. Example: a downloadable item in IDLE gives isDownload true and isOpened false,
     * so it is disabled; the same item in DOWNLOAD_FINISHED is enabled.
     */
    void initEnabledState(final ShopItem item) {
        boolean purchaseTab = isPurchasesCategoryProduct(item);
        boolean isDownload = purchaseTab && (item.isDownloadable() || isDownloadingProduct(item));
        boolean isOpened = item.downloadState == DownloadState.DOWNLOAD_FINISHED;
        itemView.setEnabled(!isDownload || isOpened);
    }

    /**
     * True when any one of the three download flags is set; such items get no sale badge and no
     * price plate.
     */
    private boolean isPurchasesCategoryProduct(ShopItem item) {
        return item.isDownloadAvailable() || item.isUpdateRequired() || item.isDownloadable();
    }

    private boolean isDownloadingProduct(ShopItem item) {
        return (item.downloadState == DownloadState.WAITING_DOWNLOAD
                || item.downloadState == DownloadState.DOWNLOAD);
    }

    private boolean isVipOnlyBtn(ShopItem item) {
        return PuzzleAccessChecker.getInstance()
                .isVipOnly(item.product);
    }

    /**
     * Takes the first matching status in priority order: downloading, update required,
     * downloadable, download available. If none match, the tag is left as it was, which after
     * onBindViewHolder's reset means hidden.
     */
    void initRestoreBtn(final ShopItem item) {

        if (isDownloadingProduct(item)){
            initPackTag(R.string.account_pack_downloading, R.drawable.pack_tag_installed);
        } else if(item.isUpdateRequired()) {
            initPackTag(R.string.account_pack_subscribe, R.drawable.pack_tag_subscribe);
        }else if (item.isDownloadable()) {
            initPackTag(R.string.account_pack_installed, R.drawable.pack_tag_installed);
        }else if(item.isDownloadAvailable()) {
            initPackTag(R.string.shop_inner_btn_free_download, R.drawable.pack_tag_recover);
        }
    }

    private void initPackTag(@StringRes int textStringId, @DrawableRes int background) {
        mPackTag.setVisibility(View.VISIBLE);
        mPackTag.setText(textStringId);
        mPackTag.setBackgroundDrawable(ContextCompat.getDrawable(mContext, background));
    }

    private void initPicture(Product pack) {
        // A pack whose level is above the player's current level shows a fixed closed-level
        // drawable instead of loading its remote icon.
        if (pack.getLevel() > mLevelManager.getLevel()) {
            mPackIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.puzzle_selector_closed_level));
        } else {
            // Picasso loads asynchronously into the view; the placeholder also covers the error
            // case.
            Picasso.get().load(pack.getBigIconUrl()).placeholder(placeholderId)
                   .error(placeholderId).into(mPackIcon);
        }
    }

    private void initSale(ShopItem item) {
        Product product = item.product;

        // The sale is shown only for items outside the purchases category that are on a price
        // schedule, and only while the user is not VIP.
        boolean checkSale = !isPurchasesCategoryProduct(item);
        if (checkSale && product.isOnSchedule()
                && !VipAccountStorage.getInstance().isVip()) {
            setSaleVisibility(true);
            final PriceSchedule schedule = product.getPriceSchedule();
            SaleUtils.setSaleBadge(schedule.getAmount(), mSaleTag,
                    mSaleText);
            //fix за смещение плашки для продуктов, у которых отображается ribbon description
            RelativeLayout.LayoutParams saleTagParams = (RelativeLayout.LayoutParams) mSaleTag.getLayoutParams();

            // The top margin is nonzero only for products with descriptions; right and bottom
            // margins are reset to 0 on every bind.
            int topMargin = product.getHasDescriptions() ? (int)mContext.getResources().getDimension(R.dimen.pack_sale_with_description_margin_top)
                    : 0;
            saleTagParams.setMargins(saleTagParams.leftMargin, topMargin, 0, 0);
            mSaleTag.setLayoutParams(saleTagParams);

            // Seconds left in the sale: an end of 1000 and a server time of 940 give 60.
            long duration = schedule.getEnd() - ServerTime.getServerTimeSeconds();
            if (mSaleTimer != null) {
                // When the countdown ends, the listener hides the timer, tag and text together.
                mSaleTimer.setTimerListener(() -> setSaleVisibility(false));
                mSaleTimer.startCountdown(duration);
            }
        } else {
            setSaleVisibility(false);
        }
    }

    private void setSaleVisibility(boolean visible)
    {
        // The timer view is optional, so only the tag and text are guaranteed to change.
        if(mSaleTimer != null) {
            mSaleTimer.setVisibility(visible ?
                    View.VISIBLE : View.INVISIBLE);
        }
        mSaleTag.setVisibility(visible ?
                View.VISIBLE : View.INVISIBLE);
        mSaleText.setVisibility(visible ?
                View.VISIBLE : View.INVISIBLE);
    }

    private void initPrice(ShopItem item) {
        // GONE is the default so the plate takes no space unless a branch below calls
        // setPriceText; if no branch matches, the price stays hidden.
        mPackPrice.setVisibility(View.GONE);

        if (isPurchasesCategoryProduct(item)) {
            return;
        }
        // No price is shown while an item is waiting, downloading or finished.
        switch (item.downloadState) {
            case DOWNLOAD_FINISHED:
            case WAITING_DOWNLOAD:
            case DOWNLOAD:
                break;
            default: {
                int frozenLevel = item.product.getLevel();
                // Level 0 never shows the level plate. Example: a pack at level 5 with the player
                // at level 3 shows the plate text followed by 5, with a star icon.
                if(frozenLevel != 0 && frozenLevel > mLevelManager.getLevel()) {
                    setPriceText(String.format(Locale.getDefault(), "%s %d", mContext.getResources().getString(R.string.text_shop_level_plate), frozenLevel),
                            R.drawable.shop_star, R.color.gold);
                } else {

                    // A payment value equal to 1 counts as a premium purchase.
                    boolean isPremiumPurchased = item.product.getPayment().equals(1);
                    boolean isSubscribed = SessionManager.getInstance().isSubscribed();
                    boolean hasAnyAccess = PuzzleAccessChecker.getInstance().hasAnyAccess();
                    // The free plate shows when premium is bought, the user is subscribed, or the
                    // user has any access to a non-special category. Otherwise the first of these
                    // applies: VIP-only, then coins, then the price text.
                    if (!isPremiumPurchased && !isSubscribed
                            && (!hasAnyAccess || ItemIdUtils.isSpecialId(item.product.getCategoryId()))) {
                        if (isVipOnlyBtn(item)) {
                            setPriceText(mContext.getString(R.string.product_vip_only),
                                    0, R.color.gold);
                        } else if (item.product.getCoins() > 0) {
                            setPriceText(String.valueOf(item.product.getCoins()),
                                    R.drawable.shop_coins, R.color.gold);
                        } else if (!StringUtils2.isNullOrEmpty(item.product.getPriceText())) {
                            setPriceText(item.product.getPriceText(),
                                    0, R.color.gold);
                        }
                    } else {
                        setPriceText(mContext.getString(R.string.text_shop_free_plate),
                                0, R.color.gold);
                    }
                }
            }
        }
    }

    /**
     * An id of 0 means no icon and zero drawable padding; the plate is made visible on every call.
     */
    private void setPriceText(String text, @DrawableRes int id, @ColorRes int textColorId) {
        mPackPrice.setText(text);
        mPackPrice.setTextColor(mContext.getResources().getColor(textColorId));
        Drawable drawable = id > 0 ? mContext.getResources().getDrawable(id) : null;
        mPackPrice.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        mPackPrice.setCompoundDrawablePadding(id > 0 ? mContext.getResources().getDimensionPixelSize(R.dimen.shop_item_plate_drawable_padding) : 0);
        mPackPrice.setVisibility(View.VISIBLE);
    }

    /**
     * Only the three listed states change views; any other state keeps what the earlier reset and
     * steps set.
     */
    private void initDownloadProgress(final ShopItem item) {
        switch (item.downloadState) {
            case IDLE:
                mPackName.setVisibility(View.VISIBLE);
                mDownloadProgressContainer.setVisibility(View.INVISIBLE);
                break;
            case WAITING_DOWNLOAD:
            case DOWNLOAD:
                mPackName.setVisibility(View.INVISIBLE);
                mDownloadProgressContainer.setVisibility(View.VISIBLE);
                // The level is floor(downloadProgress × 100), so 37.5 becomes 3750.
                mProgressClip.setLevel((int) Math.floor(item.downloadProgress * 100));
                // Re-runs initRestoreBtn so purchases items show the downloading tag while the
                // progress replaces the name; other items have their tag hidden.
                if(isPurchasesCategoryProduct(item)) {
                    initRestoreBtn(item);
                    mPackTag.setVisibility(View.VISIBLE);
                }else {
                    mPackTag.setVisibility(View.INVISIBLE);
                }
                break;
            case DOWNLOAD_FINISHED:
                // Finished downloads hide the new ribbon and show the play icon, overriding what
                // onBindViewHolder set from product.isNew.
                mNewRibbon.setVisibility(View.INVISIBLE);
                mPackName.setVisibility(View.VISIBLE);
                mPlayIcon.setVisibility(View.VISIBLE);
                mDownloadProgressContainer.setVisibility(View.INVISIBLE);
                mPackTag.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Binds item.assetProduct instead of item.product. It runs no sale, price, progress or
     * enabled-state logic, so it first hides every optional view a recycled row might still show.
     */
    public static class AssetProductHolder extends ShopListPackItem {
        public AssetProductHolder(View parent) {
            super(parent);
        }

        @Override
        public void onBindViewHolder(ShopItem item) {
            mNewRibbon.setVisibility(View.INVISIBLE);
            mDescriptionTag.setVisibility(View.INVISIBLE);
            mPlayIcon.setVisibility(View.INVISIBLE);
            mDownloadProgressContainer.setVisibility(View.INVISIBLE);
            mPackTag.setVisibility(View.INVISIBLE);
            mSaleTag.setVisibility(View.INVISIBLE);
            mSaleText.setVisibility(View.INVISIBLE);
            mPackPrice.setVisibility(View.GONE);

            AssetProduct product = item.assetProduct;
            mPackName.setText(product.getName());
            // Asset icons are always loaded, with no level check.
            Picasso.get().load(product.getIconUrl()).placeholder(placeholderId).error(placeholderId).into(mPackIcon);

            // Only the status tag can become visible after the resets above.
            initRestoreBtn(item);
        }
    }
}
