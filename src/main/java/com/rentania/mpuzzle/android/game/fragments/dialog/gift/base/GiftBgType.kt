/*
 * Background style held in GiftConfig; GiftConfigBuilder defaults it to LEATHER.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gift.base

enum class GiftBgType {
    LEATHER, GOLD
}
