package app.brarotix

import promo.ActionsResponse
import promo.ResponseWrapper
import renralor.BonusItemState
import renralor.RenraLorPartnerGame
import ym.w_2

/**
 * Access to cross-bonus partner games, their assets and progress values.
 */
interface PartnerGamesRepository {
    fun markPartnerGameOpened(uid: String)

    fun setPartnerGameSelected(uid: String)

    fun getPartnerGames(): List<RenraLorPartnerGame>

    fun removePartnerGame(uid: String)

    fun clearPartnerGames()

    /**
     * Remote lookups return w_2 wrappers; list and removal calls work on local data.
     */
    fun getPartnerSettings(): w_2<ActionsResponse>

    fun getPartnerGame(
        uid: String,
        page: Int,
    ): w_2<ResponseWrapper>

    fun getPartnerGameIcon(uid: String): w_2<ResponseWrapper>

    fun getPartnerGameCover(uid: String): w_2<ResponseWrapper>

    fun getPartnerGameInfo(uid: String): w_2<ResponseWrapper>

    /**
     * This lookup keys the partner by an Int, unlike the String uid used elsewhere.
     */
    fun getPartnerRewardCount(uid: Int): w_2<Int>

    fun getPartnerGameCount(page: Int): w_2<Int>

    fun getPartnerLevel(): w_2<Int>

    fun getPartnerGameTotal(): w_2<Int>

    fun getPartnerScore(score: Int): w_2<Int>

    fun getPartnerProgress(progress: Int): w_2<Int>

    fun getPartnerPoints(): w_2<Int>

    fun getPartnerBonus(): w_2<BonusItemState>

    val isPartnerSyncEnabled: Boolean

    fun isPartnerGameLocked(uid: String): Boolean
}
