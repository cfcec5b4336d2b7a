/*
 * Carries the purchases view of the shop: the full product list handed to CategoryData plus
 * wish-list, purchased and internal-package lists. The three extra lists are stored as given, not
 * copied.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.category;

import java.util.List;

import app.config2.ContentPackage;
import com.rentania.mpuzzle.android.entities.Product;

public class ShopCategoryData extends CategoryData{
    public List<Product> wishListProducts;
    public List<Product> purchasedProducts;
    public List<ContentPackage> internalProducts;

    public ShopCategoryData(List<Product> allProducts, List<Product> wishList,
                            List<Product> purchased, List<ContentPackage> internalProducts) {
        super(allProducts);
        this.wishListProducts = wishList;
        this.purchasedProducts = purchased;
        this.internalProducts = internalProducts;
    }

}
