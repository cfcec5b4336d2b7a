/*
 * Declares a callback that receives a bonus state, which may be null.
 */
package app.brarotix

import renralor.BonusItemState

interface BonusListener {
    fun onBonusChanged(bonus: BonusItemState?)
}
