/*
 * Persists a campaign's activation type and downloaded package ids in a named shared-preferences
 * storage.
 */
package campaign

import android.content.Context
import com.rentania.mpuzzle.android.constansts.SharedPrefsStorage

class CampaignPrefs(context: Context, name: String) : SharedPrefsStorage(context, name) {
    var campaignType: CampaignType?
        get() = CampaignType.fromId(getInt(PREF_CAMPAIGN_TYPE, -1))
        set(value) {
            // -1 means no type in both directions: null is written as -1, and -1 matches no id, so
            // it reads back as null.
            putInt(PREF_CAMPAIGN_TYPE, value?.id ?: -1)
        }

    var downloadedPackages: Set<String>
        get() = getStringSet(DOWNLOADED_PACKAGES, setOf())
        set(value) {
            putStringSet(DOWNLOADED_PACKAGES, value)
        }

    companion object CampaignPrefsCompanion {
        private const val PREF_CAMPAIGN_TYPE = "campaignType"
        private const val DOWNLOADED_PACKAGES = "downloadedPackages"
    }
}
