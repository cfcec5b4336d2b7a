/*
 * Actions the product screen invokes on its presenter. init must run first, because it loads the
 * product the other actions use.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable;

public interface ProductPresenterContract extends ViewAttachable<ProductView>
{
    void toggleFavorite();
    void init(String productId);
    void download();
    void restoreProduct();
    void buyProduct();
    void playProduct();
    void buyWithCoinsClicked();
    void openPuzzlePack();
}
