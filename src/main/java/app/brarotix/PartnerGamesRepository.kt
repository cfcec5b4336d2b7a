/*
 * Declares the partner-game data source: per-uid open, select and remove marks, a full list and
 * clear, settings plus per-game page, icon, cover and info responses, numeric counters, the
 * partner bonus state, and flags for sync and per-game lock.
 */
package app.brarotix

import promo.ActionsResponse
import promo.ResponseWrapper
import renralor.BonusItemState
import renralor.RenraLorPartnerGame
import io.reactivex.Single

interface PartnerGamesRepository {
    fun markPartnerGameOpened(uid: String)

    fun setPartnerGameSelected(uid: String)

    fun getPartnerGames(): List<RenraLorPartnerGame>

    fun removePartnerGame(uid: String)

    fun clearPartnerGames()

    /**
     * Remote lookups return Single wrappers; list and removal calls work on local data.
     */
    fun getPartnerSettings(): Single<ActionsResponse>

    fun getPartnerGame(
        uid: String,
        page: Int,
    ): Single<ResponseWrapper>

    fun getPartnerGameIcon(uid: String): Single<ResponseWrapper>

    fun getPartnerGameCover(uid: String): Single<ResponseWrapper>

    fun getPartnerGameInfo(uid: String): Single<ResponseWrapper>

    /**
     * Unlike the other per-game calls, this one takes an Int uid rather than a String.
     */
    fun getPartnerRewardCount(uid: Int): Single<Int>

    fun getPartnerGameCount(page: Int): Single<Int>

    fun getPartnerLevel(): Single<Int>

    fun getPartnerGameTotal(): Single<Int>

    fun getPartnerScore(score: Int): Single<Int>

    fun getPartnerProgress(progress: Int): Single<Int>

    fun getPartnerPoints(): Single<Int>

    fun getPartnerBonus(): Single<BonusItemState>

    fun isPartnerSyncEnabled(): Boolean

    fun isPartnerGameLocked(uid: String): Boolean
}
