/*
 * The kinds of action button a product screen can show.
 */
package com.rentania.mpuzzle.android.game.fragments.product

enum class ProductButtonType {
    VIP_ONLY,
    RESTORE,
    DOWNLOAD,
    GET_IT
}
