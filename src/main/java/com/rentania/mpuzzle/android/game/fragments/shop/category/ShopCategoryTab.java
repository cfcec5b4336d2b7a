package com.rentania.mpuzzle.android.game.fragments.shop.category;

/**
 * Tabs of the shop list; the tab decides which view model loader fills it.
 */
public enum ShopCategoryTab {
    /**
     * My Purchases.
     */
    PURCHASED,

    /**
     * My WishList.
     */
    WISH_LIST,

    /**
     * Category.
     */
    CATEGORY,

    /**
     * SearchBar
     */
    SEARCH,

    /**
     * Promo code
     */
    PROMO_CODE,

}
