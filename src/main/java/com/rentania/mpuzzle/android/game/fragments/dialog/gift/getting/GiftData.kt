/*
 * Pairs a gift product with the stored package record that the repository found for its code. The
 * record is null when no package is stored yet.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gift.getting

import app.config2.ContentPackage
import com.rentania.mpuzzle.android.entities.Product

data class GiftData(
        val product: Product,
        val packageInfo: ContentPackage?
)
