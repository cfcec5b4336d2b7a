/*
 * Single-method contract for loading a given product.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levelup;

import com.rentania.mpuzzle.android.entities.Product;

public interface LevelUpProductLoader {

    void load(Product product);

}
