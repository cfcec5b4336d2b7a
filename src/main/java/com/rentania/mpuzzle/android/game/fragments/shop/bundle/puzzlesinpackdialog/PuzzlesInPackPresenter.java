/*
 * Attaches to a pack dialog view and loads a product for it by URL.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.bundle.puzzlesinpackdialog;

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable;

public interface PuzzlesInPackPresenter extends ViewAttachable<PuzzlesInPackView> {
    void loadProduct(String productUrl);
}
