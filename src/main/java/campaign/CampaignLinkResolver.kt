package campaign

/**
 * Checks whether link params contain the name of a campaign.
 */
class CampaignLinkResolver(private val campaignManager: CampaignManager) {
    /**
     * Activates the first campaign, in priority order, whose name is found in the link params.
     */
    fun attributeLink(data: Map<String, Any>) {
        // Sorting by enum order puts HIGH campaigns first, and the stable sort keeps list order
        // within a priority; only the first match is activated.
        val campaign = campaignManager.campaigns
            .sortedWith(Comparator { first, second -> compareValues(first.priority, second.priority) })
            .firstOrNull { campaign ->
                matchesCampaign(data["c"], campaign) ||
                    matchesCampaign(data["af_adset"], campaign) ||
                    matchesCampaign(data["af_ad"], campaign)
            }

        // Attribute the linked user to the campaign
        campaign?.activate(CampaignType.LINK)
    }

    /**
     * Non-string or absent params never match; the name only has to appear somewhere in the value,
     * ignoring case.
     */
    private fun matchesCampaign(o: Any?, campaign: Campaign): Boolean = o is String && o.contains(campaign.name, ignoreCase = true)
}
