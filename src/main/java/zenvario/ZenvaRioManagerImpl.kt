/*
 * Supervises play time for a registered user. It stores registration, keeps the tracker running
 * while resumed, and pushes timed warnings and an under-age block through RxJava subjects.
 * register and onResume both end in refresh, which for a registered user schedules the next
 * warning and checks age. At most one warning timer is held: scheduling replaces it, onPause
 * disposes it, and each fired warning schedules the next. Session total time is compared in
 * milliseconds with warning playTime and repeatInterval.
 */
package zenvario

import app.zenvario.ZenvaRioWarning
import app.zenvario.ZenvaRioWarningsProvider
import app.playtime.PlaySession
import app.playtime.PlayTimeTracker
import com.rentania.utils.yearsBetween
import com.rentania.utils.TimeUtils
import io.reactivex.subjects.PublishSubject
import java.util.Calendar
import java.util.concurrent.TimeUnit

class ZenvaRioManagerImpl(
        private val prefs: ZenvaRioPrefs,
        private val zenvaRioWarningFactory: ZenvaRioWarningsProvider,
        private val zenvaRioTracker: PlayTimeTracker,
        private val zenvaRioLogger: ZenvaRioLogger
) : ZenvaRioManager {

    /**
     * Always true, so onPause and onResume always act.
     */
    private val isActive: Boolean
        get() = true
    private var warningTimer: io.reactivex.disposables.Disposable? = null

    private val stateSubject = PublishSubject.create<ZenvaRioState>()
    private val warningSubject = PublishSubject.create<ZenvaRioWarning>()
    private val blockSubject = PublishSubject.create<BlockType>()

    override val stateEvents: PublishSubject<ZenvaRioState>
        get() = stateSubject

    override val warningEvents: PublishSubject<ZenvaRioWarning>
        get() = warningSubject

    override val blockEvents: io.reactivex.subjects.Subject<BlockType>
        get() = blockSubject

    override val currentWarning: ZenvaRioWarning?
        get() {
            // Without a session this is null. Otherwise it is the last listed warning whose
            // playTime the session total has reached, or null if none has.
            val track = zenvaRioTracker.getSession() ?: return null
            val warnings = zenvaRioWarningFactory.getWarnings()
            return warnings.lastOrNull { track.getTotalTime() >= it.playTime }
        }

    override fun refresh() {
        zenvaRioTracker.renewSession()
        val state = prefs.state
        // INTRO only announces the intro stage, while REGISTERED schedules warnings and checks
        // age.
        when (state) {
            ZenvaRioState.INTRO -> publishIntro()
            ZenvaRioState.REGISTERED -> checkWarnings()
        }
    }

    override fun register(userInfo: ZenvaRioUserInfo) {
        // User info must be stored before refresh, because checkAdult dereferences it with !! and
        // throws on null.
        prefs.userInfo = userInfo
        zenvaRioTracker.setSession(PlaySession(System.currentTimeMillis()))
        zenvaRioTracker.start()
        prefs.state = ZenvaRioState.REGISTERED
        refresh()
    }

    override fun onPause() {
        if (isActive) {
            zenvaRioTracker.stop()
            // Disposing stops any pending warning while paused, and onResume recomputes it through
            // refresh.
            warningTimer?.dispose()
            warningTimer = null
        }
    }

    override fun onResume() {
        if (isActive) {
            zenvaRioTracker.start()
            refresh()
        }
    }

    private fun checkWarnings() {
        scheduleNextWarning()
        checkAdult()
    }

    private fun checkAdult() {
        // Age is counted in whole years from the ID-card birth date to now. At 17 or younger,
        // every registered refresh publishes NON_ADULT.
        val userInfo = prefs.userInfo!!
        val age = TimeUtils.calendarFromMillis(userInfo.birthDate.time).yearsBetween(Calendar.getInstance())
        if (age <= 17) publishBlock(BlockType.NON_ADULT)
    }

    private fun scheduleNextWarning() {
        val track = zenvaRioTracker.getSession() ?: return
        val timePlayed = track.getTotalTime()
        val warnings = zenvaRioWarningFactory.getWarnings()
        val warning = findWarning(timePlayed, warnings)
        // Example in minutes, with A(playTime 60, repeat 20) and B(120, no repeat). At 70 played,
        // A is picked, bestTime is 20 and time is (70-60)%20 = 10, so the timer fires 10 later. At
        // 30 played, A is picked with delay 30.
        val bestTime = if (timePlayed < warning.playTime) {
            warning.playTime
        } else {
            warning.repeatInterval
        }
        // A passed warning that does not repeat is not scheduled again.
        if (bestTime == 0L) return
        // Past the first trigger, time is counted within the current repeat cycle
        val time = if (timePlayed < warning.playTime) timePlayed else (timePlayed - warning.playTime) % bestTime
        scheduleWarning(warning, bestTime - time)
    }

    private fun scheduleWarning(warning: ZenvaRioWarning, delay: Long) {
        zenvaRioLogger.logDelayedWarning(warning, delay)
        // Disposing the previous timer first keeps only one warning pending.
        warningTimer?.dispose()
        // Runs on the Android main thread. After delay ms the warning is emitted and logged, then
        // one second later the next one is scheduled, so the chain runs until disposed.
        warningTimer = io.reactivex.Completable.timer(delay, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnComplete {
                    warningEvents.onNext(warning)
                    zenvaRioLogger.logWarning(warning)
                }
                .delay(1, TimeUnit.SECONDS)
                .subscribe { scheduleNextWarning() }
    }

    // Earliest warning not reached yet, or its predecessor while a repeat of that one still fits before it
    private fun findWarning(timePlayed: Long, warnings: List<ZenvaRioWarning>): ZenvaRioWarning {
        // The right fold lets the leftmost unreached warning decide. With A(60, repeat 20) and
        // B(120), 110 played gives B since 110 > 120-20, while 70 gives A. Once every warning is
        // reached the fold yields null and the last is used; an empty list makes last() throw.
        return warnings.foldRightIndexed<ZenvaRioWarning, ZenvaRioWarning?>(null) { index, warning, chosen ->
            if (timePlayed < warning.playTime) {
                val prev = warnings.getOrNull(index - 1)
                if (prev == null || prev.repeatInterval == 0L || timePlayed > warning.playTime - prev.repeatInterval) warning
                else prev
            } else {
                chosen
            }
        } ?: warnings.last()
    }

    private fun publishBlock(blockType: BlockType) {
        blockEvents.onNext(blockType)
        zenvaRioLogger.logBlock(blockType)
    }

    private fun publishIntro() {
        stateEvents.onNext(ZenvaRioState.INTRO)
        zenvaRioLogger.logIntro()
    }

}
