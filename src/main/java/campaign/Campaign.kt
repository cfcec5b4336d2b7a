/*
 * Holds one campaign's package lists and, through CampaignPrefs, its persisted activation type and
 * downloaded package ids. The stored type picks which package list is active, and no stored type
 * means no packages. activate writes a type only when none is stored or the new one has a higher
 * priority. Storing a LINK type also sends an analytics event for the campaign.
 */
package campaign

import analytics.AnalyticsManager

class Campaign(
    val name: String,
    val priority: CampaignPriority,
    private val launcherPackages: List<String>,
    private val linkPackages: List<String>,
    val tutorialName: String,
    val analyticsEvent: String,
    private val campaignPrefs: CampaignPrefs,
    private val analyticsManager: AnalyticsManager
) {
    val campaignType: CampaignType?
        get() = campaignPrefs.campaignType

    val packages: List<String>
        get() = when (campaignType) {
            CampaignType.LAUNCHER -> launcherPackages
            CampaignType.LINK -> linkPackages
            else -> emptyList()
        }

    val notDownloadedPackages: List<String>
        get() = packages.filter { !campaignPrefs.downloadedPackages.contains(it) }

    fun activate(campaignType: CampaignType) {
        when {
            this.campaignType == null -> {
                applyType(campaignType)
            }
            else -> {
                // A stored type is only replaced by one with a higher priority
                val currentType = this.campaignType
                // Example: LAUNCHER (priority 0) is stored and LINK (1) arrives, so 1 > 0 and LINK
                // is stored; once LINK is stored, no type replaces it.
                if (currentType != null && campaignType.priority > currentType.priority) {
                    applyType(campaignType)
                }
            }
        }
    }

    fun onPackageDownloaded(packageId: String) {
        if (packages.contains(packageId)) {
            // Ids outside the active list are ignored, and the set keeps a repeated id only once.
            campaignPrefs.downloadedPackages = campaignPrefs.downloadedPackages + packageId
        }
    }

    fun applyType(type: CampaignType) {
        campaignPrefs.campaignType = type

        when (type) {
            CampaignType.LINK -> analyticsManager.sendRawEvent(this)
            else -> {}
        }
    }
}
