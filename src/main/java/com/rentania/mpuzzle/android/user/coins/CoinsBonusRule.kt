/*
 * Coin operation whose computeCoins always returns a fixed 3000.
 */
package com.rentania.mpuzzle.android.user.coins

class CoinsBonusRule : CoinOperationDetails(1F) {
    override fun computeCoins(): Int = 3000
}
