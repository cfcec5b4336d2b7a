/*
 * Holds partner games in memory, loaded once from shared preferences at construction, and answers
 * title lookups from that list.
 */
package app.brarotix

import com.rentania.mpuzzle.android.constansts.SharedPrefsStorage
import com.rentania.utils.ResourceUtils
import com.google.gson.reflect.TypeToken
import renralor.RenraLorPartnerGame

class PartnerGamesStore : PartnerGamesCache {
    private val prefs =
        SharedPrefsStorage(
            ResourceUtils.getInstance().getContext(),
            "partner_games_prefs",
        )

    private val partnerGames = mutableListOf<RenraLorPartnerGame>()

    init {
        // A null stored value leaves the list empty.
        partnerGames.addAll(
            prefs.getObject(
                "partner_games_list",
                object : TypeToken<List<RenraLorPartnerGame>>() {},
            ) as List<RenraLorPartnerGame>? ?: emptyList(),
        )
    }

    /**
     * Returns the backing list itself rather than a copy.
     */
    override fun getPartnerGames(): List<RenraLorPartnerGame> = partnerGames

    /**
     * Takes the name of the first game whose appId equals uid; null when none match.
     */
    override fun getPartnerTitle(uid: String): String? =
        partnerGames
            .filter { it.appId == uid }
            .map { it.name }
            .firstOrNull()
}
