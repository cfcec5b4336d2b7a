/*
 * Tells a GridLayoutManager how many columns each shop row spans, reading the entry type from the
 * adapter at that position. Titles, dividers, purchases, category images and empty cells take
 * shop_span_count, packs and coming-soon items shop_regular_span_count, and banners, top packs and
 * offer entries shop_banner_span_count, each read from integer resources on every call; any other
 * type spans one column.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;

public class ShopSpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{

	private Context mContext;

	private final ShopRecyclerAdapter mShopAdapter;

	public ShopSpanSizeLookup(Context context, ShopRecyclerAdapter shopAdapter)
	{
		mContext = context;
		mShopAdapter = shopAdapter;
	}

	@Override
	public int getSpanSize(int position)
	{
		ShopItem shopItem = mShopAdapter.getItem(position);

		switch(shopItem.type)
		{
			case TYPE_PURCHASES:
			case CATEGORY_IMAGE:
			case CATEGORY_TITLE:
			case CATEGORY_EMPTY_TITLE:
			case SHOP_TITLE:
			case FEATURED_DIVIDER:
			case EMPTY_CELL:
				return ResourceUtils.getInstance().getInteger(mContext, R.integer.shop_span_count);
			case PACK_REGULAR:
			case PACK_REGULAR_TIMER:
			case ASSET_PRODUCT:
			case COMING_SOON:
			    return ResourceUtils.getInstance().getInteger(mContext, R.integer.shop_regular_span_count);
			case BANNER:
			case PACK_TOP_1:
			case PACK_TOP_2:
			case PACK_TOP_3:
			case PRODUCT:
			case UNLIM_SUBSCRIPTION:
			case TIME_OFFER:
			case BANNER_FACEBOOK:
			case NO_ADS:
			case CATEGORY:
				return ResourceUtils.getInstance().getInteger(mContext, R.integer.shop_banner_span_count);
			default:
				return 1;
		}
	}
}
