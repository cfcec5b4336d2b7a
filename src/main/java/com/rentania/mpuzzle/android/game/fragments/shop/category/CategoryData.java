/*
 * Carries what a shop category screen shows: its products, with optional titles, search text,
 * empty-state text, a search result status and a wish-list flag.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.category;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.shop.AvailabilityStatus;

import java.util.ArrayList;
import java.util.List;

public class CategoryData {

    public List<Product> products;
    public String title;
    public String emptyTitle;
    @Nullable
    public String searchText;
    public final boolean wishList;
    @Nullable
    public  String emptyText;
    /**
     * Stays null unless the object is built with the AvailabilityStatus constructor.
     */
    public AvailabilityStatus searchResult;
    /**
     * Codes of the listed packs that are already on the device (a category's, read with it).
     */
    public final List<String> storedCodes = new ArrayList<>();

    /**
     * Constructors that chain here leave wishList false, so only the list-and-flag constructor
     * marks a wish list.
     */
    public CategoryData(List<Product> products) {
        this.products = products;
        this.wishList = false;
    }

    public CategoryData(List<Product> products, boolean wishList) {
        this.products = products;
        this.wishList = wishList;
    }

    /**
     * The only constructor that sets the titles and texts; searchResult stays null.
     */
    public CategoryData(List<Product> products, String title, String emptyTitle,
                        @Nullable String searchText,
                        @Nullable String emptyText) {
        this(products);
        this.title = title;
        this.emptyTitle = emptyTitle;
        this.searchText = searchText;
        this.emptyText = emptyText;
    }

    public CategoryData(List<Product> products, AvailabilityStatus searchResult) {
        this(products);
        this.searchResult = searchResult;
    }
}
