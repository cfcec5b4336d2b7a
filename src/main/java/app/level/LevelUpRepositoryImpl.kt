/*
 * Answers level-up queries from LevelManager state and prefetches the product tied to the pending
 * level. Each lookup is wrapped in Maybe.fromCallable, so LevelManager and DataController are read
 * only on subscription. A null lookup result makes the Maybe complete empty instead of emitting.
 * The download path looks up the product, drops it if its package is stored or the download
 * manager reports it available, then switches to the main thread before handing it to
 * LevelUpProductLoader.
 */
package app.level

import io.reactivex.android.schedulers.AndroidSchedulers
import com.rentania.mpuzzle.android.entities.Product
import com.rentania.mpuzzle.android.game.fragments.dialog.levelup.LevelUpProductLoader
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager
import com.rentania.mpuzzle.database.PackagesRepository
import data.DataController
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Maybe

class LevelUpRepositoryImpl(
    private val levelManager: LevelManager,
    private val dataController: DataController,
    private val packagesRepository: PackagesRepository,
    private val downloadManager: PurchaseManager,
    private val levelUpProductLoader: LevelUpProductLoader
) : LevelUpRepository {

    override
    val nextLevelUpInfo: Maybe<LevelUpInfo?>
        get() = Maybe.fromCallable { findPendingLevelUpInfo() }

    val nextLevelUpProduct: Maybe<Product>
        get() = Maybe.fromCallable { findNextLevelProduct() }

    // A level-up is only reported when the level grants a reward with a positive count.
    private fun buildLevelUpInfo(level: Int): LevelUpInfo? {
        val rewardMeta = levelManager.getReward(level)
        return if (rewardMeta != null && rewardMeta.rewardValue.count > 0) {
            LevelUpInfo(level, rewardMeta)
        } else {
            null
        }
    }

    private fun findNextLevelProduct(): Product? {
        // Same pending level as findPendingLevelUpInfo: level 5 with levelUpCount 2 gives 4. If
        // DataController has no next product for it, the result is null and the Maybe is empty.
        val pendingLevelUp = levelManager.level - levelManager.levelUpCount + 1
        return dataController.getNextLevelUpProduct(pendingLevelUp)
            ?.let { nextLevelProduct -> dataController.getProduct(nextLevelProduct.code) }
    }

    private fun findPendingLevelUpInfo(): LevelUpInfo? {
        return if (levelManager.isNeedLevelUp) {
            val pendingLevelUp = levelManager.level - levelManager.levelUpCount + 1
            buildLevelUpInfo(pendingLevelUp)
        } else null
    }

    override fun getLevelUpInfo2(startCount: Int): Maybe<LevelUpInfo?> {
        return Maybe.fromCallable { findNextLevelUpInfo(startCount) }
    }

    private fun findNextLevelUpInfo(startCount: Int): LevelUpInfo? {
        // Compares the caller's startCount, not the stored stars, with the threshold. At max level
        // nothing is returned even when startCount is enough.
        return if (startCount >= levelManager.starsToNextLevel && !levelManager.isMaxLevel) {
            val nextLevel = levelManager.level + 1
            buildLevelUpInfo(nextLevel)
        } else null
    }

    private fun isPackageMissing(product: Product) = !packagesRepository.hasPackage(product.code)

    private fun isNotDownloading(product: Product) = !downloadManager.isAvailable(product.code)

    /**
     * Completes without loading when there is no product, its package is already stored, or
     * isAvailable is true for its code.
     */
    override fun downloadNextLevelProduct(): Completable {
        return nextLevelUpProduct
            .filter { isPackageMissing(it) }
            .filter { isNotDownloading(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { createDownloadCompletable(it) }
    }

    private fun createDownloadCompletable(product: Product): Completable {
        return Completable.create { startDownload(product, it) }
    }

    /**
     * The emitter completes as soon as load returns, so subscribers get no separate download
     * result from this Completable.
     */
    private fun startDownload(product: Product, emitter: CompletableEmitter) {
        levelUpProductLoader.load(product)
        emitter.onComplete()
    }
}
