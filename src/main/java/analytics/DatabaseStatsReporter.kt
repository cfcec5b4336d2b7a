/*
 * Gathers package and puzzle counts from PackagesRepository on an IO thread and passes them in one
 * call to AnalyticsManager.puzzlesAndPacksInfo. scheduleUpdate is the entry point: it wraps
 * updateStats in a Completable, whose subscription is kept in a CompositeDisposable.
 */
package analytics

import androidx.annotation.WorkerThread
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.config2.PackageSource
import app.puzzle.query.PuzzleExistsCondition
import app.puzzle.query.PuzzleNotExistsCondition
import com.rentania.mpuzzle.database.NotCondition
import com.rentania.mpuzzle.database.PackagesRepository
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import io.reactivex.CompletableEmitter

class DatabaseStatsReporter(private val database: PackagesRepository) {

    private val scheduler = CompositeDisposable()

    /**
     * Signals completion only after updateStats returns, so the Completable finishes once all
     * queries are done.
     */
    private fun updateStatsOnEmit(emitter: CompletableEmitter) {
        updateStats()
        emitter.onComplete()
    }

    /**
     * Runs many blocking repository queries in sequence, so it must stay off the main thread.
     */
    @WorkerThread
    private fun updateStats() {
        val internal = PackageSource.INTERNAL
        val external = PackageSource.EXTERNAL

        val allPackagesCount = database.countPackagesBySource(internal, external)
        val videoPackages = database.getPuzzleCountInPackage(19L)
        // Totals are reduced by the counts that the repository returns for 19, and the other
        // differences below work the same way.
        val totalPuzzlesCount = database.countPuzzlesBySources(internal, external) -
                database.countPuzzlesByComplexity(19)
        val playedPuzzlesCount = database.countPuzzlesByFilter(PuzzleNotExistsCondition())
        val collectedPuzzlesCount = database.countPuzzlesByFilter(PuzzleExistsCondition())

        val allOpenedNotVideoPackages = database.countCompletedPackages(internal, external) -
                database.countPackagesByType(19)
        val allOpenedNotVideoPuzzles = database.countPuzzlesByCondition(NotCondition(), internal, external) -
                database.countFilteredPuzzles(NotCondition(), null)
        val collectedNotVideoPuzzles = database.countFilteredPuzzles(NotCondition(), PuzzleNotExistsCondition())
        val playedNotVideoPuzzles = database.countFilteredPuzzles(NotCondition(), PuzzleExistsCondition())

        val analytics = AnalyticsManager.getInstance()
        analytics.puzzlesAndPacksInfo(
            allPackagesCount - videoPackages,
            totalPuzzlesCount,
            videoPackages,
            playedPuzzlesCount,
            collectedPuzzlesCount,
            allOpenedNotVideoPackages,
            allOpenedNotVideoPuzzles,
            collectedNotVideoPuzzles,
            playedNotVideoPuzzles
        )
    }

    /**
     * Queries run on Schedulers.io, completion is observed on the main thread, and no callbacks
     * are attached.
     */
    fun scheduleUpdate() {
        scheduler.add(Completable.create { updateStatsOnEmit(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
        )
    }
}
