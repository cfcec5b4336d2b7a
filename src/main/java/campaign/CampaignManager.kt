/*
 * Owns the fixed set of campaigns and feeds them download results and gift requests. On
 * construction it subscribes to download events, so each finished download is offered to every
 * campaign. A campaign records the download only if the package is in its active list.
 * requestGiftProducts gathers the packages not yet downloaded across all campaigns and asks the
 * repository for matching gift products on the io scheduler. On the main thread it then starts a
 * FREE purchase for each product returned.
 */
package campaign

import android.annotation.SuppressLint
import analytics.AnalyticsManager
import app.download.DownloadEvent
import app.download.DownloadEvents
import com.rentania.mpuzzle.android.billing.PurchaseType
import com.rentania.mpuzzle.android.entities.Product
import com.rentania.mpuzzle.android.market.downloader.DownloadRunnable
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager
import com.rentania.utils.ResourceUtils
import obviria.ObviRiaRepository

class CampaignManager(
    private val obviRiaInteractor: ObviRiaRepository,
    private val packDownloadProgressPublisher: DownloadEvents,
    private val downloadManager: PurchaseManager,
    private val evritoAnalyticsManager: AnalyticsManager
) {
    /**
     * Each campaign gets its own prefs file, so types and downloads are stored per campaign even
     * when package ids overlap.
     */
    val campaigns = listOf(
        Campaign(
            "disney",
            CampaignPriority.LOW,
            listOf("00002111"),
            listOf("00002111", "00002115", "00002114"),
            "0001",
            "DisneyAdCompany",
            CampaignPrefs(ResourceUtils.getInstance().context, "DisneyCampaignPrefs"),
            evritoAnalyticsManager
        ),
        Campaign(
            "frozen",
            CampaignPriority.HIGH,
            listOf("00002111"),
            listOf("00002111", "00002239", "00002297", "00002298"),
            "0002",
            "FrozenAdCompany",
            CampaignPrefs(ResourceUtils.getInstance().context, "FrozenCampaignPrefs"),
            evritoAnalyticsManager
        ),
        Campaign(
            "marvel",
            CampaignPriority.HIGH,
            listOf("00002111"),
            listOf("00002339", "00002346", "00002203"),
            "0003",
            "MarvelAdCompany",
            CampaignPrefs(ResourceUtils.getInstance().context, "MarvelCampaignPrefs"),
            evritoAnalyticsManager
        )
    )

    init {
        subscribeToDownloads()
    }

    private fun processGiftProducts(products: List<Product>) {
        products.forEach { product ->
            downloadManager.purchase(
                null,
                product,
                DownloadRunnable.newRequest(product.code, product.name, PurchaseType.FREE)
            )
        }
    }

    @SuppressLint("CheckResult")
    private fun subscribeToDownloads() {
        packDownloadProgressPublisher.events.subscribe {
            onDownloadFinished(it)
        }
    }

    private fun onDownloadFinished(event: DownloadEvent) {
        if (event.action == "com.ximad.mpuzzle.action.DOWNLOAD_FINISH") {
            campaigns.forEach { it.onPackageDownloaded(event.packageId) }
        }
    }

    fun requestGiftProducts() {
        val packages = mutableListOf<String>()
        // A campaign with no stored type adds nothing, since its package list is empty.
        campaigns.forEach { packages += it.notDownloadedPackages }
        // Example: 00002111 is in both the disney and frozen LINK lists, but it is sent only once.
        val notDownloadedPackages = packages.distinct()

        obviRiaInteractor
            .getGiftProducts(notDownloadedPackages)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                processGiftProducts(it)
            }
    }
}
