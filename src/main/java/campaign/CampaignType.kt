/*
 * Campaign activation kinds, each with a stored id and a priority; fromId returns null for unknown
 * ids.
 */
package campaign

enum class CampaignType(val id: Int, val priority: Int) {
    LAUNCHER(0, 0),
    LINK(1, 1);

    companion object {
        fun fromId(id: Int): CampaignType? {
            values().forEach {
                if (it.id == id) return it
            }

            return null
        }
    }
}
