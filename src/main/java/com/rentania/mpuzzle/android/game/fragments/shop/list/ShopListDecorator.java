/*
 * Sets the spacing around each shop list row from its ShopItem type, using margins read once from
 * dimension resources when the decorator is built. getItemOffsets looks the row up through the
 * ShopRecyclerAdapter and writes all four insets, leaving zero on any side a type does not set.
 * The static initPaddings separately centres a view's content horizontally once the view's width
 * is known.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopRecyclerAdapter;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;

public class ShopListDecorator extends RecyclerView.ItemDecoration {

    private final int mProductTop;
    private final int mBannerSide;
    private final int mBannerTop;
    private final int mEmptySearchMarginTop;
    private final int mEmptySearchMarginBottom;
    private final int mCategoryImageTop;
    private final int mCategoryImageLeft;
    private final int mCategoryImageRight;
    private final int mCategoryTitleTop;
    private final int mRestorePurchasesTop;
    private final int mFeaturedTitleTop;
    private final int mFeaturedTitleBottom;
    private final int mShopTitleTop;

    /**
     * Only landscape adds the side inset to banner-like rows.
     */
    private final boolean mIsPortrait;

    /**
     * The int casts truncate each dimension to whole pixels; for example, 12.6px becomes 12.
     */
    public ShopListDecorator(Context context, boolean isPortrait) {
        mIsPortrait = isPortrait;

        ResourceUtils res = ResourceUtils.getInstance();
        mBannerSide = (int) res.getDimension(context, R.dimen.shop_banner_1_left);
        mBannerTop = (int) res.getDimension(context, R.dimen.shop_banner_margin_top);
        mProductTop = (int) res.getDimension(context, R.dimen.shop_product_margin_top);
        mEmptySearchMarginTop = (int) res.getDimension(context, R.dimen.shop_empty_search_margin_top);
        mEmptySearchMarginBottom = (int) res.getDimension(context, R.dimen.shop_empty_search_margin_bottom);
        mCategoryImageTop = (int) res.getDimension(context, R.dimen.shop_categoryImage_margin_top);
        mCategoryImageLeft = (int) res.getDimension(context, R.dimen.shop_product_1_margin_left);
        mCategoryImageRight = (int) res.getDimension(context, R.dimen.category_image_margin_right);
        mCategoryTitleTop = (int) res.getDimension(context, R.dimen.shop_categoryTitle_margin_Top);
        mRestorePurchasesTop = (int) res.getDimension(context, R.dimen.shop_restore_purchases_margin_Top);
        mFeaturedTitleTop = (int) res.getDimension(context, R.dimen.shop_featured_title_marginTop);
        mFeaturedTitleBottom = (int) res.getDimension(context, R.dimen.shop_featured_title_marginBottom);
        mShopTitleTop = (int) res.getDimension(context, R.dimen.shop_title_marginTop);
    }

    /**
     * Waits for the first pre-draw pass, when the view has its measured width, then sets equal
     * left and right padding so that content of the given dimension sits in the middle; top and
     * bottom padding are kept.
     */
    public static void initPaddings(Context context, View view, @DimenRes int resId) {
        ViewTreeObserver observer = view.getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes this a one-time adjustment, so later frames do
                // not recompute the padding.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                // For example, a 1080px wide view and a 720px dimension give (1080 - 720) / 2 =
                // 180px on each side.
                int padding = (view.getWidth() - (int) ResourceUtils.getInstance().getDimension(context, resId)) / 2;
                view.setPadding(padding, view.getPaddingTop(), padding, view.getPaddingBottom());
                // Returning true lets the current frame go on drawing with the new padding.
                return true;
            }
        });
    }

    @Override
    public void getItemOffsets(Rect bounds, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Rows with no adapter position, such as ones being removed, leave bounds untouched.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Assumes the RecyclerView's adapter is a ShopRecyclerAdapter; any other adapter type
        // fails this cast.
        ShopItem item = ((ShopRecyclerAdapter) parent.getAdapter()).getItem(position);

        int top = 0;
        int bottom = 0;
        int right = 0;
        int left = 0;

        // Types not listed here keep all four insets at zero.
        switch (item.type) {
            case PRODUCT:
            case BANNER_FACEBOOK:
            case NO_ADS:
            case TIME_OFFER:
            case UNLIM_SUBSCRIPTION:
            case PACK_TOP_1:
            case PACK_TOP_2:
            case PACK_TOP_3:
            case CATEGORY:
            // In landscape a BANNER row gets top = mBannerTop and left = mBannerSide, with right
            // and bottom at 0; in portrait only the top inset is set.
            case BANNER: {
                top = mBannerTop;
                if (!mIsPortrait) {
                    left = mBannerSide;
                }
                break;
            }
            case ASSET_PRODUCT:
            case PACK_REGULAR:
            case PACK_REGULAR_TIMER:
            case COMING_SOON: {
                top = mProductTop;
                break;
            }
            // Title, image and restore-purchases rows share mCategoryImageLeft, so their left
            // edges line up.
            case CATEGORY_TITLE: {
                top = mCategoryTitleTop;
                left = mCategoryImageLeft;
                break;
            }
            case CATEGORY_EMPTY_TITLE: {
                top = mEmptySearchMarginTop;
                bottom = mEmptySearchMarginBottom;
                break;
            }
            case CATEGORY_IMAGE: {
                top = mCategoryImageTop;
                left = mCategoryImageLeft;
                right = mCategoryImageRight;
                break;
            }
            case TYPE_PURCHASES: {
                top = mRestorePurchasesTop;
                left = mCategoryImageLeft;
                break;
            }
            case FEATURED_DIVIDER:
                top = mFeaturedTitleTop;
                bottom = mFeaturedTitleBottom;
                break;
            case SHOP_TITLE:
                top = mShopTitleTop;
                break;
        }

        // All four sides are always written, so no value from an earlier pass carries over.
        bounds.left = left;
        bounds.top = top;
        bounds.right = right;
        bounds.bottom = bottom;
    }
}
