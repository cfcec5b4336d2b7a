/*
 * Declares the contract for running a bonus: start, pause, resume and reset it, tie it to a player
 * name, level and chosen partner game, and publish state changes as an Observable stream or to
 * added listeners.
 */
package app.brarotix

import com.rentania.utils.Consumer
import renralor.BonusItemState
import renralor.RenraLorPartnerGame
import io.reactivex.Observable
import app.user.RewardValue

interface BonusStateController {
    fun startBonus()

    fun pauseBonus()

    fun resumeBonus()

    fun setPlayerName(playerName: String)

    fun selectGame(appId: String)

    fun reset()

    fun isGameUnlocked(appId: String): Boolean

    fun applyBonus(bonus: BonusItemState): Boolean

    fun setLevel(level: Int)

    fun getGames(): List<RenraLorPartnerGame>

    fun getBonusUpdates(): Observable<BonusItemState>

    fun isBonusActive(): Boolean

    fun isBonusReady(): Boolean

    fun getBonusSettings(): RewardValue

    fun addListener(listener: Consumer<BonusItemState>)

    fun notifyChanged()
}
