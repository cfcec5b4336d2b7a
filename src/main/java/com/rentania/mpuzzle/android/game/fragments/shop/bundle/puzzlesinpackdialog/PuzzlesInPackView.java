/*
 * Callbacks the pack presenter uses to show a loaded product or a loading failure.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.bundle.puzzlesinpackdialog;

import com.rentania.mpuzzle.android.entities.Product;

public interface PuzzlesInPackView {
    void showProduct(Product product);

    void onProductLoadingError();
}
