/*
 * Decides when to auto-download the current month pack and reports daily-picture status from the
 * repository and the preferences. autoDownloadCurrentMonth checks eligibility on the io scheduler
 * and then starts the purchase-and-download flow on the main thread. When the download-finished
 * event for that product arrives, the preferences record it and currentMonthDownloadSubject emits
 * the product code. isCurrentMonthAvailable reads the flag set at that point, and
 * clearAutoDownloadedProduct resets it. The date used by the daily-screen checks is fixed once,
 * when the instance is built.
 */
package app.daily

import androidx.annotation.WorkerThread
import app.config2.ContentPackage
import app.config2.PackageSource
import app.download.DownloadCallback
import app.download.DownloadEvents
import app.download.DownloadEvent
import app.download.PrepareInfo
import extras.ExtraPuzzle
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.PurchaseType
import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.rentania.mpuzzle.android.entities.Product
import com.rentania.mpuzzle.android.game.fragments.daily.DailyPackManager
import com.rentania.mpuzzle.android.market.downloader.DownloadRunnable
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager
import com.rentania.mpuzzle.database.PackagesRepository
import com.rentania.utils.BillingUtils
import com.rentania.utils.CrashLogger
import com.rentania.utils.TimeUtils
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DailyPictureManager(
    private val packagesRepository: PackagesRepository,
    private val downloadManager: PurchaseManager,
    private val billingSystem: BillingSystem,
    private val packDownloadProgressPublisher: DownloadEvents,
    private val appSettings: GamePreferences
) : DailyPictureGate {
    /**
     * As a PublishSubject it delivers the product code only to subscribers present at the moment
     * of emission.
     */
    override val currentMonthDownloadSubject: io.reactivex.subjects.Subject<String> =
        io.reactivex.subjects.PublishSubject.create()
    private var dateFormat: SimpleDateFormat
    /**
     * Today's date as yyyyMMdd, computed once in init; later reads keep this value even after the
     * day changes.
     */
    private val todayDate: String

    private fun autoDownloadMonthProduct(product: Product) {
        // Without a purchase type no request can be built, so the product is skipped without any
        // error.
        val purchaseType2: PurchaseType? = BillingUtils.getPurchaseType(product)
        if (purchaseType2 != null) {
            val prepareInfo: PrepareInfo = DownloadRunnable.newRequest(
                product.code,
                product.name,
                purchaseType2
            )

            // Start getting data
            downloadManager.purchaseWithCallback(
                billingSystem,
                product,
                prepareInfo,
                object : DownloadCallback {
                    override fun onSuccess() {
                        // Nothing is recorded on success itself; the code listens for a
                        // download-finished event whose packageId equals this product code and
                        // ignores events for other packages.
                        packDownloadProgressPublisher.events
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { progress: DownloadEvent ->
                                if (product.code == progress.packageId &&
                                    progress.action == "com.ximad.mpuzzle.action.DOWNLOAD_FINISH"
                                ) {
                                    // Storing the code here makes canAutoDownloadMonthProduct
                                    // reject this product later, and the flag is what
                                    // isCurrentMonthAvailable checks.
                                    GamePreferences.getInstance()
                                        .lastAutoDownloadedMonthProduct = product.code
                                    GamePreferences.getInstance()
                                        .isNeedAutoDownloadedMonthProductInfo = true
                                    currentMonthDownloadSubject.onNext(product.code)
                                }
                            }
                    }

                    override fun onError(t: Throwable) {
                        CrashLogger.logException(t)
                    }
                })
        }
    }

    /**
     * All four checks must hold: the pack is not stored yet, it differs from the last
     * auto-downloaded product, downloadManager.isAvailable returns false for it, and the
     * repository holds at least two packages.
     */
    private fun canAutoDownloadMonthProduct(product: Product): Boolean {
        val isNotDownloadedMonth: Boolean = !packagesRepository.hasPackage(product.code)
        val isNotCurrentMonth: Boolean =
            product.code != appSettings.lastAutoDownloadedMonthProduct
        val isDownloadAvailable: Boolean = !downloadManager.isAvailable(product.code)
        val isFirstCompleted: Boolean = packagesRepository.getPackageCount() >= 2
        return (
                isNotDownloadedMonth &&
                        isNotCurrentMonth &&
                        isDownloadAvailable &&
                        isFirstCompleted
                )
    }

    private fun getCurrentMonthProductForAutoDownload(): Maybe<Product> {
        // Completes empty when there is no current pack or it is not eligible, so the subscriber
        // in autoDownloadCurrentMonth runs only for an eligible product.
        return Maybe.create { emitter ->
            val currentPack: Product? = DailyPackManager.getCurrentPack()
            if (currentPack != null && canAutoDownloadMonthProduct(currentPack)) {
                emitter.onSuccess(currentPack)
            } else {
                emitter.onComplete()
            }
        }
    }

    @WorkerThread
    override fun isCurrentMonthAvailable(): Boolean {
        val countTutorialPiecures: Int =
            packagesRepository.countPuzzlesBySources(PackageSource.TUTORIAL)
        // Needs both the flag set after an auto-download and at least three tutorial pictures.
        return GamePreferences.getInstance()
            .isNeedAutoDownloadedMonthProductInfo && countTutorialPiecures >= 3
    }

    /**
     * Returns true only when every item for today's day of the month is completed, where day d
     * maps to indices d-1, d-1+daysInMonth and so on. Example: with 60 items and countUnlocked
     * returning 30, on day 5 it checks indices 4 and 34 and needs 60/30 = 2 completions. A missing
     * pack or package gives false.
     */
    override fun hasPendingDailyPicture(): Boolean {
        val currentPack: Product? = DailyPackManager.getCurrentPack()
        if (currentPack != null) {
            val contentPackage: ContentPackage? =
                packagesRepository.getPackageByName(currentPack.code)
            if (contentPackage != null) {
                val daysInMonth: Int = DailyPackManager.countUnlocked(contentPackage)
                val currentDayOfMonth: Int =
                    TimeUtils.getDayOfMonth()
                var completedPlaysCount: Int = 0
                val last: Int = contentPackage.itemCount - 1
                for (i in currentDayOfMonth - 1..last step daysInMonth) {
                    val daysPlayed: Boolean =
                        contentPackage.items[i].progressRecord.hasAnyCompleted()
                    if (daysPlayed) {
                        completedPlaysCount++
                    }
                }
                val completedPlays: Int = contentPackage.itemCount / daysInMonth
                return completedPlaysCount == completedPlays
            }
        }
        return false
    }

    override fun autoDownloadCurrentMonth() {
        // The eligibility check reads the repository, so it runs on io; the download start is
        // observed on the main thread.
        getCurrentMonthProductForAutoDownload()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { product ->
                autoDownloadMonthProduct(product)
            }
    }

    override fun clearAutoDownloadedProduct(productCode: String?) {
        // Resets the flag only when the given code equals the last auto-downloaded product; any
        // other code leaves it unchanged.
        if (productCode == GamePreferences.getInstance().lastAutoDownloadedMonthProduct) {
            appSettings.setNeedAutoDownloadedMonthProductInfo(false)
        }
    }

    override val isDailyPictureToday: Boolean
        get() = appSettings.dailyScreenLastOpenDate.equals(todayDate)

    override val hasUnplayedDailyPictures: Boolean
        get() {
            val dailyPictures: MutableList<ExtraPuzzle> =
                packagesRepository.getAllAvaildableAndNotChangedDailyPictures()

            // Returns true at the first listed picture whose wasSeen() is false; an empty list
            // gives false.
            for (dailyPicture: ExtraPuzzle in dailyPictures) {
                val needSeeWarning: Boolean = dailyPicture.wasSeen()

                if (!needSeeWarning) {
                    return true
                }
            }
            return false
        }

    override fun markDailyPictureShown() {
        // After this call, isDailyPictureToday is true until the stored date changes.
        appSettings.dailyScreenLastOpenDate = todayDate
    }

    companion object {}

    init {
        // Locale.US keeps the formatted digits the same on every device locale, so the stored and
        // compared strings match.
        this.dateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
        this.todayDate = dateFormat.format(Date())
    }
}
