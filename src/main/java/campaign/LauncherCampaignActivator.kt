package campaign

import com.rentania.mpuzzle.database.PackagesRepository
import io.reactivex.Completable

/**
 * If user haven't completed a single puzzle, it is a launcher user, we apply the campaign.
 */
class LauncherCampaignActivator(
    private val campaignManager: CampaignManager,
    private val dbPackagesRepository: PackagesRepository
) {
    fun buildActivation(): Completable = Completable.fromAction { activateLauncherCampaigns() }

    private fun activateLauncherCampaigns() {
        // Only users with no completed puzzle at any difficulty count as launcher users; a
        // LAUNCHER activation never replaces a stored LINK type.
        if (dbPackagesRepository.completedPuzzlesCountAtAnyDifficulty == 0) {
            campaignManager.campaigns.forEach { campaign ->
                campaign.activate(CampaignType.LAUNCHER)
            }
        }
    }
}
