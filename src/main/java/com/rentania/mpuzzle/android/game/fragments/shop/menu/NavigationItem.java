/*
 * Holds the display data for one shop menu row. It is built either from a catalog category or from
 * an explicit type, title, icon and color for the fixed wish-list and purchased rows.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.menu;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import packtype.Category;

public class NavigationItem {
    enum ItemType {
        CATEGORY, WISH_LIST, PURCHASED
    }

    @DrawableRes
    private int iconRes;
    @ColorRes
    private int colorRes;
    private String title;
    /**
     * Defaults to true so category rows stay enabled, because their constructor never sets this
     * field.
     */
    private boolean enabled = true;
    private Category category;
    private ItemType type;

    /**
     * Category rows take their title from the category name and leave iconRes at 0.
     * ShopMenuFragment loads their icon from the category's URL instead.
     */
    public NavigationItem(Category category, @ColorRes int colorRes) {
        this.type = ItemType.CATEGORY;
        this.title = category.getName();
        this.category = category;
        this.colorRes = colorRes;
    }

    public Category getCategory() {
        return category;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getColorRes() {
        return colorRes;
    }

    public ItemType getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public NavigationItem(ItemType type, String title, @DrawableRes int iconRes,
                          @ColorRes int colorRes, boolean enabled) {
        this.type = type;
        this.title = title;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
        this.enabled = enabled;
    }
}
