/*
 * Tracks a partner-game bonus whose state lives in a BehaviorSubject; each repository result is
 * pushed into it for subscribers. Level changes become percentage progress. When server sync is
 * on, that progress is first sent to the server and then mirrored locally; otherwise it is saved
 * locally. A complete bonus is collected by zipping partner points into the state. Each request
 * subscribes on the io scheduler, observes on the main thread and is held in one
 * CompositeDisposable. syncStatus changes only for requests routed through applySyncStatus.
 */
package app.brarotix

import app.errors.FilteringErrorConsumer
import app.errors.RxErrorConsumer
import app.level.LevelManager
import app.rx.wrap
import app.user.RewardCalculator
import app.user.RewardValue
import analytics.AnalyticsManager
import com.rentania.mpuzzle.android.xsf.exceptions.XsfActionFailedException
import com.rentania.utils.Consumer
import com.rentania.utils.ResourceUtils
import renralor.BonusItemState
import renralor.RenraLorPartnerGame
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlin.math.min

class MagicBonusManager constructor(
    private val repository: PartnerGamesRepository,
    private val levelManager: LevelManager,
    private val rewardCalculator: RewardCalculator,
) : BonusStateController {

    companion object {
        /**
         * -1 means no tracked request has succeeded yet or the last one failed. -2 means one is
         * running, and success sets 0.
         */
        private const val INITIAL_SYNC_STATUS = -1
        private const val SYNC_RUNNING_STATUS = -2
        /**
         * Levels that fill the bar: one level is worth 100 / 20 = 5 percent.
         */
        private const val MAX_REWARD_COUNT = 20
        private const val MAX_BONUS_PROGRESS = 100
    }

    private var deviceId: String? = null
    private var useServerSync = false
    private var bonusEnabled = false
    /**
     * Set when collectBonus builds its result and cleared by isBonusReady, so a collection is
     * reported once.
     */
    private var bonusJustCollected = false

    /**
     * Seeded with an empty state, so hasValue() is true from construction and firstOrError emits
     * at once.
     */
    private var bonusSubject: BehaviorSubject<BonusItemState> = BehaviorSubject.createDefault(BonusItemState())

    private var disposables = CompositeDisposable()
    private var syncStatus = INITIAL_SYNC_STATUS
    /**
     * Built once at construction and returned unchanged by getBonusSettings.
     */
    private val reward: RewardValue = rewardCalculator.createReward(200)

    /**
     * The bonus comes from the subject when fromSubject is true, otherwise from a fresh repository
     * fetch. The zip runs only once both singles succeed. It stores the points as the status and
     * hides the bonus before publishing.
     */
    private fun collectBonus(fromSubject: Boolean) {
        val bonusSingle = if (fromSubject) {
            bonusSubject.firstOrError()
        } else {
            repository.getPartnerBonus()
        }
        val disposable = repository
            .getPartnerPoints()
            .zipWith(bonusSingle) { bonusBalance: Int, bonus: BonusItemState ->
                bonusJustCollected = true
                bonus.setStatus(bonusBalance)
                bonus.setVisible(false)
                return@zipWith bonus
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .let { applySyncStatus(it) }
            .wrap()
            .subscribe { bonus ->
                bonusSubject.onNext(bonus)
            }

        disposables.add(disposable)
    }

    /**
     * A fetched bonus goes through handleBonusState. Errors handed to the filtering consumer fall
     * back to the stored level, passing the error code along.
     */
    private fun loadUserBonus() {
        val disposable = repository
            .getPartnerBonus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .let { applySyncStatus(it) }
            .wrap()
            .subscribe(
                { bonus ->
                    handleBonusState(bonus)
                },
                FilteringErrorConsumer { error ->
                    loadLocalProgress(getErrorCode(error))
                }
            )
        disposables.add(disposable)
    }

    /**
     * Only XsfActionFailedException carries a code; every other error maps to -1.
     */
    private fun getErrorCode(t: Throwable): Int {
        return if (t is XsfActionFailedException) t.errorCode else -1
    }

    /**
     * Builds a new state from the stored level, with the error code in its order field. It is
     * visible only for a positive total, so a total of 0 gives a hidden bonus.
     */
    private fun loadLocalProgress(error: Int) {
        val disposable = repository
            .getPartnerLevel()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .wrap()
            .subscribe { total ->
                val bonus = BonusItemState().apply {
                    this.setTotal(total)
                    this.setOrder(error)
                    setVisible(total > 0)
                }
                bonusSubject.onNext(bonus)
            }
        disposables.add(disposable)
    }

    // Keeps syncStatus in step with the given request.
    private fun <T> applySyncStatus(observable: Single<T>): Single<T> {
        // Subscribing sets -2, success sets 0 and an error restores -1, the value notifyChanged
        // checks.
        return observable.doOnSubscribe { syncStatus = SYNC_RUNNING_STATUS }
            .doOnSuccess { syncStatus = 0 }
            .doOnError { syncStatus = INITIAL_SYNC_STATUS }
    }

    /**
     * The state is published before any follow-up. An active bonus needs nothing more, and an
     * unfinished one sends its total to the server. A finished, complete one syncs zero progress
     * while locked, otherwise it is collected from the subject. A finished but incomplete one gets
     * nothing.
     */
    private fun handleBonusState(bonus: BonusItemState) {
        bonusSubject.onNext(bonus)
        if (bonus.isActive()) {
            return
        }
        if (!bonus.isFinished()) {
            syncProgressWithServer(bonus, bonus.getTotal())
        } else if (bonus.isComplete()) {
            if (bonus.isLocked()) {
                syncProgressWithServer(bonus, 0)
            } else {
                collectBonus(true)
            }
        }
    }

    /**
     * The repository's returned value becomes the total of the same state object, which is marked
     * visible and republished. Subscribers therefore see the mutated instance again.
     */
    private fun setLocalProgress(bonus: BonusItemState, progress: Int) {
        val disposable = repository
            .getPartnerProgress(progress)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .wrap()
            .subscribe { localProgress ->
                bonus.setTotal(localProgress)
                bonus.setVisible(true)
                bonusSubject.onNext(bonus)
            }
        disposables.add(disposable)
    }

    /**
     * On the server path, a successful response also reaches setLocalProgress, so the local copy
     * is updated in both branches.
     */
    private fun saveProgress(bonus: BonusItemState, progress: Int) {
        if (useServerSync) {
            syncProgressWithServer(bonus, progress)
        } else {
            setLocalProgress(bonus, progress)
        }
    }

    private fun syncProgressWithServer(bonus: BonusItemState, progress: Int) {
        // A complete bonus already at 100 needs no further sync.
        if (bonus.isComplete() && progress == MAX_BONUS_PROGRESS) {
            return
        }

        val disposable: Disposable = Single.just(progress)
            .flatMap {
                // Visible bonuses go through the game-count call and hidden ones through the
                // reward-count call, both with the same progress.
                if (bonus.isVisible()) repository.getPartnerGameCount(progress)
                else repository.getPartnerRewardCount(progress)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .wrap()
            .subscribe(
                { serverProgress ->
                    bonus.setProgress(serverProgress)
                    // After the server value is stored as progress, the bonus is unlocked and the
                    // requested value is saved locally. A bonus that is now complete is collected
                    // from a fresh repository fetch rather than from the subject.
                    bonus.setLocked(false)
                    setLocalProgress(bonus, progress)
                    if (bonus.isComplete()) {
                        collectBonus(false)
                    }
                },
                RxErrorConsumer { error ->
                    bonus.setOrder(getErrorCode(error))
                    // On failure the error code is kept in the order field. Only a visible bonus
                    // still gets its progress saved and republished.
                    if (bonus.isVisible()) {
                        setLocalProgress(bonus, progress)
                    }
                }
            )
        disposables.add(disposable)
    }

    // Converts a level count into a progress percentage.
    private fun toPercent(value: Int): Float {
        // Values of 100 or more clamp to 100; e.g. 3 gives 3 / 20 * 100 = 15. Values from 20 to 99
        // are not clamped here, e.g. 30 gives 150, but setLevel limits the sum afterwards.
        return if (value >= MAX_BONUS_PROGRESS) MAX_BONUS_PROGRESS.toFloat()
        else value.toFloat() / MAX_REWARD_COUNT.toFloat() * MAX_BONUS_PROGRESS.toFloat()
    }

    override fun getBonusUpdates(): BehaviorSubject<BonusItemState> {
        return bonusSubject
    }

    override fun getGames(): MutableList<RenraLorPartnerGame> {
        return repository
            .getPartnerGames()
            .filter { partnerGame -> partnerGame.packageName != ResourceUtils.getInstance().getContext().packageName }
            .toMutableList()
    }

    override fun reset() {
        repository.clearPartnerGames()
    }

    override fun selectGame(link: String) {
        // The game is recorded as opened before it is removed from the list.
        repository.markPartnerGameOpened(link)
        repository.removePartnerGame(link)
    }

    override fun isBonusReady(): Boolean {
        if (!bonusEnabled) {
            return false
        }
        if (!bonusSubject.hasValue()) {
            return false
        }
        // Reading clears the flag, so only the first call after a collection returns true.
        val bonusReady = bonusJustCollected
        bonusJustCollected = false
        return bonusReady
    }

    override fun setLevel(i: Int) {
        if (!bonusSubject.hasValue()) {
            return
        }
        // A zero level adds nothing, so no request is made.
        if (i == 0) {
            return
        }
        val disposable = bonusSubject.firstOrError()
            .wrap()
            .subscribe { bonus ->
                if (!applyBonus(bonus)) {
                    return@subscribe
                }
                val percent = toPercent(i).toInt()
                // Finished bonuses grow from their server progress, others from their local total.
                val prevPoints = if (bonus.isFinished()) bonus.getProgress() else bonus.getTotal()
                // E.g. total 90 plus level 3 (15 percent) gives min(105, 100) = 100, which logs
                // both the progress event and the completed event.
                val progress = min(prevPoints + percent, MAX_BONUS_PROGRESS)
                // Analytics fire only when the value moves; the save still runs when it is
                // unchanged.
                if (prevPoints != progress) {
                    AnalyticsManager.getInstance().magicBonusProgressBar(progress)
                    if (progress == MAX_BONUS_PROGRESS) {
                        AnalyticsManager.getInstance().magicBonusCompleted()
                    }
                }
                saveProgress(bonus, progress)
            }
        disposables.add(disposable)
    }

    override fun isBonusActive(): Boolean {
        if (!bonusEnabled) {
            return false
        }
        if (!bonusSubject.hasValue()) {
            return false
        }
        // hasValue was checked just above, so value is present here.
        val bonus = bonusSubject.value!!
        return bonus.isComplete() && repository.isPartnerSyncEnabled()
    }

    override fun startBonus() {
        val disposable = bonusSubject.firstOrError()
            .wrap()
            .subscribe { bonus ->
                if (!applyBonus(bonus)) {
                    return@subscribe
                }
                // Starting jumps straight to full progress, which the server path skips when the
                // bonus is already complete.
                saveProgress(bonus, MAX_BONUS_PROGRESS)
            }
        disposables.add(disposable)
    }

    override fun pauseBonus() {
        val disposable = bonusSubject
            .firstOrError()
            .flatMap { repository.getPartnerScore(-1 * it.getTotal()) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .wrap()
            .subscribe { serverProgress ->
                bonusSubject.value?.apply {
                    setProgress(serverProgress)
                    setLocalProgress(this, serverProgress)
                }
            }
        disposables.add(disposable)
    }

    override fun resumeBonus() {
    }

    override fun applyBonus(bonus: BonusItemState): Boolean {
        // Needs level 2 or higher, not the max level, and either the enabled flag or the state's
        // own availability. setLevel and startBonus skip all work when this is false.
        return levelManager.level >= 2 && !levelManager.isMaxLevel && (bonusEnabled || bonus.isAvailable())
    }

    override fun setPlayerName(deviceId: String) {
        // Only the first id is kept; later calls return without effect.
        if (this.deviceId != null) {
            return
        }
        this.deviceId = deviceId
        resumeBonus()
    }

    override fun addListener(callback: Consumer<BonusItemState>) {
        // Nothing happens unless server sync is on.
        if (!useServerSync) {
            return
        }
        val disposable = repository.getPartnerGameTotal()
            .zipWith(bonusSubject.firstOrError()) { score: Int, bonus: BonusItemState ->
                bonus.setStatus(score)
                return@zipWith bonus
            }
            .onErrorResumeNext {
                bonusSubject.firstOrError()
                    .map { bonus ->
                        bonus.setOrder(getErrorCode(it))
                        return@map bonus
                    }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .wrap()
            .subscribe { bonus ->
                bonusSubject.onNext(bonus)
                callback.accept(bonus)
                // After the callback a fresh bonus load starts, which may sync or collect through
                // handleBonusState.
                loadUserBonus()
            }
        disposables.add(disposable)
    }

    override fun notifyChanged() {
        // Acts only when syncStatus is -1, that is, before any tracked request succeeds or after
        // one fails.
        if (syncStatus == INITIAL_SYNC_STATUS) {
            resumeBonus()
        }
    }

    override fun getBonusSettings(): RewardValue {
        return reward
    }
    override fun isGameUnlocked(link: String): Boolean {
        return repository.isPartnerGameLocked(link)
    }
}
