/*
 * Wraps a Campaign and, on execute, activates it with the LINK campaign type. The action reports
 * itself as non-blocking.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent.actions

import campaign.Campaign
import campaign.CampaignType

class CampaignIntentAction(private val campaign: Campaign) : IntentAction {

    override fun execute() {
        campaign.activate(CampaignType.LINK)
    }

    override fun isBlocking(): Boolean {
        return false
    }
}
