/*
 * Read-only lookup of partner games and a partner title by uid.
 */
package app.brarotix

import renralor.RenraLorPartnerGame

interface PartnerGamesCache {
    fun getPartnerTitle(uid: String): String?

    fun getPartnerGames(): List<RenraLorPartnerGame>
}
