/*
 * Rendering callbacks the presenter uses: product details, favorites state, the main action button
 * or coin price, load and buy progress indicators, and a generic error.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

import com.rentania.mpuzzle.android.entities.Product;

public interface ProductView
{
	void initFavorites(boolean isFavorite);

	void setFavoritesVisibility(boolean isVisible);

	void initGet(ProductButtonType type);

	void setBuyIndicatorVisibility(boolean isVisible);

	void setLoadIndicatorVisibility(boolean isVisible);

	void initProduct(Product product, boolean isMoney, boolean canDownload, boolean showCoinButton);

	void showError();

	void initCoinsPurchase(int coinCost);
}
