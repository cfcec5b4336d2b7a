/*
 * Factory methods that build campaign-related objects from the dependencies they are given,
 * creating a new instance on every call.
 */
package app.factory

import analytics.AnalyticsManager
import app.download.DownloadEvents
import campaign.CampaignLinkResolver
import campaign.CampaignManager
import campaign.LauncherCampaignActivator
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager
import com.rentania.mpuzzle.database.PackagesRepository
import obviria.ObviRiaRepository

class ServiceModule {
    fun provideCampaignHelper(campaignManager: CampaignManager): CampaignLinkResolver {
        return CampaignLinkResolver(campaignManager)
    }

    /**
     * Builds a LauncherCampaignActivator from the campaign manager and the packages repository.
     */
    fun provideCampaignDbHelper(
        campaignManager: CampaignManager,
        dbPackagesRepository: PackagesRepository
    ): LauncherCampaignActivator {
        return LauncherCampaignActivator(campaignManager, dbPackagesRepository)
    }

    /**
     * Returns a CampaignManager built from the ObviRia repository, the download events source, the
     * purchase manager and analytics; the other two methods take that type as input.
     */
    fun provideDailyPictureManager(
        obviRiaInteractor: ObviRiaRepository,
        packageDownloadProgressPublisher: DownloadEvents,
        downloadManager: PurchaseManager, evritoAnalyticsManager: AnalyticsManager
    ): CampaignManager {
        return CampaignManager(
            obviRiaInteractor, packageDownloadProgressPublisher, downloadManager,
            evritoAnalyticsManager
        )
    }
}
