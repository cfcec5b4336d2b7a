/*
 * Holds one shop load result as a single value for LiveData: filtered catalog entries, two product
 * lists and the subscription flag. Fields are public and keep the list references given to the
 * constructor.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import app.model.CatalogEntity;
import com.rentania.mpuzzle.android.entities.Product;

import java.util.List;

public class ShopData {

    public List<CatalogEntity> products;
    /**
     * Filled by ShopListPresenter2.buildShopData with the freeOrOwned product query;
     * secondProducts gets the paidNotInCategories query.
     */
    public List<Product> firstProducts;
    public List<Product> secondProducts;
    public boolean subscribed;

    public ShopData(List<CatalogEntity> products, List<Product> firstProducts, List<Product> secondProducts, boolean subscribed) {
        this.products = products;
        this.firstProducts = firstProducts;
        this.secondProducts = secondProducts;
        this.subscribed = subscribed;
    }
}
