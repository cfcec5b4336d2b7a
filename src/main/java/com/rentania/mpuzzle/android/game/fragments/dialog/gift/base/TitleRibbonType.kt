/*
 * Ribbon style held in GiftConfig; the builder defaults it to ORANGE.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gift.base

enum class TitleRibbonType {
    ORANGE, GREEN
}
